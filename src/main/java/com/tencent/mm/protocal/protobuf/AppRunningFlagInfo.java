/*
 * Holds one 64-bit flag value, six 32-bit ints and an optional string, and converts them through
 * op codes 0 to 3: write, size, parse bytes and store one field. Fields 1 to 7 are numeric, so
 * every write includes them and every size counts them. Field 8, AppOpenForbiddenUrl, appears only
 * when it is non-null. Codes 0 and 1 walk the fields in the same order with the same types, and
 * changing one without the other makes the reported size disagree with the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AppRunningFlagInfo
  extends BaseProtoBuf
{
  public int AppForbiddenReason;
  public String AppOpenForbiddenUrl;
  public int BeenPromptTimes;
  public int QrcodeOpenForbiddenReason;
  public long RunningFlag;
  public int SessionOpenForbiddenReason;
  public int StopServiceTime;
  public int TimelineOpenForbiddenReason;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // RunningFlag is written as a 64-bit value. The other six numeric fields are written as
      // 32-bit values.
      writer.writeInt64(1, this.RunningFlag);
      writer.writeInt32(2, this.StopServiceTime);
      writer.writeInt32(3, this.AppForbiddenReason);
      writer.writeInt32(4, this.SessionOpenForbiddenReason);
      writer.writeInt32(5, this.TimelineOpenForbiddenReason);
      writer.writeInt32(6, this.BeenPromptTimes);
      writer.writeInt32(7, this.QrcodeOpenForbiddenReason);
      if (this.AppOpenForbiddenUrl != null) {
        writer.writeString(8, this.AppOpenForbiddenUrl);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // The seven numeric sizes are added in one expression, and the string size is added
      // afterwards only when it is present. With a null AppOpenForbiddenUrl, the result is exactly
      // the seven numeric sizes.
      int size = 0 + ProtoSizeCalculator.computeInt64Size(1, this.RunningFlag) + ProtoSizeCalculator.computeInt32Size(2, this.StopServiceTime) + ProtoSizeCalculator.computeInt32Size(3, this.AppForbiddenReason) + ProtoSizeCalculator.computeInt32Size(4, this.SessionOpenForbiddenReason) + ProtoSizeCalculator.computeInt32Size(5, this.TimelineOpenForbiddenReason) + ProtoSizeCalculator.computeInt32Size(6, this.BeenPromptTimes) + ProtoSizeCalculator.computeInt32Size(7, this.QrcodeOpenForbiddenReason);
      if (this.AppOpenForbiddenUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.AppOpenForbiddenUrl);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // The object's own fields are overwritten only for the field numbers found in the bytes. A
      // field that is absent keeps its previous value.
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
      AppRunningFlagInfo info = (AppRunningFlagInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      // The type read for each case matches its write: 64-bit for field 1, 32-bit for fields 2 to
      // 7, and a string for field 8. Any other number returns -1.
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.RunningFlag = reader.readInt64(fieldNumber);
        return 0;
      case 2: 
        info.StopServiceTime = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        info.AppForbiddenReason = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        info.SessionOpenForbiddenReason = reader.readInt32(fieldNumber);
        return 0;
      case 5: 
        info.TimelineOpenForbiddenReason = reader.readInt32(fieldNumber);
        return 0;
      case 6: 
        info.BeenPromptTimes = reader.readInt32(fieldNumber);
        return 0;
      case 7: 
        info.QrcodeOpenForbiddenReason = reader.readInt32(fieldNumber);
        return 0;
      case 8: 
        info.AppOpenForbiddenUrl = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
