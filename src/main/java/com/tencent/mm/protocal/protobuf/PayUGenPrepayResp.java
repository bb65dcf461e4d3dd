/*
 * Serializes, sizes and parses a protobuf response holding the required inherited BaseResponse as
 * field 1 and four optional strings, PrepayId, AppSource, ErrCode and ErrMsg, as fields 2 to 5.
 * Operation codes select the path: 0 writes, 1 returns the byte count, 2 parses a byte array and 3
 * sets a single field on a target instance.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayUGenPrepayResp
  extends ResponseProtoBuf
{
  public String AppSource;
  public String ErrCode;
  public String ErrMsg;
  public String PrepayId;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    // j and i take turns as running totals in the size branch.
    int j;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // A missing BaseResponse throws before any field is written, so the writer never receives a
      // partial message from this method.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      if (this.PrepayId != null) {
        localCodedWriter.writeString(2, this.PrepayId);
      }
      if (this.AppSource != null) {
        localCodedWriter.writeString(3, this.AppSource);
      }
      if (this.ErrCode != null) {
        localCodedWriter.writeString(4, this.ErrCode);
      }
      if (this.ErrMsg != null) {
        localCodedWriter.writeString(5, this.ErrMsg);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Example: a BaseResponse of 4 encoded bytes adds 1 tag + 1 length + 4 = 6, and an ErrMsg of
      // 2 ASCII characters adds 1 + 1 + 2 = 4, giving 10 with the other strings null.
      j = 0;
      if (this.BaseResponse != null) {
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      int i = j;
      if (this.PrepayId != null) {
        i = j + ProtoSizeCalculator.computeStringSize(2, this.PrepayId);
      }
      j = i;
      if (this.AppSource != null) {
        j = i + ProtoSizeCalculator.computeStringSize(3, this.AppSource);
      }
      i = j;
      if (this.ErrCode != null) {
        i = j + ProtoSizeCalculator.computeStringSize(4, this.ErrCode);
      }
      j = i;
      if (this.ErrMsg != null) {
        j = i + ProtoSizeCalculator.computeStringSize(5, this.ErrMsg);
      }
      return j;
    }
    if (paramInt == 2)
    {
      byte[] arrayOfByte = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
      paramInt = getNextFieldNumber(localCodedReader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(localCodedReader);
      }
      // Parsing fails with an exception if field 1 was never seen, even when the other fields
      // decoded.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else
    {
      // Op 3 returns 0 for field numbers 1 to 5 and -1 otherwise; any op code other than 0 to 3
      // ends with the -1 after this block.
      if (paramInt == 3)
      {
        CodedReader localCodedReader = (CodedReader)args[0];
        PayUGenPrepayResp localPayUGenPrepayResp = (PayUGenPrepayResp)args[1];
        paramInt = ((Integer)args[2]).intValue();
        switch (paramInt)
        {
        default: 
          return -1;
        case 1: 
          // Each embedded entry becomes a new BaseResponse, filled by looping
          // populateBuilderWithField over its own reader until that returns false; the last entry
          // assigned is kept.
          Iterator localIterator = localCodedReader.readBytesList(paramInt).iterator();
          while (localIterator.hasNext())
          {
            byte[] arrayOfByte = (byte[])localIterator.next();
            BaseResponse localBaseResponse = new BaseResponse();
            CodedReader localCodedReader2 = new CodedReader(arrayOfByte, this.unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localCodedReader2, localBaseResponse, getNextFieldNumber(localCodedReader2))) {}
            localPayUGenPrepayResp.BaseResponse = localBaseResponse;
          }
          return 0;
        case 2: 
          localPayUGenPrepayResp.PrepayId = localCodedReader.readString(paramInt);
          return 0;
        case 3: 
          localPayUGenPrepayResp.AppSource = localCodedReader.readString(paramInt);
          return 0;
        case 4: 
          localPayUGenPrepayResp.ErrCode = localCodedReader.readString(paramInt);
          return 0;
        case 5: 
          localPayUGenPrepayResp.ErrMsg = localCodedReader.readString(paramInt);
          return 0;
        }
      }
      return -1;
    }
    // Reached only after a successful parse in op 2.
    return 0;
  }
}
