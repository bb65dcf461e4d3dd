/*
 * Encodes and decodes a two-field message through the shared opCode dispatch: an int flag that is
 * always written and an optional string detail. Code 0 writes, 1 sizes, 2 parses bytes and 3
 * stores one field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Receipt
  extends BaseProtoBuf
{
  public String Detail;
  public int IsNeed;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // IsNeed is emitted even when it is 0, so every encoding contains field 1; Detail is added
      // only when non-null.
      writer.writeInt(1, this.IsNeed);
      if (this.Detail != null) {
        writer.writeString(2, this.Detail);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = ProtoSizeCalculator.computeIntSize(1, this.IsNeed) + 0;
      if (this.Detail != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.Detail);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      // Unknown field numbers are skipped rather than rejected, and no field is required. Fields
      // absent from the input keep their Java defaults, IsNeed 0 and Detail null.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      Receipt receipt = (Receipt)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        receipt.IsNeed = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        receipt.Detail = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
