/*
 * Encodes and decodes a settings message with an int DrawMinInterval as field 1 and two booleans,
 * TimerEnabled and DrawLock, as fields 2 and 3. One op method is keyed by an operation code: 0
 * writes, 1 sizes, 2 parses a byte array, and 3 sets one field. All three fields are primitives,
 * so each is always written and counted, false and zero included.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaWidgetSetting
  extends BaseProtoBuf
{
  public boolean DrawLock;
  public int DrawMinInterval;
  public boolean TimerEnabled;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses a buffer, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInteger(1, this.DrawMinInterval);
      writer.writeBoolean(2, this.TimerEnabled);
      writer.writeBoolean(3, this.DrawLock);
    }
    else
    {
      if (opCode == 1) {
        // Sums exactly the three sizes for the fields written in opCode 0, so the two branches
        // must change together.
        return 0 + ProtoSizeCalculator.computeIntegerSize(1, this.DrawMinInterval) + ProtoSizeCalculator.computeBooleanSize(2, this.TimerEnabled) + ProtoSizeCalculator.computeBooleanSize(3, this.DrawLock);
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
        WxaWidgetSetting setting = (WxaWidgetSetting)args[1];
        int fieldNumber = ((Integer)args[2]).intValue();
        switch (fieldNumber)
        {
        // Field numbers other than 1 to 3 return -1 and leave the instance unchanged.
        default: 
          return -1;
        case 1: 
          setting.DrawMinInterval = reader.readInteger(fieldNumber);
          return 0;
        case 2: 
          setting.TimerEnabled = reader.readBoolean(fieldNumber);
          return 0;
        case 3: 
          setting.DrawLock = reader.readBoolean(fieldNumber);
          return 0;
        }
      }
      return -1;
    }
    return 0;
  }
}
