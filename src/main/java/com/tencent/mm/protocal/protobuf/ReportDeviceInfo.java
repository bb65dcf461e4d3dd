/*
 * Encodes and decodes a flat record of device details: six optional strings and three ints under
 * field numbers 1 to 9, with no nested messages. Writing and sizing walk the fields in number
 * order, skipping null strings but always including the ints, so the two branches stay consistent.
 * Parsing reads tags until getNextFieldNumber is non-positive and routes each one through
 * populateBuilderWithField. The per-field branch assigns the value straight into the target
 * object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReportDeviceInfo extends BaseProtoBuf
{
  /**
   * The int fields Device, ScreenWidth and ScreenHeight are always encoded, so 0 is written as a
   * value rather than left out.
   */
  public int Device;
  /**
   * Every String field is optional: null means it is omitted from both the output and the size.
   */
  public String DeviceBrand;
  public String DeviceModel;
  public String LanguageVersion;
  public String Manufacturer;
  public String OsName;
  public String OsVersion;
  public int ScreenHeight;
  public int ScreenWidth;

  // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result = 0;
    switch (opCode)
    {
    case 0:
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.Manufacturer != null)
        writer.writeString(1, this.Manufacturer);
      writer.writeInt32(2, this.Device);
      if (this.DeviceModel != null)
        writer.writeString(3, this.DeviceModel);
      if (this.DeviceBrand != null)
        writer.writeString(4, this.DeviceBrand);
      writer.writeInt32(5, this.ScreenWidth);
      writer.writeInt32(6, this.ScreenHeight);
      if (this.OsName != null)
        writer.writeString(7, this.OsName);
      if (this.OsVersion != null)
        writer.writeString(8, this.OsVersion);
      if (this.LanguageVersion != null)
        writer.writeString(9, this.LanguageVersion);
      break;
    }
    case 1:
    {
      // Builds the total in a local and copies it to result at the end. For example, with only
      // Manufacturer set, size = computeStringSize(1, Manufacturer) plus the int32 sizes for
      // fields 2, 5 and 6.
      int size = 0;
      if (this.Manufacturer != null)
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.Manufacturer);
      size = size + ProtoSizeCalculator.computeInt32Size(2, this.Device);
      if (this.DeviceModel != null)
        size += ProtoSizeCalculator.computeStringSize(3, this.DeviceModel);
      if (this.DeviceBrand != null)
        size += ProtoSizeCalculator.computeStringSize(4, this.DeviceBrand);
      // Fields 5 and 6 are summed in one step because neither is guarded by a null check.
      size = size + ProtoSizeCalculator.computeInt32Size(5, this.ScreenWidth) + ProtoSizeCalculator.computeInt32Size(6, this.ScreenHeight);
      if (this.OsName != null)
        size += ProtoSizeCalculator.computeStringSize(7, this.OsName);
      if (this.OsVersion != null)
        size += ProtoSizeCalculator.computeStringSize(8, this.OsVersion);
      if (this.LanguageVersion != null)
        size += ProtoSizeCalculator.computeStringSize(9, this.LanguageVersion);
      result = size;
      break;
    }
    case 2:
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
      {
        // No required-field check follows the loop, and nothing is reset before it. A field absent
        // from the input keeps whatever value the object already held.
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      break;
    }
    case 3:
    {
      CodedReader reader = (CodedReader)args[0];
      ReportDeviceInfo deviceInfo = (ReportDeviceInfo)args[1];
      // Holds the field number being handled; the same number is passed to each reader call, so
      // the read matches the tag.
      int intValue = ((Integer)args[2]).intValue();
      switch (intValue)
      {
      case 1:
        // A field repeated in the input is overwritten on each read, so its last value wins.
        deviceInfo.Manufacturer = reader.readString(intValue);
        break;
      case 2:
        deviceInfo.Device = reader.readInt32(intValue);
        break;
      case 3:
        deviceInfo.DeviceModel = reader.readString(intValue);
        break;
      case 4:
        deviceInfo.DeviceBrand = reader.readString(intValue);
        break;
      case 5:
        deviceInfo.ScreenWidth = reader.readInt32(intValue);
        break;
      case 6:
        deviceInfo.ScreenHeight = reader.readInt32(intValue);
        break;
      case 7:
        deviceInfo.OsName = reader.readString(intValue);
        break;
      case 8:
        deviceInfo.OsVersion = reader.readString(intValue);
        break;
      case 9:
        deviceInfo.LanguageVersion = reader.readString(intValue);
        break;
      default:
        // Field numbers outside 1 to 9 return -1.
        result = -1;
        break;
      }
      break;
    }
    default:
      result = -1;
      break;
    }
    return result;
  }
}
