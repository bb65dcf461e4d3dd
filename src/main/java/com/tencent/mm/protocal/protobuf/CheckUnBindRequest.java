/*
 * Converts a request holding an optional BaseRequest and an integer BindType to and from the
 * binary encoding through op. The task codes are 0 to write, 1 to size, 2 to parse a byte array
 * and 3 to set one field by number, and any other code returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckUnBindRequest
  extends RequestProtoBuf
{
  /**
   * Field 2 in the encoding. It defaults to 0 and is passed to the writer on every encode, even
   * when 0.
   */
  public int BindType;
  
  public CheckUnBindRequest() {}
  
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    switch (operation)
    {
    default: 
      return -1;
    case 0: 
      CodedWriter writer = (CodedWriter)args[0];
      if (BaseRequest != null)
      {
        writer.writeMessageSize(1, BaseRequest.computeSize());
        BaseRequest.writeFields(writer);
      }
      writer.writeInt32(2, BindType);
      return 0;
    case 1: 
      int size = 0;
      if (BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
      }
      // BindType is counted without a condition, matching the write branch, which always emits it.
      return size + ProtoSizeCalculator.computeInt32Size(2, BindType);
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Fields not taken by the per-field branch are skipped. BaseRequest and BindType keep their
      // old values when the input lacks them.
      for (int nextField = RequestProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextField)) {
          reader.skipField();
        }
      }
      return 0;
    case 3: 
      CodedReader input = (CodedReader)args[0];
      CheckUnBindRequest message = (CheckUnBindRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Every occurrence of field 1 is decoded into a new BaseRequest, and the last one replaces
        // any earlier ones.
        LinkedList list = input.readBytesList(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
          message.BaseRequest = baseRequest;
          index += 1;
        }
        return 0;
      }
      case 2: 
        // A later field 2 in the same input overwrites an earlier one.
        message.BindType = input.readInt32(fieldNumber);
        return 0;
      default: 
        return -1;
      }
    }
  }
}
