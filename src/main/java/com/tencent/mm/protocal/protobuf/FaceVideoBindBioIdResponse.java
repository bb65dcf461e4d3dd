/*
 * Holds a response whose only field is the required BaseResponse at field 1, and converts it to
 * and from bytes through op. Operation 0 writes it, 1 sizes it, 2 parses a byte array and checks
 * that it was present, and 3 decodes field 1 into the object in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FaceVideoBindBioIdResponse extends ResponseProtoBuf
{
  // operation: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Writing without BaseResponse throws before any output.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      return 0;
    }
    if (operation == 1)
    {
      // Without BaseResponse the size is 0, though op 0 would refuse to write such a message.
      if (this.BaseResponse != null)
        return 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      return 0;
    }
    if (operation == 2)
    {
      byte[] bytes = (byte[])args[0];
      CodedReader reader = new CodedReader(bytes, unknownTagHandler);
      // Reads until getNextFieldNumber returns zero or less; field numbers that
      // populateBuilderWithField does not take are skipped.
      for (int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextFieldNumber))
          reader.skipField();
      }
      // Because field 1 is the only field, a buffer lacking it always ends in this exception.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FaceVideoBindBioIdResponse response = (FaceVideoBindBioIdResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        LinkedList list = reader.readMessages(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
          // Nested parsing continues until populateBuilderWithField returns false; with repeated
          // entries the last is kept.
          for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader)));
          response.BaseResponse = baseResponse;
        }
        return 0;
      // Every field number except 1 returns -1.
      default:
        return -1;
      }
    }
    return -1;
  }
}
