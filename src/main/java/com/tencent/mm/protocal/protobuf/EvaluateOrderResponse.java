/*
 * Encodes and decodes a response carrying BaseResponse (1), RetCode (2) and RetMsg (3),
 * dispatching on the mode number passed to op. BaseResponse is required in both directions:
 * writing a response without it, or parsing bytes that never supply it, throws
 * UninitializedMessageException. RetMsg is optional and RetCode is always present. Size computing
 * mirrors the write path field for field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class EvaluateOrderResponse
  extends ResponseProtoBuf
{
  /**
   * Field 2; always written and counted, so a zero code is sent explicitly.
   */
  public int RetCode;
  public String RetMsg;
  
  // 0 writes the fields, 1 computes the serialized size, 2 parses from bytes, 3 reads a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // Checked before anything is written, so a missing BaseResponse leaves the writer untouched.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      localCodedWriter.writeInt32(2, this.RetCode);
      if (this.RetMsg != null) {
        localCodedWriter.writeString(3, this.RetMsg);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Example: a BaseResponse and RetCode with a null RetMsg give the message size of field 1
      // plus the int32 size of field 2, with no string term.
      paramInt = 0;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      int i = paramInt + ProtoSizeCalculator.computeInt32Size(2, this.RetCode);
      paramInt = i;
      if (this.RetMsg != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.RetMsg);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = ResponseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = ResponseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      // Checked only after the whole input is consumed, since field 1 may appear anywhere in the
      // stream.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      EvaluateOrderResponse localEvaluateOrderResponse = (EvaluateOrderResponse)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        // Each embedded payload is parsed into a new BaseResponse; if several arrive, the last one
        // is kept.
        LinkedList localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        int i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(itemReader, localBaseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader))) {}
          localEvaluateOrderResponse.BaseResponse = localBaseResponse;
          paramInt += 1;
        }
        return 0;
      case 2: 
        localEvaluateOrderResponse.RetCode = localCodedReader.readInt32(paramInt);
        return 0;
      case 3: 
        localEvaluateOrderResponse.RetMsg = localCodedReader.readString(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
