/*
 * Wraps a list of AppMsgStat messages under field 1. Code 0 writes the list, code 1 sizes it, code
 * 2 parses bytes into it, and code 3 turns each raw element into a new AppMsgStat appended to the
 * list. The same second argument, 8, is passed to both the write and the size call, and the two
 * must stay the same for the size to match the output.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AppMsgStatInfo
  extends BaseProtoBuf
{
  public LinkedList<AppMsgStat> stat_list = new LinkedList<>();
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      ((CodedWriter)args[0]).writeRepeatedMessage(1, 8, this.stat_list);
      return 0;
    }
    if (opCode == 1) {
      return ProtoSizeCalculator.computeRepeatedMessageSize(1, 8, this.stat_list) + 0;
    }
    if (opCode == 2)
    {
      byte[] bytes = (byte[])args[0];
      // The list is emptied before parsing, so parsing into a reused object replaces the old
      // entries instead of appending after them.
      this.stat_list.clear();
      CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      AppMsgStatInfo info = (AppMsgStatInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // The repeated field arrives as a list of byte arrays. Each array is parsed with its own
        // reader into a new AppMsgStat and added in order to the target object from args[1].
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int i = 0;
        int size = list.size();
        while (i < size)
        {
          byte[] bytes = (byte[])list.get(i);
          AppMsgStat stat = new AppMsgStat();
          CodedReader statReader = new CodedReader(bytes, this.unknownTagHandler);
          // Each element is decoded until no further field is accepted.
          for (boolean more = true; more; more = stat.populateBuilderWithField(statReader, stat, getNextFieldNumber(statReader))) {}
          info.stat_list.add(stat);
          i += 1;
        }
        return 0;
      }
    }
    return -1;
  }
}
