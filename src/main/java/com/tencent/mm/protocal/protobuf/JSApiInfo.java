/*
 * Encodes and decodes a message holding a name string as field 1 and an int32 state as field 2.
 * The first argument of op selects write (0), size (1), parse from bytes (2) or store one field
 * (3).
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSApiInfo
  extends BaseProtoBuf
{
  public String JSApiName;
  public int State;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      // A null JSApiName is left out of the output, and action 1 leaves out its size too, keeping
      // the two in step. State is always written.
      if (JSApiName != null) {
        ((CodedWriter)args[0]).writeString(1, JSApiName);
      }
      ((CodedWriter)args[0]).writeInt32(2, State);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (JSApiName != null) {
        paramInt = ProtoSizeCalculator.computeStringSize(1, JSApiName) + 0;
      }
      // Example: with JSApiName null, paramInt stays 0 and the result is just the size of the
      // State field.
      return ProtoSizeCalculator.computeInt32Size(2, State) + paramInt;
    }
    if (paramInt == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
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
      JSApiInfo localJSApiInfo = (JSApiInfo)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
        localJSApiInfo.JSApiName = reader.readString(paramInt);
        return 0;
      case 2: 
        localJSApiInfo.State = reader.readInt32(paramInt);
        return 0;
      default: 
        // An unrecognised field number returns -1 so the caller can skip it.
        return -1;
      }
    }
    return -1;
  }
}
