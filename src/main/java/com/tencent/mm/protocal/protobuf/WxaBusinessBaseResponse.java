/*
 * Carries an integer error code and an optional error message as protobuf fields 1 and 2,
 * serialized, sized and parsed through one op dispatcher. The error code is emitted on every
 * write, while a null message is left out of both the write and the size sum, so the two stay
 * equal.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaBusinessBaseResponse
  extends BaseProtoBuf
{
  public int errcode;
  public String errmsg;
  
  // operation: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // errcode is a primitive, so it is written unconditionally, even when it is 0.
      writer.writeInt(1, this.errcode);
      if (this.errmsg != null) {
        writer.writeString(2, this.errmsg);
      }
      return 0;
    }
    if (operation == 1)
    {
      // Size starts from the always-present code field; for example, a null errmsg leaves just the
      // field-1 int size.
      int size = 0 + ProtoSizeCalculator.computeIntSize(1, this.errcode);
      if (this.errmsg != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.errmsg);
      }
      return size;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      WxaBusinessBaseResponse response = (WxaBusinessBaseResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // Reads into the object passed as args[1]; any other field number falls to the default and
        // returns -1.
        response.errcode = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        response.errmsg = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
