/*
 * Serializes, sizes and parses a request with an optional nested BaseRequest as field 1 and an int
 * OpCode as field 2, all through the single op method chosen by its first argument. Parsing walks
 * the payload one field number at a time and hands each to the inherited populateBuilderWithField,
 * skipping any field it reports as unhandled. Operation 3 decodes one field, given a reader, a
 * target and a field number.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LogOutWebWxRequest extends RequestProtoBuf
{
  /**
   * Always written and counted, even when zero, unlike BaseRequest, which is left out when null.
   */
  public int OpCode;

  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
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
        // The nested size is written before the nested fields, so computeSize must match what
        // writeFields then emits.
        writer.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      writer.writeInt32(2, this.OpCode);
    }
    else if (operation == 1)
    {
      // Example: with BaseRequest null, the result is only the OpCode field's size, because the
      // size branch repeats the write branch's null check.
      result = (this.BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0 : 0)
        + ProtoSizeCalculator.computeInt32Size(2, this.OpCode);
    }
    else if (operation == 2)
    {
      byte[] payload = (byte[])args[0];
      CodedReader reader = new CodedReader(payload, unknownTagHandler);
      // The loop ends when the next field number is zero or less.
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LogOutWebWxRequest request = (LogOutWebWxRequest)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      case 1:
      {
        // Each entry read for field 1 replaces BaseRequest, so when several appear the last one is
        // kept.
        LinkedList list = reader.readBytesList(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Feeds field numbers into the new BaseRequest until populateBuilderWithField returns
          // false.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
              RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
          request.BaseRequest = baseRequest;
        }
        break;
      }
      case 2:
        request.OpCode = reader.readInt32(fieldNumber);
        break;
      // -1 marks a field number this message does not define.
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
