/*
 * Wraps a single optional string as field 1 and writes, sizes and parses it through the op
 * dispatcher by codes 0 to 3.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavOfficialItemReq
  extends BaseProtoBuf
{
  /**
   * When null the message is empty: the write branch emits nothing and the size branch returns 0.
   */
  public String item_buff = null;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field into args[1]
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.item_buff != null) {
        writer.writeString(1, this.item_buff);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.item_buff != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.item_buff);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Any field number the superclass call reports as not handled is skipped, so decoding
      // continues past fields other than 1.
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
      FavOfficialItemReq req = (FavOfficialItemReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // A repeated field 1 replaces the earlier value rather than appending to it.
        req.item_buff = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
