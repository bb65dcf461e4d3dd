/*
 * Encodes, sizes and decodes a request carrying only the nested BaseRequest as field 1, with every
 * job routed through the integer-coded op dispatcher. Parsing hands each field number to
 * populateBuilderWithField with the same reader, target and number that operation 3 takes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetFavInfoRequest extends RequestProtoBuf
{
  // operation 0 writes the fields, 1 computes the size, 2 parses raw bytes, 3 reads a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // With BaseRequest null nothing is written, and operation 1 then returns 0 to match.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
    }
    else if (operation == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageHeaderSize(1, this.BaseRequest.computeSize());
      }
      result = size;
    }
    else if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Stops when getNextFieldNumber gives 0 or less; fields the populator rejects are skipped
      // rather than ending the parse.
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetFavInfoRequest request = (GetFavInfoRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
      {
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        // Each list entry replaces BaseRequest, so given two entries only the one at index 1 is
        // kept.
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          // The loop update does all the work, reading the next field number and populating
          // baseRequest until populateBuilderWithField returns false.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          request.BaseRequest = baseRequest;
        }
        break;
      }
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
