/*
 * Holds a request whose only field is an optional BaseRequest at number 1, and converts it through
 * op. Code 0 writes it, code 1 returns its size, code 2 parses a byte array, and code 3 decodes
 * field 1 into the instance passed in.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CgiF2FQrcodeReq
  extends RequestProtoBuf
{
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      return 0;
    }
    if (operation == 1)
    {
      // With BaseRequest null the message is empty and its size is 0, matching the write branch,
      // which then writes nothing.
      return this.BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0 : 0;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        // Any field that populateBuilderWithField does not take is skipped, so extra fields in the
        // data are passed over.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      CgiF2FQrcodeReq req = (CgiF2FQrcodeReq)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      case 1:
      {
        // Every copy of field 1 is read, and the last decoded BaseRequest is kept in req.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          BaseRequest request = new BaseRequest();
          CodedReader itemReader = new CodedReader((byte[])list.get(index), unknownTagHandler);
          boolean more = true;
          while (more)
          {
            more = request.populateBuilderWithField(itemReader, request, RequestProtoBuf.getNextFieldNumber(itemReader));
          }
          req.BaseRequest = request;
        }
        return 0;
      }
      default:
        return -1;
      }
    }
    return -1;
  }
}
