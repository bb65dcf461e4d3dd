/*
 * Pairs an int brand flag (field 1) with an optional user name (field 2) and encodes, sizes and
 * decodes them through an op method selected by an operation code. Size and write follow the same
 * rule: the int is always included and the string only when it is non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ModBrandSetting
  extends BaseProtoBuf
{
  public int BrandFlag;
  public String UserName;
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.BrandFlag);
      if (this.UserName != null) {
        writer.writeString(2, this.UserName);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = ProtoSizeCalculator.computeInt32Size(1, this.BrandFlag) + 0;
      int total = size;
      if (this.UserName != null) {
        total = size + ProtoSizeCalculator.computeStringSize(2, this.UserName);
      }
      return total;
    }
    if (operation == 2)
    {
      // The reader is built over the byte array in args[0] with this object's unknownTagHandler,
      // and tags are consumed until getNextFieldNumber yields a non-positive number.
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
      ModBrandSetting setting = (ModBrandSetting)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // A repeated tag for the same field overwrites the earlier value, since each case plainly
        // assigns.
        setting.BrandFlag = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
        setting.UserName = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
