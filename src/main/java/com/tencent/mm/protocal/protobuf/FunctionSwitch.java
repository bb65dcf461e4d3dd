/*
 * Pairs two ints, FunctionId and SwitchValue, as fields 1 and 2, and op writes them, sizes them,
 * parses them from bytes or decodes a single field according to opCode.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FunctionSwitch
  extends BaseProtoBuf
{
  public int FunctionId;
  public int SwitchValue;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Neither int has a null state, so both fields are always written, even at 0, and the size
      // in opCode 1 adds both unconditionally.
      writer.writeInt(1, this.FunctionId);
      writer.writeInt(2, this.SwitchValue);
      return 0;
    }
    if (opCode == 1) {
      return ProtoSizeCalculator.computeIntSize(1, this.FunctionId) + 0 + ProtoSizeCalculator.computeIntSize(2, this.SwitchValue);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          // Skipping a rejected field moves the reader past its bytes, so the next
          // getNextFieldNumber call lands on a tag.
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Decoded values go into args[1], not necessarily this instance; numbers other than 1 and 2
      // return -1.
      FunctionSwitch functionSwitch = (FunctionSwitch)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        functionSwitch.FunctionId = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        functionSwitch.SwitchValue = reader.readInt(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
