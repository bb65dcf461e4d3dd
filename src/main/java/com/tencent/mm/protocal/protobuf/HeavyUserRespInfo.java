/*
 * Encodes and decodes a response with two int32 fields, MonitorIdMapVersion and RespType, and a
 * repeated list of MonitorIdMapStrategyInterval messages as field 2. op dispatches on opCode: 0
 * writes, 1 sizes, 2 parses a byte array, and 3 stores one field into the object in args[1]. The
 * list starts empty and gains one element per encoded entry while reading.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class HeavyUserRespInfo extends BaseProtoBuf
{
  public int MonitorIdMapVersion;
  public LinkedList<MonitorIdMapStrategyInterval> MonitorIdMapStrategys = new LinkedList<>();
  public int RespType;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.MonitorIdMapVersion);
      // The list is written with writeMessageList and sized with computeMessageListSize using the
      // same arguments, so the two branches must change together.
      writer.writeMessageList(2, 8, this.MonitorIdMapStrategys);
      writer.writeInt32(3, this.RespType);
      return 0;
    }
    if (opCode == 1) {
      return ProtoSizeCalculator.computeInt32Size(1, this.MonitorIdMapVersion) + 0 + ProtoSizeCalculator.computeMessageListSize(2, 8, this.MonitorIdMapStrategys) + ProtoSizeCalculator.computeInt32Size(3, this.RespType);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Clearing first keeps a reparse from appending to elements left by an earlier parse.
      this.MonitorIdMapStrategys.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      HeavyUserRespInfo info = (HeavyUserRespInfo)args[1];
      int tag = ((Integer)args[2]).intValue();
      switch (tag)
      {
      default: 
        return -1;
      case 1: 
        info.MonitorIdMapVersion = reader.readInt32(tag);
        return 0;
      case 2: 
        // Every byte array read for field 2 becomes a new interval object, filled by feeding its
        // field numbers to populateBuilderWithField until that returns false, then appended, so
        // input order is kept.
        LinkedList list = reader.readRepeatedBytes(tag);
        int count = list.size();
        for (int i = 0; i < count; i++)
        {
          byte[] arrayOfByte = (byte[])list.get(i);
          MonitorIdMapStrategyInterval localMonitorIdMapStrategyInterval = new MonitorIdMapStrategyInterval();
          CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
          for (boolean more = true; more; more = localMonitorIdMapStrategyInterval.populateBuilderWithField(localCodedReader, localMonitorIdMapStrategyInterval, BaseProtoBuf.getNextFieldNumber(localCodedReader))) {}
          info.MonitorIdMapStrategys.add(localMonitorIdMapStrategyInterval);
        }
        return 0;
      case 3: 
        info.RespType = reader.readInt32(tag);
        return 0;
      }
    }
    return -1;
  }
}
