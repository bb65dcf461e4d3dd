/*
 * Keeps three integers, a public version, an update time and an update scene, as protobuf fields
 * 1, 2 and 3. Every field is primitive, so writing and sizing always include all three with no
 * null checks, and parsing walks the encoded bytes field by field into this object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaClientPublicLibInfo
  extends BaseProtoBuf
{
  public int PubVersion;
  /**
   * Wire numbering does not follow declaration order: UpdateTime is field 2 and UpdateScene is
   * field 3, and the write, size and read branches all keep that mapping.
   */
  public int UpdateScene;
  public int UpdateTime;
  
  // operation: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt(1, this.PubVersion);
      writer.writeInt(2, this.UpdateTime);
      writer.writeInt(3, this.UpdateScene);
      return 0;
    }
    if (operation == 1) {
      // The sum lists the same three fields as the write branch, so adding a field means updating
      // both places.
      return ProtoSizeCalculator.computeIntSize(1, this.PubVersion) + 0 + ProtoSizeCalculator.computeIntSize(2, this.UpdateTime) + ProtoSizeCalculator.computeIntSize(3, this.UpdateScene);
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
      WxaClientPublicLibInfo info = (WxaClientPublicLibInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.PubVersion = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        // Field 2 maps to UpdateTime, matching the write order above.
        info.UpdateTime = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        info.UpdateScene = reader.readInt(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
