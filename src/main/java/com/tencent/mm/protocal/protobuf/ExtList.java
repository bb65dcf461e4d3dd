/*
 * Wraps a list of ExtItem records as repeated field 1, which is written and sized in one call each
 * through the list writer and the list size helper. Parsing first empties the list, then decodes
 * each field-1 payload into a new ExtItem and appends it, so the list ends up in the order the
 * items appear in the data.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ExtList
  extends BaseProtoBuf
{
  /**
   * Created empty, so the write and size branches can pass it straight to the list helpers without
   * a null check.
   */
  public LinkedList<ExtItem> extlist = new LinkedList();
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args) throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      localCodedWriter.writeList(1, 8, this.extlist);
      paramInt = 0;
    }
    else if (paramInt == 1)
    {
      paramInt = 0 + ProtoSizeCalculator.computeListSize(1, 8, this.extlist);
    }
    else if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      // Clearing first stops a second parse of the same object from appending onto items left from
      // an earlier one.
      this.extlist.clear();
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
        paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader);
      }
      paramInt = 0;
    }
    else if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      ExtList localExtList = (ExtList)args[1];
      int j = ((Integer)args[2]).intValue();
      switch (j)
      {
      default: 
        paramInt = -1;
        break;
      case 1: 
        Object localObject = localCodedReader.readMessages(j);
        paramInt = ((LinkedList)localObject).size();
        while (i < paramInt)
        {
          byte[] itemData = (byte[])((LinkedList)localObject).get(i);
          ExtItem localExtItem = new ExtItem();
          CodedReader localItemReader = new CodedReader(itemData, this.unknownTagHandler);
          // Keeps reading this item's fields while populateBuilderWithField reports true; the
          // first false ends the loop for this item.
          for (boolean hasMore = true; hasMore; hasMore = localExtItem.populateBuilderWithField(localItemReader, localExtItem, BaseProtoBuf.getNextFieldNumber(localItemReader))) {}
          localExtList.extlist.add(localExtItem);
          i += 1;
        }
        paramInt = 0;
      }
    }
    else
    {
      paramInt = -1;
    }
    return paramInt;
  }
}
