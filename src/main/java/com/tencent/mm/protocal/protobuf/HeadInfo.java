/*
 * Encodes and decodes a seven-field header: four optional strings (DeviceModel, OSName, Revision,
 * OSVersion) and three integers (ReportTime, Uin, ClientVersion). op dispatches on opCode: 0
 * writes fields 1 to 7 in order, 1 returns their encoded size, 2 parses a byte array field by
 * field, and 3 assigns one field to the HeadInfo in args[1]. Strings are skipped when null and the
 * integers are always written, and the size branch follows the same rule.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class HeadInfo extends BaseProtoBuf
{
  public int ClientVersion;
  public String DeviceModel;
  public String OSName;
  public String OSVersion;
  public int ReportTime;
  public String Revision;
  public int Uin;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.DeviceModel != null) {
        writer.writeString(1, this.DeviceModel);
      }
      if (this.OSName != null) {
        writer.writeString(2, this.OSName);
      }
      // The three integers are written even when zero, so fields 3 to 5 are always present in the
      // output.
      writer.writeInt32(3, this.ReportTime);
      writer.writeInt32(4, this.Uin);
      writer.writeInt32(5, this.ClientVersion);
      if (this.Revision != null) {
        writer.writeString(6, this.Revision);
      }
      if (this.OSVersion != null) {
        writer.writeString(7, this.OSVersion);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // The running total alternates between i and size, each optional string adding onto
      // whichever holds the latest value; with only OSName set, size stays 0, i becomes the OSName
      // size, the three integer sizes are added, and i is returned unchanged after fields 6 and 7
      // add nothing.
      int i = 0;
      int size = i;
      if (this.DeviceModel != null) {
        size = i + ProtoSizeCalculator.computeStringSize(1, this.DeviceModel);
      }
      i = size;
      if (this.OSName != null) {
        i = size + ProtoSizeCalculator.computeStringSize(2, this.OSName);
      }
      i = i + ProtoSizeCalculator.computeInt32Size(3, this.ReportTime) + ProtoSizeCalculator.computeInt32Size(4, this.Uin) + ProtoSizeCalculator.computeInt32Size(5, this.ClientVersion);
      size = i;
      if (this.Revision != null) {
        size = i + ProtoSizeCalculator.computeStringSize(6, this.Revision);
      }
      i = size;
      if (this.OSVersion != null) {
        i = size + ProtoSizeCalculator.computeStringSize(7, this.OSVersion);
      }
      return i;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      // A field number of zero or below ends parsing; unaccepted fields are skipped rather than
      // stopping the loop.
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
      HeadInfo info = (HeadInfo)args[1];
      int tag = ((Integer)args[2]).intValue();
      switch (tag)
      {
      default: 
        return -1;
      case 1: 
        info.DeviceModel = reader.readString(tag);
        return 0;
      case 2: 
        info.OSName = reader.readString(tag);
        return 0;
      case 3: 
        info.ReportTime = reader.readInt32(tag);
        return 0;
      case 4: 
        info.Uin = reader.readInt32(tag);
        return 0;
      case 5: 
        info.ClientVersion = reader.readInt32(tag);
        return 0;
      case 6: 
        info.Revision = reader.readString(tag);
        return 0;
      case 7: 
        info.OSVersion = reader.readString(tag);
        return 0;
      }
    }
    return -1;
  }
}
