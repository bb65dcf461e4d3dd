/*
 * Holds an int AppBlockType (field 1) and an optional string AppBlockReasonUrl (field 2),
 * converted through op codes 0 to 3: write, size, parse bytes and store one field. The int is
 * always written and counted, even at zero. The string is written and counted only when it is
 * non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AppOpenControl
  extends BaseProtoBuf
{
  public String AppBlockReasonUrl;
  public int AppBlockType;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.AppBlockType);
      if (this.AppBlockReasonUrl != null) {
        writer.writeString(2, this.AppBlockReasonUrl);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // The size always starts from the int field, so an object whose string is null still reports
      // the encoded size of field 1.
      int size = 0 + ProtoSizeCalculator.computeInt32Size(1, this.AppBlockType);
      if (this.AppBlockReasonUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.AppBlockReasonUrl);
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
      AppOpenControl control = (AppOpenControl)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      // Numbers other than 1 and 2 return -1 and leave the target object as it was.
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        control.AppBlockType = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
        control.AppBlockReasonUrl = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
