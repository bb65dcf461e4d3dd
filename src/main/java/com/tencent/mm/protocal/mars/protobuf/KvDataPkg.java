/*
 * Serializes, sizes and parses one message holding a uin, a client version, a network type, a
 * repeated list of KvDataItem entries, several optional device and OS strings and a data type. All
 * four jobs run through op, selected by opCode: 0 writes every field to a CodedWriter, 1 returns
 * the encoded size, 2 parses a whole byte array, and 3 decodes a single field into the instance
 * passed in args. Integer fields and the list are always emitted, while each string is emitted
 * only when non-null, so the writing and sizing branches must keep the same null checks.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KvDataPkg extends BaseProtoBuf
{
  public int cliver;
  /**
   * Starts as an empty list rather than null, so writing and sizing can pass it straight through
   * and a parse can clear it before appending decoded items.
   */
  public LinkedList<KvDataItem> dataitems = new LinkedList();
  public int datatype;
  public String devicebrand;
  public String devicemodel;
  public String languagever;
  public int nettype;
  public String osname;
  public String osversion;
  public int uin;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0) {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.uin);
      writer.writeInt32(2, this.cliver);
      writer.writeInt32(3, this.nettype);
      writer.writeList(4, 8, this.dataitems);
      // A null string is left out of the output entirely; op code 1 applies the same check so the
      // reported size matches the bytes written.
      if (this.devicemodel != null) {
        writer.writeString(5, this.devicemodel);
      }
      if (this.devicebrand != null) {
        writer.writeString(6, this.devicebrand);
      }
      if (this.osname != null) {
        writer.writeString(7, this.osname);
      }
      if (this.osversion != null) {
        writer.writeString(8, this.osversion);
      }
      if (this.languagever != null) {
        writer.writeString(9, this.languagever);
      }
      writer.writeInt32(10, this.datatype);
      return 0;
    }
    if (opCode == 1)
    {
      int size = ProtoSizeCalculator.computeIntSize(1, this.uin);
      int i = ProtoSizeCalculator.computeIntSize(2, this.cliver);
      int j = ProtoSizeCalculator.computeIntSize(3, this.nettype);
      size = ProtoSizeCalculator.computeListSize(4, 8, this.dataitems) + 0 + size + i + j;
      // size and i take turns as the running total, and each optional step copies the current
      // total forward first, so a null field adds nothing without breaking the chain; for example,
      // with devicemodel null, i stays equal to size and that total moves on unchanged to the
      // devicebrand step.
      i = size;
      if (this.devicemodel != null) {
        i = size + ProtoSizeCalculator.computeStringSize(5, this.devicemodel);
      }
      size = i;
      if (this.devicebrand != null) {
        size = i + ProtoSizeCalculator.computeStringSize(6, this.devicebrand);
      }
      i = size;
      if (this.osname != null) {
        i = size + ProtoSizeCalculator.computeStringSize(7, this.osname);
      }
      size = i;
      if (this.osversion != null) {
        size = i + ProtoSizeCalculator.computeStringSize(8, this.osversion);
      }
      i = size;
      if (this.languagever != null) {
        i = size + ProtoSizeCalculator.computeStringSize(9, this.languagever);
      }
      return i + ProtoSizeCalculator.computeIntSize(10, this.datatype);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared first because case 4 below only appends; without this, reusing an instance would
      // keep items from an earlier parse next to the new ones.
      this.dataitems.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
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
      KvDataPkg pkg = (KvDataPkg)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        pkg.uin = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
        pkg.cliver = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        pkg.nettype = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
      {
        // Each list entry is the raw bytes of one KvDataItem. It gets its own reader, is filled
        // field by field until populateBuilderWithField returns false, and is then appended in
        // list order.
        LinkedList list = reader.readList(fieldNumber);
        int size = list.size();
        int i = 0;
        while (i < size)
        {
          byte[] bytes = (byte[])list.get(i);
          KvDataItem item = new KvDataItem();
          CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore) {
            hasMore = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader));
          }
          pkg.dataitems.add(item);
          i += 1;
        }
        return 0;
      }
      case 5: 
        pkg.devicemodel = reader.readString(fieldNumber);
        return 0;
      case 6: 
        pkg.devicebrand = reader.readString(fieldNumber);
        return 0;
      case 7: 
        pkg.osname = reader.readString(fieldNumber);
        return 0;
      case 8: 
        pkg.osversion = reader.readString(fieldNumber);
        return 0;
      case 9: 
        pkg.languagever = reader.readString(fieldNumber);
        return 0;
      case 10: 
        pkg.datatype = reader.readInt32(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
