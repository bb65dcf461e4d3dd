/*
 * Holds a reminder record and converts it to and from the wire format through op: code 0 writes, 1
 * sizes, 2 parses a byte array, 3 stores one field by number. No field is required, so an empty
 * input parsed into a new instance leaves RemindId and ExtInfo null and the integers at 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Remind
  extends BaseProtoBuf
{
  public ByteString ExtInfo;
  public String RemindId;
  public int SubType;
  public int Time;
  public int Type;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.RemindId != null) {
        writer.writeString(1, this.RemindId);
      }
      // Type, Time and SubType are written every time, even at 0, while the string and bytes
      // fields are left out when null.
      writer.writeInt32(2, this.Type);
      writer.writeInt32(3, this.Time);
      writer.writeInt32(4, this.SubType);
      if (this.ExtInfo != null) {
        writer.writeBytes(5, this.ExtInfo);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.RemindId != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.RemindId);
      }
      // The three integer sizes are added unconditionally to match the write branch, which always
      // emits them.
      size = size + ProtoSizeCalculator.computeInt32Size(2, this.Type) + ProtoSizeCalculator.computeInt32Size(3, this.Time) + ProtoSizeCalculator.computeInt32Size(4, this.SubType);
      if (this.ExtInfo != null) {
        size += ProtoSizeCalculator.computeBytesSize(5, this.ExtInfo);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Fields that populateBuilderWithField does not accept are skipped, so extra fields in the
      // input do not stop parsing.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      Remind target = (Remind)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        target.RemindId = reader.readString(fieldNumber);
        return 0;
      case 2: 
        target.Type = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        target.Time = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        target.SubType = reader.readInt32(fieldNumber);
        return 0;
      case 5: 
        // A repeated field number overwrites the earlier value; the last one read wins.
        target.ExtInfo = reader.readBytes(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
