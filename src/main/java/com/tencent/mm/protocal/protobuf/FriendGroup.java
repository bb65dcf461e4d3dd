/*
 * Pairs an int GroupId with an optional GroupName as fields 1 and 2, and op encodes, sizes or
 * decodes them according to opCode, with opCode 3 storing a single decoded field into the instance
 * in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FriendGroup
  extends BaseProtoBuf
{
  public int GroupId;
  public String GroupName;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // GroupId is always written, so a group with id 0 still emits field 1; GroupName is dropped
      // when null.
      writer.writeInt(1, this.GroupId);
      if (this.GroupName != null) {
        writer.writeString(2, this.GroupName);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Size starts from the id's size, matching the unconditional write; the name's size is added
      // only under the same null check as in opCode 0.
      int size = 0 + ProtoSizeCalculator.computeIntSize(1, this.GroupId);
      if (this.GroupName != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.GroupName);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FriendGroup group = (FriendGroup)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Field numbers other than 1 and 2 return -1.
      default: 
        return -1;
      case 1: 
        group.GroupId = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        group.GroupName = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
