/*
 * Holds an optional AppID string (field 1), an int AppFlag (field 2) and an optional OpenID string
 * (field 3), converted through op codes 0 to 3: write, size, parse bytes and store one field. The
 * int is always written and counted, even at zero. Each string is included only when it is
 * non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AppSetting extends BaseProtoBuf
{
  public String AppID;
  public int AppFlag;
  public String OpenID;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.AppID != null) {
        writer.writeString(1, this.AppID);
      }
      writer.writeInt32(2, this.AppFlag);
      if (this.OpenID != null) {
        writer.writeString(3, this.OpenID);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.AppID != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.AppID);
      }
      // AppFlag is added whatever AppID holds. If both strings are null, the result is just the
      // size of field 2.
      size += ProtoSizeCalculator.computeInt32Size(2, this.AppFlag);
      if (this.OpenID != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.OpenID);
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
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      AppSetting setting = (AppSetting)args[1];
      // Values are stored into args[1]. Numbers outside 1 to 3 return -1 without touching it.
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        setting.AppID = reader.readString(fieldNumber);
        return 0;
      case 2: 
        setting.AppFlag = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        setting.OpenID = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
