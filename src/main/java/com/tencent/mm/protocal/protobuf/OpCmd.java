/*
 * Holds a command id and an optional byte buffer and encodes them through a four-way op dispatch:
 * 0 writes field 1 and then field 2, 1 sums their encoded sizes, 2 parses a byte array field by
 * field, and 3 assigns one read field into the given instance.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OpCmd extends BaseProtoBuf
{
  public ByteString buffer;
  public int cmdid;
  
  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // cmdid is always written, even when it is zero. The buffer is written only when non-null.
      writer.writeInt(1, this.cmdid);
      if (this.buffer != null) {
        writer.writeByteString(2, this.buffer);
      }
      return 0;
    }
    if (operation == 1)
    {
      // With a null buffer the total is the field-1 size alone. Otherwise the field-2 byte-string
      // size is added.
      int size = ProtoSizeCalculator.computeIntSize(1, this.cmdid) + 0;
      int total = size;
      if (this.buffer != null) {
        total = size + ProtoSizeCalculator.computeByteStringSize(2, this.buffer);
      }
      return total;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        // Unaccepted field numbers are skipped. No missing-field check follows, because neither
        // field is required.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      OpCmd cmd = (OpCmd)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // Unknown field numbers return -1.
        return -1;
      case 1: 
        cmd.cmdid = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        cmd.buffer = reader.readByteString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
