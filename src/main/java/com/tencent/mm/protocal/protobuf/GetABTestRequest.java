/*
 * Serializes and parses a request message holding two timestamps, a flag and a list of ExpItem
 * entries, all through the single op dispatcher. Writing and size computation walk fields 1 to 4
 * in the same order. Parsing reads field numbers until one is not positive and hands each to
 * populateBuilderWithField, skipping any it rejects.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetABTestRequest
  extends BaseProtoBuf
{
  public int LastTimestamp;
  public int clientTimestamp;
  public LinkedList<ExpItem> clientexplist = new LinkedList();
  public int flag;
  
  // operation: 0 = write, 1 = compute size, 2 = parse, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.LastTimestamp);
      // The list is written under field 2 with the same type code 8 that the size computation
      // below passes; changing one without the other makes the computed size disagree with the
      // bytes actually written.
      writer.writeRepeated(2, 8, this.clientexplist);
      writer.writeInt32(3, this.clientTimestamp);
      writer.writeInt32(4, this.flag);
      return 0;
    }
    if (operation == 1) {
      return ProtoSizeCalculator.computeInt32Size(1, this.LastTimestamp) + 0 + ProtoSizeCalculator.computeRepeatedSize(2, 8, this.clientexplist) + ProtoSizeCalculator.computeInt32Size(3, this.clientTimestamp) + ProtoSizeCalculator.computeInt32Size(4, this.flag);
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // Clearing first keeps a second parse on the same object from appending to entries left over
      // from the first one.
      this.clientexplist.clear();
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetABTestRequest request = (GetABTestRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        request.LastTimestamp = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        int i = 0;
        while (i < size)
        {
          byte[] bytes = (byte[])list.get(i);
          ExpItem item = new ExpItem();
          CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
          // Each embedded entry is filled field by field until populateBuilderWithField returns
          // false; the loop body is empty because the call in the update clause does all the work.
          for (boolean parsing = true; parsing; parsing = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          request.clientexplist.add(item);
          i += 1;
        }
        return 0;
      case 3: 
        request.clientTimestamp = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        request.flag = reader.readInt32(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
