/*
 * Serializes, sizes and parses a request made of an optional inherited BaseRequest (field 1), two
 * int32 values CgiCmd and OutPutType (fields 2 and 3), a required SKBuiltinBuffer_t ReqText (field
 * 4) and an optional SKBuiltinBuffer_t ReqTextWx (field 5). The op method dispatches on a code: 0
 * writes, 1 returns the byte count, 2 parses a byte array into this object and 3 decodes one
 * tagged field into a target instance. Only ReqText is checked for presence, both before writing
 * and after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayURequest
  extends RequestProtoBuf
{
  public int CgiCmd;
  public int OutPutType;
  /**
   * Required: writing and parsing both throw when it is null.
   */
  public SKBuiltinBuffer_t ReqText;
  public SKBuiltinBuffer_t ReqTextWx;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int j;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // The check precedes any output, so a missing ReqText leaves the writer untouched.
      if (this.ReqText == null) {
        throw new UninitializedMessageException("Not all required fields were included: ReqText");
      }
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      // The two int fields are written unconditionally, so zero values still take space on the
      // wire; the size branch adds them unconditionally to match.
      localCodedWriter.writeInt32(2, this.CgiCmd);
      localCodedWriter.writeInt32(3, this.OutPutType);
      if (this.ReqText != null)
      {
        localCodedWriter.writeMessageSize(4, this.ReqText.computeSize());
        this.ReqText.writeFields(localCodedWriter);
      }
      if (this.ReqTextWx != null)
      {
        localCodedWriter.writeMessageSize(5, this.ReqTextWx.computeSize());
        this.ReqTextWx.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Example: no BaseRequest, CgiCmd 5, OutPutType 0 and a 3-byte ReqText give 2 + 2 + (1 + 1 +
      // 3) = 9 bytes, with ReqTextWx null.
      j = 0;
      if (this.BaseRequest != null) {
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      int i = j + ProtoSizeCalculator.computeInt32Size(2, this.CgiCmd);
      j = i + ProtoSizeCalculator.computeInt32Size(3, this.OutPutType);
      i = j;
      if (this.ReqText != null) {
        i = j + ProtoSizeCalculator.computeMessageSize(4, this.ReqText.computeSize());
      }
      j = i;
      if (this.ReqTextWx != null) {
        j = i + ProtoSizeCalculator.computeMessageSize(5, this.ReqTextWx.computeSize());
      }
      return j;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      paramInt = getNextFieldNumber(localCodedReader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(localCodedReader);
      }
      // Checked after the whole input is consumed, since field 4 may come at any position.
      if (this.ReqText == null) {
        throw new UninitializedMessageException("Not all required fields were included: ReqText");
      }
    }
    else
    {
      if (paramInt == 3)
      {
        CodedReader localCodedReader = (CodedReader)args[0];
        PayURequest localPayURequest = (PayURequest)args[1];
        paramInt = ((Integer)args[2]).intValue();
        Iterator localIterator;
        switch (paramInt)
        {
        default: 
          return -1;
        case 1: 
          localIterator = localCodedReader.readBytesList(paramInt).iterator();
          while (localIterator.hasNext())
          {
            // localObject first holds the raw entry bytes and is then reused for the nested
            // CodedReader over them; the loop feeds that reader's field numbers to
            // populateBuilderWithField until it returns false.
            Object localObject = (byte[])localIterator.next();
            BaseRequest localBaseRequest = new BaseRequest();
            localObject = new CodedReader((byte[])localObject, this.unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField((CodedReader)localObject, localBaseRequest, getNextFieldNumber((CodedReader)localObject))) {}
            localPayURequest.BaseRequest = localBaseRequest;
          }
          return 0;
        case 2: 
          localPayURequest.CgiCmd = localCodedReader.readInt32(paramInt);
          return 0;
        case 3: 
          localPayURequest.OutPutType = localCodedReader.readInt32(paramInt);
          return 0;
        case 4: 
          // ReqText and ReqTextWx share the decode pattern but land in different fields; with
          // repeated entries for one tag, the last decoded buffer is kept.
          localIterator = localCodedReader.readBytesList(paramInt).iterator();
          while (localIterator.hasNext())
          {
            Object localObject = (byte[])localIterator.next();
            SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
            localObject = new CodedReader((byte[])localObject, this.unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t.populateBuilderWithField((CodedReader)localObject, localSKBuiltinBuffer_t, getNextFieldNumber((CodedReader)localObject))) {}
            localPayURequest.ReqText = localSKBuiltinBuffer_t;
          }
          return 0;
        case 5: 
          localIterator = localCodedReader.readBytesList(paramInt).iterator();
          while (localIterator.hasNext())
          {
            Object localObject = (byte[])localIterator.next();
            SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
            localObject = new CodedReader((byte[])localObject, this.unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t.populateBuilderWithField((CodedReader)localObject, localSKBuiltinBuffer_t, getNextFieldNumber((CodedReader)localObject))) {}
            localPayURequest.ReqTextWx = localSKBuiltinBuffer_t;
          }
          return 0;
        }
      }
      return -1;
    }
    // Reached only after a successful parse in op 2; unknown op codes return -1 above.
    return 0;
  }
}
