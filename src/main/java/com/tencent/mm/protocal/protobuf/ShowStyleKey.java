/*
 * Encodes and decodes a message with an int count at field 1 and a repeated list of StyleKeyVal
 * messages at field 2, through one op method. Operation 0 writes both, 1 totals their size, 2
 * clears the list and parses bytes, and 3 decodes one field, adding each embedded StyleKeyVal to
 * the list.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ShowStyleKey extends BaseProtoBuf
{
  /**
   * Nothing here keeps KeyCount equal to Key.size(); each is written and read on its own.
   */
  public int KeyCount;
  public LinkedList<StyleKeyVal> Key = new LinkedList();

  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt(1, this.KeyCount);
      // The list is written even when empty; its size is counted the same way in operation 1.
      writer.writeList(2, 8, this.Key);
      return 0;
    }
    if (operation == 1)
    {
      // Both terms are always present, matching operation 0, which writes both fields
      // unconditionally.
      return ProtoSizeCalculator.computeIntSize(1, this.KeyCount) + 0 + ProtoSizeCalculator.computeListSize(2, 8, this.Key);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared because case 2 appends; otherwise a second parse into the same object would add to
      // the old entries.
      this.Key.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShowStyleKey styleKey = (ShowStyleKey)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      int result;
      switch (fieldNumber)
      {
      default:
        result = -1;
        break;
      case 1:
        styleKey.KeyCount = reader.readInt(fieldNumber);
        result = 0;
        break;
      case 2:
        // Every field-2 entry in the data becomes a new StyleKeyVal, parsed until
        // populateBuilderWithField returns false, then appended in wire order.
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] data = (byte[])messages.get(index);
          StyleKeyVal keyVal = new StyleKeyVal();
          CodedReader nestedReader = new CodedReader(data, this.unknownTagHandler);
          for (boolean more = true; more; more = keyVal.populateBuilderWithField(nestedReader, keyVal, getNextFieldNumber(nestedReader)));
          styleKey.Key.add(keyVal);
        }
        result = 0;
        break;
      }
      return result;
    }
    return -1;
  }
}
