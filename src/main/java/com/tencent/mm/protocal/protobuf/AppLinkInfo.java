/*
 * Holds two optional strings, numbered 1 and 2, and converts them through op codes 0 to 3: write,
 * size, parse bytes and store one field. A null string is left out of the output and the size
 * alike. A parse never clears earlier values, so a field that is absent from the bytes keeps
 * whatever value the object already had.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AppLinkInfo extends BaseProtoBuf
{
  public String BasePath;
  public String HomePage;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BasePath != null) {
        writer.writeString(1, this.BasePath);
      }
      if (this.HomePage != null) {
        writer.writeString(2, this.HomePage);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BasePath != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.BasePath);
      }
      if (this.HomePage != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.HomePage);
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
      // Decoded values go into the target object named by args[1], whichever instance runs op.
      AppLinkInfo info = (AppLinkInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.BasePath = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.HomePage = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
