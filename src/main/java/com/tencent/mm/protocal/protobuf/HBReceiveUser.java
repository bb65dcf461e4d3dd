/*
 * Serializes, sizes and parses a seven-field record through one op method whose opCode picks the
 * action: 0 writes fields to a CodedWriter, 1 returns the encoded size, 2 parses a whole byte
 * array, and 3 stores one already-identified field into the object passed as args[1]. Parsing
 * reaches the per-field branch through the base class's populateBuilderWithField, so the field
 * numbers in the writer, size and reader branches must stay identical. The two long fields and
 * is_friend are always emitted, even when zero, while each string is emitted only when non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class HBReceiveUser extends BaseProtoBuf
{
  public String game_tips;
  public String headimg;
  public int is_friend;
  public String nickname;
  public long receive_amount;
  public long receive_time;
  public String username;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Fields go out in ascending field-number order, 1 through 7.
    if (opCode == 0) {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt64(1, this.receive_amount);
      writer.writeInt64(2, this.receive_time);
      if (this.nickname != null) {
        writer.writeString(3, this.nickname);
      }
      if (this.headimg != null) {
        writer.writeString(4, this.headimg);
      }
      writer.writeInt32(5, this.is_friend);
      if (this.username != null) {
        writer.writeString(6, this.username);
      }
      if (this.game_tips != null) {
        writer.writeString(7, this.game_tips);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // The size branch must add exactly the fields the writer emits, under the same null checks,
      // or a length prefix built from it will not match the bytes written; with only headimg
      // non-null among the strings, for example, the result is the sizes of fields 1, 2, 4 and 5.
      int size = ProtoSizeCalculator.computeInt64Size(1, this.receive_amount) + 0 + ProtoSizeCalculator.computeInt64Size(2, this.receive_time);
      if (this.nickname != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.nickname);
      }
      if (this.headimg != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.headimg);
      }
      size += ProtoSizeCalculator.computeInt32Size(5, this.is_friend);
      if (this.username != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.username);
      }
      if (this.game_tips != null) {
        return size + ProtoSizeCalculator.computeStringSize(7, this.game_tips);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Reading stops when getNextFieldNumber returns zero or less; any field number that
      // populateBuilderWithField does not accept is passed over with skipUnknownField so later
      // fields still parse.
      int i = BaseProtoBuf.getNextFieldNumber(reader);
      while (i > 0)
      {
        if (!super.populateBuilderWithField(reader, this, i)) {
          reader.skipUnknownField();
        }
        i = BaseProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      HBReceiveUser user = (HBReceiveUser)args[1];
      int tag = ((Integer)args[2]).intValue();
      switch (tag)
      {
      // Returning -1 tells the caller the field number is not one of this record's seven.
      default: 
        return -1;
      case 1: 
        user.receive_amount = reader.readInt64(tag);
        return 0;
      case 2: 
        user.receive_time = reader.readInt64(tag);
        return 0;
      case 3: 
        user.nickname = reader.readString(tag);
        return 0;
      case 4: 
        user.headimg = reader.readString(tag);
        return 0;
      case 5: 
        user.is_friend = reader.readInt32(tag);
        return 0;
      case 6: 
        user.username = reader.readString(tag);
        return 0;
      case 7: 
        user.game_tips = reader.readString(tag);
        return 0;
      }
    }
    // Any opCode outside 0 to 3 also yields -1.
    return -1;
  }
}
