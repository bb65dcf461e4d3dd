/*
 * Encodes and decodes an item of two ints, Type (field 2) and SwitchType (field 3), and an
 * optional string WxaUsername (field 4); no field 1 is defined. Operation 0 writes, 1 sizes, 2
 * parses a byte array, and 3 stores one decoded field into args[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SwitchServiceNotifyOptionItem
  extends BaseProtoBuf
{
  public int SwitchType;
  public int Type;
  public String WxaUsername;
  
  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // Left unassigned here because every branch sets it, so a new branch must assign it too or the
    // method won't compile.
    int result;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(2, this.Type);
      writer.writeInt32(3, this.SwitchType);
      if (this.WxaUsername != null) {
        writer.writeString(4, this.WxaUsername);
      }
      result = 0;
    }
    else if (operation == 1)
    {
      // Both ints are always counted, matching operation 0; e.g. with WxaUsername null the result
      // is just the two int32 sizes.
      result = ProtoSizeCalculator.computeInt32Size(2, this.Type) + 0 + ProtoSizeCalculator.computeInt32Size(3, this.SwitchType);
      if (this.WxaUsername != null) {
        result += ProtoSizeCalculator.computeStringSize(4, this.WxaUsername);
      }
    }
    else if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      result = 0;
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SwitchServiceNotifyOptionItem item = (SwitchServiceNotifyOptionItem)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 2: 
        item.Type = reader.readInt32(fieldNumber);
        result = 0;
        break;
      case 3: 
        item.SwitchType = reader.readInt32(fieldNumber);
        result = 0;
        break;
      case 4: 
        item.WxaUsername = reader.readString(fieldNumber);
        result = 0;
        break;
      default: 
        // Field 1 lands here along with any other unhandled number and yields -1.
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
