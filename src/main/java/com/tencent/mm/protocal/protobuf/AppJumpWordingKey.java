/*
 * Holds two optional strings, numbered 1 and 2, and converts them through the same four op codes
 * as the other messages here: 0 writes, 1 sizes, 2 parses bytes and 3 stores one field. A null
 * field is neither written nor counted. If only InstalledWordingKey is set, the size is just the
 * encoded size of field 1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AppJumpWordingKey extends BaseProtoBuf
{
  public String InstalledWordingKey;
  public String UninstalledWordingKey;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.InstalledWordingKey != null) {
        writer.writeString(1, this.InstalledWordingKey);
      }
      if (this.UninstalledWordingKey != null) {
        writer.writeString(2, this.UninstalledWordingKey);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.InstalledWordingKey != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.InstalledWordingKey);
      }
      if (this.UninstalledWordingKey != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.UninstalledWordingKey);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    // The field is written into the object passed as args[1], not into this object. The caller
    // supplies the reader, the target and the boxed field number, in that order.
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      AppJumpWordingKey key = (AppJumpWordingKey)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        key.InstalledWordingKey = reader.readString(fieldNumber);
        return 0;
      case 2: 
        key.UninstalledWordingKey = reader.readString(fieldNumber);
        return 0;
      }
    }
    // Any op code other than 0 to 3 returns -1.
    return -1;
  }
}
