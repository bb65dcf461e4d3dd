/*
 * Wraps a single optional string, v, as field 1, and encodes, sizes and decodes it through an op
 * method selected by an operation code.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Mobile
  extends BaseProtoBuf
{
  public String v;
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // When v is null nothing is written, and operation 1 matches this by returning 0.
      if (this.v != null) {
        writer.writeString(1, this.v);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.v != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.v);
      }
      return size;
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
      Mobile mobile = (Mobile)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // Field numbers other than 1 yield -1, as does any operation code outside 0 to 3 below; 0
        // means the value was stored into the Mobile object passed in args[1], which need not be
        // this instance.
        return -1;
      case 1: 
        mobile.v = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
