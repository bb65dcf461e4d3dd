/*
 * Carries a list of SyncVersionSingleRespInfo entries as repeated field 1 and an integer
 * generation time as field 2. Writing and sizing pass the list with the same element-kind argument
 * so their results agree. Parsing clears the list first, then appends one decoded entry per list
 * element each time field 1 is read.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaCmdsMsg
  extends BaseProtoBuf
{
  public int gen_time;
  /**
   * Initialized non-null so write, size and the clear before parsing never dereference null.
   */
  public LinkedList<SyncVersionSingleRespInfo> RespInfoList = new LinkedList<>();
  
  // operation: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeList(1, 8, this.RespInfoList);
      writer.writeInt(2, this.gen_time);
      return 0;
    }
    if (operation == 1) {
      return ProtoSizeCalculator.computeListSize(1, 8, this.RespInfoList) + 0 + ProtoSizeCalculator.computeIntSize(2, this.gen_time);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared before parsing because field 1 only appends; reparsing into the same object would
      // otherwise keep the old entries alongside the new ones.
      this.RespInfoList.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      WxaCmdsMsg message = (WxaCmdsMsg)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // Each list element is the raw encoding of one entry; for a list of three byte arrays the
        // loop builds three new SyncVersionSingleRespInfo objects and appends them in order.
        LinkedList list = reader.readList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] itemBytes = (byte[])list.get(index);
          SyncVersionSingleRespInfo info = new SyncVersionSingleRespInfo();
          CodedReader itemReader = new CodedReader(itemBytes, unknownTagHandler);
          // Empty body: every field is consumed inside the update clause, and decoding of the item
          // stops at the first false result from populateBuilderWithField.
          for (boolean more = true; more; more = info.populateBuilderWithField(itemReader, info, getNextFieldNumber(itemReader))) {}
          message.RespInfoList.add(info);
        }
        return 0;
      case 2: 
        message.gen_time = reader.readInt(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
