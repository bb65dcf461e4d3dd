/*
 * Encodes and decodes a response whose only field is a required BaseResponse, field 1. Writing
 * refuses to start without it. Parsing throws the same UninitializedMessageException when the
 * input never supplied it, so a successfully parsed object has a BaseResponse. The size branch
 * does no such check and returns 0 when BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReportBrandSessionResponse extends ResponseProtoBuf
{
  // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result = 0;
    switch (opCode)
    {
    case 0:
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Throws before anything reaches the writer, so no partial message is emitted for a missing
      // BaseResponse.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      break;
    }
    case 1:
      if (this.BaseResponse != null)
        result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      break;
    case 2:
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Consumes fields until getNextFieldNumber returns zero or less; fields that
      // populateBuilderWithField does not accept are skipped.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      // The required check runs only after the whole buffer is read, so field 1 may appear at any
      // position in the input.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      break;
    }
    case 3:
    {
      CodedReader reader = (CodedReader)args[0];
      ReportBrandSessionResponse response = (ReportBrandSessionResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
      {
        // Every occurrence of field 1 is decoded into a fresh BaseResponse, repeating
        // populateBuilderWithField until it returns false. Because the assignment sits inside the
        // loop, the last occurrence wins.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader));
          response.BaseResponse = baseResponse;
        }
        break;
      }
      default:
        // Field numbers other than 1 return -1.
        result = -1;
        break;
      }
      break;
    }
    default:
      result = -1;
      break;
    }
    return result;
  }
}
