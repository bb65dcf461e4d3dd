/*
 * Encodes and decodes a two-field record: a long amount, always written, and a sendId byte string,
 * written only when non-null. op dispatches on opCode: 0 writes to a CodedWriter, 1 returns the
 * encoded size, 2 parses a byte array, and 3 stores one field into the HbBuffer passed as args[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class HbBuffer extends BaseProtoBuf
{
  public long amount;
  public ByteString sendId;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt64(1, this.amount);
      if (this.sendId != null) {
        writer.writeBytes(2, this.sendId);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // A zero amount still counts toward the size because the writer emits field 1
      // unconditionally.
      int size = ProtoSizeCalculator.computeInt64Size(1, this.amount) + 0;
      if (this.sendId != null) {
        size += ProtoSizeCalculator.computeBytesSize(2, this.sendId);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      // Stops at a field number of zero or below; fields that populateBuilderWithField does not
      // accept are skipped.
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      HbBuffer buffer = (HbBuffer)args[1];
      int tag = ((Integer)args[2]).intValue();
      switch (tag)
      {
      default: 
        return -1;
      case 1: 
        buffer.amount = reader.readInt64(tag);
        return 0;
      case 2: 
        buffer.sendId = reader.readBytes(tag);
        return 0;
      }
    }
    return -1;
  }
}
