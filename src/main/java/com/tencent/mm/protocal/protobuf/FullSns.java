/*
 * Wraps a single repeated field, a list of FaultS messages numbered 1, and op writes it, sizes it,
 * parses it from bytes or decodes one occurrence of it, depending on opCode.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FullSns
  extends BaseProtoBuf
{
  /**
   * Starts empty rather than null, so writing and sizing can pass it straight to writeList and
   * computeListSize.
   */
  public LinkedList<FaultS> FaultList = new LinkedList();
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      ((CodedWriter)args[0]).writeList(1, 8, this.FaultList);
      return 0;
    }
    if (opCode == 1) {
      return ProtoSizeCalculator.computeListSize(1, 8, this.FaultList) + 0;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Case 1 appends, so the list is emptied before parsing; without this, parsing into a reused
      // object would keep the old entries ahead of the new ones.
      this.FaultList.clear();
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
      FullSns sns = (FullSns)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // Any field number other than 1 returns -1.
        return -1;
      case 1: 
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          FaultS fault = new FaultS();
          CodedReader elementReader = new CodedReader(bytes, unknownTagHandler);
          // Feeds field numbers to the fresh FaultS until populateBuilderWithField returns false;
          // the finished element is then appended.
          for (boolean more = true; more; more = fault.populateBuilderWithField(elementReader, fault, BaseProtoBuf.getNextFieldNumber(elementReader))) {}
          sns.FaultList.add(fault);
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
