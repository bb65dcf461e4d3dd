/*
 * Stores an optional host app id string plus two integers, scene and source_env, as protobuf
 * fields 1 to 3. The string is written and counted only when non-null, while both integers are
 * always written and always included in the size.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaExternalInfo
  extends BaseProtoBuf
{
  public String host_appid;
  public int scene;
  public int source_env;
  
  // operation: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.host_appid != null) {
        writer.writeString(1, this.host_appid);
      }
      // Both ints go out on every write whatever their value, so a decoded message can carry 0 for
      // either.
      writer.writeInt(2, this.scene);
      writer.writeInt(3, this.source_env);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.host_appid != null) {
        size = ProtoSizeCalculator.computeStringSize(1, this.host_appid) + 0;
      }
      // Example: with host_appid null, size stays 0 and the result is just the two int field
      // sizes.
      return size + ProtoSizeCalculator.computeIntSize(2, this.scene) + ProtoSizeCalculator.computeIntSize(3, this.source_env);
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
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
      // Fills the object given in args[1]; unmatched field numbers return -1.
      WxaExternalInfo info = (WxaExternalInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.host_appid = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.scene = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        info.source_env = reader.readInt(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
