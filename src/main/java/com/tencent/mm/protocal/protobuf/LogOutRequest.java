/*
 * Encodes and decodes a request with an optional BaseRequest as field 1 and an int32 Scene as
 * field 2. In op, code 0 writes them in that order, code 1 computes the matching size, code 2
 * parses a byte array, and code 3 assigns one decoded field to a target object. A null BaseRequest
 * is left out of both output and size and is never checked on parse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LogOutRequest extends RequestProtoBuf
{
  public int Scene;
  
  /* opCode: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field */
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // Scene is always written, so its default of 0 still appears as field 2.
      writer.writeInt32(2, this.Scene);
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // With BaseRequest null the result is only the size of field 2, matching what code 0 writes
      // in that case.
      return size + ProtoSizeCalculator.computeInt32Size(2, this.Scene);
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // Field numbers that populateBuilderWithField does not handle are skipped, so parsing can
        // continue past them.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LogOutRequest request = (LogOutRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Each field-1 entry is decoded into a fresh BaseRequest; with several entries the last
        // assignment wins.
        Iterator<?> items = reader.readRepeatedBytes(fieldNumber).iterator();
        while (items.hasNext())
        {
          byte[] bytes = (byte[])items.next();
          BaseRequest baseRequest = new BaseRequest();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          // read fields until none is left
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          request.BaseRequest = baseRequest;
        }
        return 0;
      }
      case 2: 
        request.Scene = reader.readInt32(fieldNumber);
        return 0;
      default: 
        // -1 marks a field number other than 1 or 2 as not handled here.
        return -1;
      }
    }
    return -1;
  }
}
