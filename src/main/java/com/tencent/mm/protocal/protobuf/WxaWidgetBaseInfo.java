/*
 * Encodes and decodes a message of five int fields, numbered 1 to 4 and 10, through one op method
 * keyed by an operation code (0 write, 1 size, 2 parse a byte array, 3 set one field). Because the
 * fields are primitives they have no null state. Every field is written and counted on each call,
 * zeros included, and a field absent from parsed input keeps its current value.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaWidgetBaseInfo
  extends BaseProtoBuf
{
  public int AppVersion;
  public int PublicLibVersion;
  public int Scene;
  public int VersionType;
  public int WidgetType;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses a buffer, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Fields are written in ascending field-number order, with PublicLibVersion last as field
      // 10; this message uses no fields 5 to 9.
      writer.writeInteger(1, this.VersionType);
      writer.writeInteger(2, this.AppVersion);
      writer.writeInteger(3, this.WidgetType);
      writer.writeInteger(4, this.Scene);
      writer.writeInteger(10, this.PublicLibVersion);
    }
    else
    {
      if (opCode == 1) {
        // The size is the sum of the five per-field sizes and matches the five unconditional
        // writes in opCode 0. Adding a field to one branch but not the other makes the length a
        // parent writes in a message header disagree with the bytes emitted.
        return 0 + ProtoSizeCalculator.computeIntegerSize(1, this.VersionType) + ProtoSizeCalculator.computeIntegerSize(2, this.AppVersion) + ProtoSizeCalculator.computeIntegerSize(3, this.WidgetType) + ProtoSizeCalculator.computeIntegerSize(4, this.Scene) + ProtoSizeCalculator.computeIntegerSize(10, this.PublicLibVersion);
      }
      if (opCode == 2)
      {
        CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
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
        WxaWidgetBaseInfo info = (WxaWidgetBaseInfo)args[1];
        int fieldNumber = ((Integer)args[2]).intValue();
        switch (fieldNumber)
        {
        // Any field number other than 1 to 4 or 10 returns -1 without touching the instance.
        default: 
          return -1;
        case 1: 
          info.VersionType = reader.readInteger(fieldNumber);
          return 0;
        case 2: 
          info.AppVersion = reader.readInteger(fieldNumber);
          return 0;
        case 3: 
          info.WidgetType = reader.readInteger(fieldNumber);
          return 0;
        case 4: 
          info.Scene = reader.readInteger(fieldNumber);
          return 0;
        case 10: 
          info.PublicLibVersion = reader.readInteger(fieldNumber);
          return 0;
        }
      }
      return -1;
    }
    return 0;
  }
}
