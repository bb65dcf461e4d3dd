/*
 * Represents a record of five ints and one string, encoded as fields 1 to 6 via the op dispatcher.
 * Unlike the flag-based messages, every int field is written and counted unconditionally, even
 * while still zero, and only the string at field 3 is dropped when null. Op code 3 assigns rather
 * than accumulates, so reading the same field number twice keeps the later value.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavObject
  extends BaseProtoBuf
{
  /**
   * All ints default to 0, and since writes are unconditional a freshly built object still emits
   * fields 1, 2, 4, 5 and 6.
   */
  public int FavId = 0;
  public int Flag = 0;
  public String Object = null;
  public int Status = 0;
  public int UpdateSeq = 0;
  public int UpdateTime = 0;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field into args[1]
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt(1, this.FavId);
      writer.writeInt(2, this.Status);
      if (this.Object != null) {
        writer.writeString(3, this.Object);
      }
      writer.writeInt(4, this.Flag);
      writer.writeInt(5, this.UpdateTime);
      writer.writeInt(6, this.UpdateSeq);
      return 0;
    }
    if (opCode == 1)
    {
      // The sum follows the write order exactly: ints 1 and 2, then the optional string 3, then
      // ints 4 to 6; changing either branch without the other puts size and bytes out of step.
      int size = 0 + ProtoSizeCalculator.computeIntSize(1, this.FavId) + ProtoSizeCalculator.computeIntSize(2, this.Status);
      if (this.Object != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, this.Object);
      }
      return size + ProtoSizeCalculator.computeIntSize(4, this.Flag) + ProtoSizeCalculator.computeIntSize(5, this.UpdateTime) + ProtoSizeCalculator.computeIntSize(6, this.UpdateSeq);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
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
      // The target comes from args[1], not this, so the dispatcher can fill another instance.
      FavObject favObject = (FavObject)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        favObject.FavId = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        favObject.Status = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        favObject.Object = reader.readString(fieldNumber);
        return 0;
      case 4: 
        favObject.Flag = reader.readInt(fieldNumber);
        return 0;
      case 5: 
        favObject.UpdateTime = reader.readInt(fieldNumber);
        return 0;
      case 6: 
        favObject.UpdateSeq = reader.readInt(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
