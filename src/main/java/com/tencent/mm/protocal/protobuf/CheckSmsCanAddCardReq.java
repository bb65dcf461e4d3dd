/*
 * Converts a request carrying an optional BaseRequest and an optional string in field 3 to and
 * from the binary encoding. op chooses the task: 0 writes, 1 sizes, 2 parses a byte array, and 3
 * sets one field by number. Null fields are left out of both the output and the size, and no field
 * is required.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckSmsCanAddCardReq
  extends RequestProtoBuf
{
  public String encry_str;
  
  public CheckSmsCanAddCardReq() {}
  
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
      // The nested size is written before its fields so a reader can find where BaseRequest ends.
      if (BaseRequest != null)
      {
        writer.writeMessageSize(1, BaseRequest.computeSize());
        BaseRequest.writeFields(writer);
      }
      if (encry_str != null) {
        writer.writeString(3, encry_str);
      }
      return 0;
    case 1: 
      int size = 0;
      if (BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
      }
      // Must test the same conditions as the write branch, or the computed size would not match
      // the bytes written.
      if (encry_str != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, encry_str);
      }
      return size;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Nothing is reset before parsing, so encry_str and BaseRequest keep any values already on
      // this object when the input lacks them.
      for (int nextField = RequestProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextField)) {
          reader.skipField();
        }
      }
      return 0;
    case 3: 
      CodedReader input = (CodedReader)args[0];
      CheckSmsCanAddCardReq message = (CheckSmsCanAddCardReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Each occurrence of field 1 builds a fresh BaseRequest. When there are several, the last
        // one read is kept.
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
      // Field number 2 has no case here and falls to the default.
      case 3: 
        message.encry_str = input.readString(fieldNumber);
        return 0;
      default: 
        return -1;
      }
    }
  }
}
