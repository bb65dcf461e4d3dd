/*
 * Pairs an optional scope string (field 1) with an int state (field 2) and encodes, sizes and
 * decodes them through an op method selected by an operation code.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ModAuthItem
  extends BaseProtoBuf
{
  public String optScope;
  public int optState;
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.optScope != null) {
        writer.writeString(1, this.optScope);
      }
      // optState has no null check, so it is written even when optScope is null.
      writer.writeInt32(2, this.optState);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.optScope != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.optScope);
      }
      // For a null optScope the result is only the int's size, since size stays 0.
      return size + ProtoSizeCalculator.computeInt32Size(2, this.optState);
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Fields are set on the object in args[1], not on this, and the int in args[2] picks which
      // one; a number other than 1 or 2 returns -1 and leaves the object untouched.
      ModAuthItem item = (ModAuthItem)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        item.optScope = reader.readString(fieldNumber);
        return 0;
      case 2: 
        item.optState = reader.readInt32(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
