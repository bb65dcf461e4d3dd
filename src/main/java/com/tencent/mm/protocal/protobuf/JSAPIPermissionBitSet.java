/*
 * Serializes and parses a message of four int32 fields numbered 1 to 4 through the single op
 * method. The first argument picks the action: 0 writes the fields to a CodedWriter, 1 returns
 * their encoded size, 2 parses a byte array into this instance, and 3 stores one
 * already-identified field into a target instance. Any other action code returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSAPIPermissionBitSet
  extends BaseProtoBuf
{
  public int BitValue;
  public int BitValue2;
  public int BitValue3;
  public int BitValue4;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    // All four fields are written every time, zero values included, and action 1 likewise counts
    // all four, so the computed size matches what is written.
    if (paramInt == 0)
    {
      ((CodedWriter)args[0]).writeInt32(1, BitValue);
      ((CodedWriter)args[0]).writeInt32(2, BitValue2);
      ((CodedWriter)args[0]).writeInt32(3, BitValue3);
      ((CodedWriter)args[0]).writeInt32(4, BitValue4);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = ProtoSizeCalculator.computeInt32Size(1, BitValue) + 0 + ProtoSizeCalculator.computeInt32Size(2, BitValue2) + ProtoSizeCalculator.computeInt32Size(3, BitValue3);
      return ProtoSizeCalculator.computeInt32Size(4, BitValue4) + paramInt;
    }
    if (paramInt == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      // Field numbers are read until getNextFieldNumber returns zero or less. A field that
      // populateBuilderWithField does not accept is skipped, so the parse does not fail.
      for (paramInt = getNextFieldNumber(reader); paramInt > 0; paramInt = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // The field is stored into the instance passed in args[1], which is not necessarily this
      // one.
      JSAPIPermissionBitSet localJSAPIPermissionBitSet = (JSAPIPermissionBitSet)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
        localJSAPIPermissionBitSet.BitValue = reader.readInt32(paramInt);
        return 0;
      case 2: 
        localJSAPIPermissionBitSet.BitValue2 = reader.readInt32(paramInt);
        return 0;
      case 3: 
        localJSAPIPermissionBitSet.BitValue3 = reader.readInt32(paramInt);
        return 0;
      case 4: 
        localJSAPIPermissionBitSet.BitValue4 = reader.readInt32(paramInt);
        return 0;
      // A field number outside 1 to 4 returns -1, meaning the field was not stored.
      default: 
        return -1;
      }
    }
    return -1;
  }
}
