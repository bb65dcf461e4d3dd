/*
 * Encodes and decodes a request holding an optional nested BaseRequest (field 1) and an int OpCode
 * (field 2). Operation 0 writes them, 1 computes their encoded size, 2 parses a byte array, and 3
 * decodes one field into the request in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SwitchOpFaceRequest
  extends RequestProtoBuf
{
  public int OpCode;
  
  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // OpCode is a primitive, so it is written on every call, even when 0.
      writer.writeInt32(2, this.OpCode);
    }
    else if (operation == 1)
    {
      // Matches operation 0: the BaseRequest message size when present, else 0, plus the int32
      // size of field 2, which is always counted; e.g. an instance with no BaseRequest sizes to
      // the OpCode field alone.
      result = (this.BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0 : 0) + ProtoSizeCalculator.computeInt32Size(2, this.OpCode);
    }
    else if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SwitchOpFaceRequest request = (SwitchOpFaceRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Applies the fields of one encoded BaseRequest until populateBuilderWithField returns
          // false; repeated entries overwrite each other, leaving the last.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
              getNextFieldNumber(nestedReader))) {}
          request.BaseRequest = baseRequest;
        }
        break;
      }
      case 2: 
        request.OpCode = reader.readInt32(fieldNumber);
        break;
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
