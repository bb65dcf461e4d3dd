/*
 * Encodes and decodes a two-integer message, expid (1) and priority (2), through a mode-dispatched
 * op method with no nested messages and no required-field checks. Both fields are always written,
 * so the size is simply the sum of the two int32 sizes and never depends on a null check.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ExpItem
  extends BaseProtoBuf
{
  public int expid;
  public int priority;
  
  // 0 writes the fields, 1 computes the serialized size, 2 parses from bytes, 3 reads a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      localCodedWriter.writeInt32(1, this.expid);
      localCodedWriter.writeInt32(2, this.priority);
      return 0;
    }
    if (paramInt == 1) {
      // Uses the same two fields in the same order as mode 0, so the size and the output agree for
      // any values, including zero.
      return ProtoSizeCalculator.computeInt32Size(1, this.expid) + 0 + ProtoSizeCalculator.computeInt32Size(2, this.priority);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader)) {
        // Fields that populateBuilderWithField does not accept are skipped so the loop moves on to
        // the next field number.
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      ExpItem localExpItem = (ExpItem)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      // Any field number other than 1 or 2 returns -1.
      default: 
        return -1;
      case 1: 
        localExpItem.expid = localCodedReader.readInt32(paramInt);
        return 0;
      case 2: 
        localExpItem.priority = localCodedReader.readInt32(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
