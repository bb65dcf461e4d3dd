/*
 * Encodes, sizes and decodes a response with a result code, three strategy version numbers, up to
 * three nested StrategyTable messages, a validity time and a polling time. op selects the job by
 * opCode: 0 writes, 1 computes the encoded size, 2 parses a whole byte array and 3 decodes one
 * field into the instance passed in args. Each table is embedded as a length-prefixed message and
 * is written only when non-null, while every integer is always emitted.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KvGetStrategyResp extends BaseProtoBuf
{
  public StrategyTable clistgtable;
  public int clistgver;
  public int datavalidtime;
  public StrategyTable genstgtable;
  public int genstgver;
  public int pollingtime;
  public int ret;
  public StrategyTable uinstgtable;
  public int uinstgver;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.ret);
      writer.writeInt32(2, this.genstgver);
      writer.writeInt32(3, this.clistgver);
      writer.writeInt32(4, this.uinstgver);
      if (this.genstgtable != null)
      {
        // The length written before the table comes from its computeSize, so that value must equal
        // what writeFields then emits, or a reader would misframe every later field.
        writer.writeMessageLength(5, this.genstgtable.computeSize());
        this.genstgtable.writeFields(writer);
      }
      if (this.clistgtable != null)
      {
        writer.writeMessageLength(6, this.clistgtable.computeSize());
        this.clistgtable.writeFields(writer);
      }
      if (this.uinstgtable != null)
      {
        writer.writeMessageLength(7, this.uinstgtable.computeSize());
        this.uinstgtable.writeFields(writer);
      }
      writer.writeInt32(8, this.datavalidtime);
      writer.writeInt32(9, this.pollingtime);
      return 0;
    }
    if (opCode == 1)
    {
      int size = ProtoSizeCalculator.computeIntSize(1, this.ret);
      int i = ProtoSizeCalculator.computeIntSize(2, this.genstgver);
      int j = ProtoSizeCalculator.computeIntSize(3, this.clistgver);
      int k = ProtoSizeCalculator.computeIntSize(4, this.uinstgver);
      int m = 0 + size + i + j + k;
      size = m;
      if (this.genstgtable != null) {
        // computeDelimitedSize is given the table's own size so the total covers the tag, the
        // length prefix and the body, matching how op code 0 writes a prefix and then the fields.
        size = m + ProtoSizeCalculator.computeDelimitedSize(5, this.genstgtable.computeSize());
      }
      i = size;
      if (this.clistgtable != null) {
        i = size + ProtoSizeCalculator.computeDelimitedSize(6, this.clistgtable.computeSize());
      }
      size = i;
      if (this.uinstgtable != null) {
        size = i + ProtoSizeCalculator.computeDelimitedSize(7, this.uinstgtable.computeSize());
      }
      // i is reused for the validity-time size here; its last role as a running total is already
      // folded into size.
      i = ProtoSizeCalculator.computeIntSize(8, this.datavalidtime);
      return size + i + ProtoSizeCalculator.computeIntSize(9, this.pollingtime);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // Fields that are not accepted are skipped so the loop resumes at the next tag, stopping
        // once the next field number is not positive.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
        fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      KvGetStrategyResp resp = (KvGetStrategyResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        resp.ret = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
        resp.genstgver = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        resp.clistgver = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        resp.uinstgver = reader.readInt32(fieldNumber);
        return 0;
      case 5: 
      {
        // Each entry in the returned list holds one encoded table, which is decoded into a fresh
        // StrategyTable and assigned to the same field. With two entries, genstgtable ends up as
        // the second table and the first is dropped; an empty list leaves the field untouched.
        LinkedList list = reader.readList(fieldNumber);
        int size = list.size();
        int j = 0;
        while (j < size)
        {
          StrategyTable table = new StrategyTable();
          CodedReader tableReader = new CodedReader((byte[])list.get(j), unknownTagHandler);
          boolean hasMore = true;
          // Fields are applied one at a time until populateBuilderWithField returns false, which
          // ends decoding of this table.
          while (hasMore) {
            hasMore = table.populateBuilderWithField(tableReader, table, BaseProtoBuf.getNextFieldNumber(tableReader));
          }
          resp.genstgtable = table;
          j += 1;
        }
        return 0;
      }
      case 6: 
      {
        // Same per-entry decoding as field 5, with the last decoded table kept in clistgtable.
        LinkedList list = reader.readList(fieldNumber);
        int size = list.size();
        int j = 0;
        while (j < size)
        {
          StrategyTable table = new StrategyTable();
          CodedReader tableReader = new CodedReader((byte[])list.get(j), unknownTagHandler);
          boolean hasMore = true;
          while (hasMore) {
            hasMore = table.populateBuilderWithField(tableReader, table, BaseProtoBuf.getNextFieldNumber(tableReader));
          }
          resp.clistgtable = table;
          j += 1;
        }
        return 0;
      }
      case 7: 
      {
        // Same decoding again for field 7, with the last entry winning in uinstgtable.
        LinkedList list = reader.readList(fieldNumber);
        int size = list.size();
        int j = 0;
        while (j < size)
        {
          StrategyTable table = new StrategyTable();
          CodedReader tableReader = new CodedReader((byte[])list.get(j), unknownTagHandler);
          boolean hasMore = true;
          while (hasMore) {
            hasMore = table.populateBuilderWithField(tableReader, table, BaseProtoBuf.getNextFieldNumber(tableReader));
          }
          resp.uinstgtable = table;
          j += 1;
        }
        return 0;
      }
      case 8: 
        resp.datavalidtime = reader.readInt32(fieldNumber);
        return 0;
      case 9: 
        resp.pollingtime = reader.readInt32(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
