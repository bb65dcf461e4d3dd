/*
 * Carries a sequence number, a file list, root and network-type integers and a checksum string,
 * encoded with the same op dispatch as the other messages: 0 writes, 1 sizes, 2 parses a byte
 * array, and 3 stores one read field. Field numbers run 1, 3, 4, 5 and 6. Number 2 is neither
 * written nor read. The write and size branches apply identical null checks, so the computed total
 * matches the bytes produced.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OpLogClientCheckHook extends BaseProtoBuf
{
  public String CheckSum;
  public String FileList;
  public int IsRoot;
  public int NetType;
  public int Seq;
  
  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The three integers are always written. The two strings are written only when non-null.
      writer.writeInt(1, this.Seq);
      if (this.FileList != null) {
        writer.writeString(3, this.FileList);
      }
      writer.writeInt(4, this.IsRoot);
      writer.writeInt(5, this.NetType);
      if (this.CheckSum != null) {
        writer.writeString(6, this.CheckSum);
      }
      return 0;
    }
    if (operation == 1)
    {
      // For example, with FileList and CheckSum both null, the total is the sum of just the three
      // integer sizes for fields 1, 4 and 5.
      int size = ProtoSizeCalculator.computeIntSize(1, this.Seq) + 0;
      int total = size;
      if (this.FileList != null) {
        total = size + ProtoSizeCalculator.computeStringSize(3, this.FileList);
      }
      total += ProtoSizeCalculator.computeIntSize(4, this.IsRoot);
      total += ProtoSizeCalculator.computeIntSize(5, this.NetType);
      if (this.CheckSum != null) {
        total += ProtoSizeCalculator.computeStringSize(6, this.CheckSum);
      }
      return total;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        // Field numbers the handler below does not accept are skipped, so the remaining fields
        // still parse.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      OpLogClientCheckHook hook = (OpLogClientCheckHook)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Returns -1 for field 2 and for any other number not listed.
      default: 
        return -1;
      case 1: 
        hook.Seq = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        hook.FileList = reader.readString(fieldNumber);
        return 0;
      case 4: 
        hook.IsRoot = reader.readInt(fieldNumber);
        return 0;
      case 5: 
        hook.NetType = reader.readInt(fieldNumber);
        return 0;
      case 6: 
        hook.CheckSum = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
