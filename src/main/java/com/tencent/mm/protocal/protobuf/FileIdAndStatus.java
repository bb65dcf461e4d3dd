/*
 * Holds a DataId string and two ints, IsThumb and Status, as fields 1 to 3, and converts them to
 * and from a tagged binary form through the single op method, whose opCode picks writing, sizing,
 * parsing or storing one decoded field. Writing and sizing test the same null condition, so the
 * computed size matches what is written. Parsing loops over the field numbers found in the bytes
 * and hands each to populateBuilderWithField, skipping the ones it rejects.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FileIdAndStatus
  extends BaseProtoBuf
{
  public String DataId;
  public int IsThumb;
  public int Status;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // A null DataId leaves field 1 out entirely; an empty string is not null and is still
      // written.
      if (this.DataId != null) {
        writer.writeString(1, this.DataId);
      }
      // The ints have no null state, so fields 2 and 3 are written even when 0.
      writer.writeInt(2, this.IsThumb);
      writer.writeInt(3, this.Status);
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      // This mirrors the null check in opCode 0; with DataId null the result is just the two int
      // sizes added to 0.
      if (this.DataId != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.DataId);
      }
      return size + ProtoSizeCalculator.computeIntSize(2, this.IsThumb) + ProtoSizeCalculator.computeIntSize(3, this.Status);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Decoded values are stored into args[1], which need not be this instance; field numbers
      // other than 1 to 3 return -1.
      FileIdAndStatus status = (FileIdAndStatus)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        status.DataId = reader.readString(fieldNumber);
        return 0;
      case 2: 
        status.IsThumb = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        status.Status = reader.readInt(fieldNumber);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
