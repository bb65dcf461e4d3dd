/*
 * Serializes, sizes and parses a response whose only field is a nested BaseResponse at field 1,
 * which is required. Writing and parsing both throw UninitializedMessageException when it is
 * absent, while sizing just returns 0. Operation 2 walks the payload, passes each field number to
 * the inherited populateBuilderWithField and skips those it leaves unhandled. Operation 3 decodes
 * field 1 into the target response.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LogOutWebWxResponse extends ResponseProtoBuf
{
  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Checked before anything is written, so a missing BaseResponse leaves the writer untouched.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        // The length comes before the nested fields, so it must be computed from the same
        // BaseResponse that writeFields then emits.
        writer.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
    }
    else if (operation == 1)
    {
      result = this.BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0 : 0;
    }
    else if (operation == 2)
    {
      byte[] payload = (byte[])args[0];
      CodedReader reader = new CodedReader(payload, unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      // Checked only after the loop, so field 1 may appear anywhere in the payload; an empty
      // payload fails here.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LogOutWebWxResponse response = (LogOutWebWxResponse)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      case 1:
      {
        // If several entries exist, each replaces BaseResponse and the last one wins.
        LinkedList list = reader.readBytesList(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Stops as soon as populateBuilderWithField returns false for the nested reader.
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
              ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          response.BaseResponse = baseResponse;
        }
        break;
      }
      // Any field number other than 1 is reported with -1.
      default:
        result = -1;
        break;
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
