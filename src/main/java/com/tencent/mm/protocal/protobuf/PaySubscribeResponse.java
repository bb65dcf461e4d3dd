/*
 * Encodes and decodes a response whose only field is a nested BaseResponse at field number 1,
 * which both writing and parsing treat as required. Writing throws UninitializedMessageException
 * before any bytes go out when it is null. Parsing throws the same exception after reading every
 * tag if no field 1 was seen. Size computation does not enforce the rule and returns 0 for a
 * missing BaseResponse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PaySubscribeResponse
  extends ResponseProtoBuf
{
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // The length prefix comes from BaseResponse.computeSize before writeFields runs, so the
        // two must agree.
        writer.writeMessageLength(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = i;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Tags that are not accepted are skipped, so the loop reaches the end of the data before the
      // required check below runs.
      paramInt = getNextFieldNumber(reader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(reader);
      }
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PaySubscribeResponse response = (PaySubscribeResponse)args[1];
      int j = ((Integer)args[2]).intValue();
      switch (j)
      {
      default: 
        return -1;
      case 1: 
        // Each field-1 entry is decoded into a new BaseResponse and assigned in turn, so the last
        // one stays. The inner loop stops at the first false from populateBuilderWithField.
        LinkedList list = reader.readMessages(j);
        int size = list.size();
        paramInt = 0;
        while (paramInt < size)
        {
          byte[] arrayOfByte = (byte[])list.get(paramInt);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localCodedReader = new CodedReader(arrayOfByte, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore) {
            hasMore = localBaseResponse.populateBuilderWithField(localCodedReader, localBaseResponse, getNextFieldNumber(localCodedReader));
          }
          response.BaseResponse = localBaseResponse;
          paramInt += 1;
        }
        break;
      }
      return 0;
    }
    return -1;
  }
}
