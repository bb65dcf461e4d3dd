/*
 * Pairs an optional chat room name (field 1) with an int Value (field 2) and encodes, sizes and
 * decodes them through an op method selected by an operation code. The int is always included in
 * writing and sizing, and the string only when it is non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ModChatRoomAccessVerify
  extends BaseProtoBuf
{
  public String ChatRoomName;
  public int Value;
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.ChatRoomName != null) {
        writer.writeString(1, this.ChatRoomName);
      }
      // Value is written after the name with no check, so it appears in the output whether or not
      // ChatRoomName is null.
      writer.writeInt32(2, this.Value);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.ChatRoomName != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.ChatRoomName);
      }
      // With ChatRoomName null, size stays 0 and only the int's size is returned.
      return size + ProtoSizeCalculator.computeInt32Size(2, this.Value);
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ModChatRoomAccessVerify verify = (ModChatRoomAccessVerify)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // -1 marks a field number not handled here; 0 means the value was stored.
      default: 
        return -1;
      case 1: 
        verify.ChatRoomName = reader.readString(fieldNumber);
        return 0;
      case 2: 
        verify.Value = reader.readInt32(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
