/*
 * Encodes, sizes and decodes a search result made of an optional title and a list of result items,
 * all through op keyed on an operation code: 0 writes, 1 sizes, 2 parses bytes, 3 reads one field
 * into a target. Items is created in the constructor and cleared before each parse, so it is never
 * null and a reparse replaces the list rather than appending to it.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RelevantSearchResult
  extends BaseProtoBuf
{
  public LinkedList<ResultItem> Items;
  public String Title;
  
  public RelevantSearchResult()
  {
    this.Items = new LinkedList<ResultItem>();
  }
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.Title != null) {
        writer.writeString(1, this.Title);
      }
      writer.writeRepeatedMessage(2, 8, this.Items);
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.Title != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.Title);
      }
      // Size follows the same title-then-items order as the write branch.
      return size + ProtoSizeCalculator.computeRepeatedMessageSize(2, 8, this.Items);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Without this clear, parsing into a reused instance would keep the items from the earlier
      // message.
      this.Items.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RelevantSearchResult target = (RelevantSearchResult)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // -1 marks a field number other than 1 or 2.
        return -1;
      case 1: 
        target.Title = reader.readString(fieldNumber);
        return 0;
      case 2: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          ResultItem resultItem = new ResultItem();
          CodedReader nestedReader = new CodedReader((byte[])list.get(index), this.unknownTagHandler);
          // fills the nested message until it reports no further field
          for (boolean more = true; more; more = resultItem.populateBuilderWithField(nestedReader, resultItem, BaseProtoBuf.getNextFieldNumber(nestedReader))) {}
          // Unlike singular nested fields, each decoded item is appended, so items keep their wire
          // order; three entries yield three list elements.
          target.Items.add(resultItem);
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
