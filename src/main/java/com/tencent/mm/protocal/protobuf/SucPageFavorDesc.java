/*
 * Encodes and decodes a pair of optional strings, favor_desc as field 1 and amount_desc as field
 * 2, through an op method keyed by operation code: 0 writes the non-null ones, 1 sums their sizes,
 * 2 parses a byte array, and 3 stores one decoded field into args[1]. Neither field is required,
 * so null values are simply left out of the output and the size.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SucPageFavorDesc
  extends BaseProtoBuf
{
  public String amount_desc;
  public String favor_desc;
  
  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.favor_desc != null) {
        writer.writeString(1, this.favor_desc);
      }
      if (this.amount_desc != null) {
        writer.writeString(2, this.amount_desc);
      }
    }
    else if (operation == 1)
    {
      int size;
      if (this.favor_desc != null) {
        // E.g. with favor_desc null and amount_desc set, size is 0 and the result is just the
        // string size of field 2.
        size = ProtoSizeCalculator.computeStringSize(1, this.favor_desc) + 0;
      } else {
        size = 0;
      }
      result = this.amount_desc != null ? size + ProtoSizeCalculator.computeStringSize(2, this.amount_desc) : size;
    }
    else if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SucPageFavorDesc desc = (SucPageFavorDesc)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        desc.favor_desc = reader.readString(fieldNumber);
        break;
      case 2: 
        desc.amount_desc = reader.readString(fieldNumber);
        break;
      default: 
        // Any field number besides 1 and 2 yields -1.
        result = -1;
        break;
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
