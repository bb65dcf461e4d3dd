/*
 * Encodes and decodes a request whose only field is an optional BaseRequest at field number 1. The
 * op method handles four operation codes: 0 writes BaseRequest when present, 1 returns its encoded
 * size or 0 when absent, 2 parses a byte array into this object, and 3 stores field 1 into args[1]
 * and returns -1 for any other field number.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetWxaAppListRequest
  extends RequestProtoBuf
{
  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into args[1]
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // A null BaseRequest writes nothing, so the encoded message can be empty.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      return 0;
    }
    if (operation == 1)
    {
      int i = 0;
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      return i;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // Each field number goes to populateBuilderWithField, and a false result makes the reader
      // skip that field.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetWxaAppListRequest localGetWxaAppListRequest = (GetWxaAppListRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Each copy of field 1 is parsed into a fresh BaseRequest, and the last one replaces any
        // earlier.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
          byte[] bytes = (byte[])list.get(i);
          BaseRequest request = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          // The loop stops when populateBuilderWithField returns false for the nested reader.
          while (more) {
            more = request.populateBuilderWithField(nestedReader, request, getNextFieldNumber(nestedReader));
          }
          localGetWxaAppListRequest.BaseRequest = request;
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
