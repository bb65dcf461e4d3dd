/*
 * Holds a user-name string and an attribute-version byte string as protobuf fields 1 and 2, and
 * moves them to and from the wire through the single op dispatcher. Write and size skip a null
 * field in the same way, so the computed size matches what is written. Parsing walks field numbers
 * from a fresh reader over the byte array and passes each to populateBuilderWithField, skipping
 * the field when that returns false.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaAttrSyncSingleReqInfo
  extends BaseProtoBuf
{
  public ByteString LastAttrVersion;
  public String WxaUserName;
  
  // operation: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.WxaUserName != null) {
        writer.writeString(1, this.WxaUserName);
      }
      if (this.LastAttrVersion != null) {
        writer.writeByteString(2, this.LastAttrVersion);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.WxaUserName != null) {
        // Only a present user name sets the starting size; if both fields are null the method
        // returns 0, matching a write that emits nothing.
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.WxaUserName);
      }
      if (this.LastAttrVersion != null) {
        size += ProtoSizeCalculator.computeByteStringSize(2, this.LastAttrVersion);
      }
      return size;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        // Parsing fills this object in place; a false result means the field was not taken, so the
        // reader skips its bytes to stay aligned with the next tag.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // The target comes from args[1], not this, and a field number other than 1 or 2 returns -1
      // without touching it.
      WxaAttrSyncSingleReqInfo info = (WxaAttrSyncSingleReqInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.WxaUserName = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.LastAttrVersion = reader.readByteString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
