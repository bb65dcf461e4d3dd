/*
 * Encodes, sizes and decodes a response holding a result code, two strategy versions, two optional
 * nested StrategyTable messages and three integer fields, including banreporttime. op dispatches
 * on opCode: 0 writes, 1 returns the encoded size, 2 parses a full byte array and 3 decodes one
 * field into the instance in args. Tables are written as length-prefixed messages only when
 * non-null, and the integers are always written.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReportIdKeyResp
  extends BaseProtoBuf
{
  public int banreporttime;
  public StrategyTable clistgtable;
  public int clistgver;
  public int datavalidtime;
  public StrategyTable genstgtable;
  public int genstgver;
  public int pollingtime;
  public int ret;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.ret);
      writer.writeInt32(2, this.genstgver);
      writer.writeInt32(3, this.clistgver);
      if (this.genstgtable != null)
      {
        // The prefix length comes from computeSize before writeFields runs, so both must describe
        // the same bytes for a reader to find where the table ends.
        writer.writeMessageLength(4, this.genstgtable.computeSize());
        this.genstgtable.writeFields(writer);
      }
      if (this.clistgtable != null)
      {
        writer.writeMessageLength(5, this.clistgtable.computeSize());
        this.clistgtable.writeFields(writer);
      }
      writer.writeInt32(6, this.datavalidtime);
      writer.writeInt32(7, this.banreporttime);
      writer.writeInt32(8, this.pollingtime);
      return 0;
    }
    if (opCode == 1)
    {
      int size = ProtoSizeCalculator.computeIntSize(1, this.ret);
      int i = ProtoSizeCalculator.computeIntSize(2, this.genstgver);
      int j = ProtoSizeCalculator.computeIntSize(3, this.clistgver);
      i = size + 0 + i + j;
      size = i;
      if (this.genstgtable != null) {
        size = i + ProtoSizeCalculator.computeDelimitedSize(4, this.genstgtable.computeSize());
      }
      i = size;
      if (this.clistgtable != null) {
        i = size + ProtoSizeCalculator.computeDelimitedSize(5, this.clistgtable.computeSize());
      }
      // From here size, j and k are reused for the three trailing integer fields; the running
      // total at this point lives in i and already includes any tables.
      size = ProtoSizeCalculator.computeIntSize(6, this.datavalidtime);
      j = ProtoSizeCalculator.computeIntSize(7, this.banreporttime);
      int k = ProtoSizeCalculator.computeIntSize(8, this.pollingtime);
      return i + size + j + k;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // Fields that are not accepted are skipped, and the loop ends when the next field number
        // is not positive.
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
      ReportIdKeyResp resp = (ReportIdKeyResp)args[1];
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
      {
        // Every entry is decoded into a new StrategyTable and assigned to genstgtable, so the last
        // entry in the list is the one kept; an empty list leaves the field unchanged.
        LinkedList list = reader.readList(fieldNumber);
        int k = list.size();
        int j = 0;
        while (j < k)
        {
          StrategyTable table = new StrategyTable();
          CodedReader tableReader = new CodedReader((byte[])list.get(j), unknownTagHandler);
          boolean hasMore = true;
          while (hasMore) {
            // Decoding of one table continues until populateBuilderWithField returns false.
            hasMore = table.populateBuilderWithField(tableReader, table, BaseProtoBuf.getNextFieldNumber(tableReader));
          }
          resp.genstgtable = table;
          j += 1;
        }
        return 0;
      }
      case 5: 
      {
        // Same handling for clistgtable: each entry replaces the previous one and the last entry
        // wins.
        LinkedList list = reader.readList(fieldNumber);
        int k = list.size();
        int j = 0;
        while (j < k)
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
      case 6: 
        resp.datavalidtime = reader.readInt32(fieldNumber);
        return 0;
      case 7: 
        resp.banreporttime = reader.readInt32(fieldNumber);
        return 0;
      case 8: 
        resp.pollingtime = reader.readInt32(fieldNumber);
        return 0;
      }
    }
    // Any opCode other than 0 to 3 ends here with -1.
    return -1;
  }
}
