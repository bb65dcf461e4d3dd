/*
 * Wraps a single optional string, discount_desc, as protobuf field 1. Writing and sizing include
 * it only when non-null. Parsing reads tags from a byte array, op code 3 stores field 1 on the
 * passed instance, and any other field number returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGDiscountInfo
  extends BaseProtoBuf
{
  public String discount_desc;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.discount_desc != null) {
        writer.writeString(1, this.discount_desc);
      }
      // With discount_desc null nothing is written, an encoding of zero bytes, which matches what
      // op code 1 reports.
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.discount_desc != null) {
        // Example: "10% off" is 7 bytes, so the size is 1 tag byte + 1 length byte + 7 = 9.
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.discount_desc);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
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
      PayIBGDiscountInfo info = (PayIBGDiscountInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        info.discount_desc = reader.readString(fieldNumber);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
