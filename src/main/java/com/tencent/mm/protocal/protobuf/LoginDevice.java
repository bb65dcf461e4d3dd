/*
 * Encodes, measures and decodes a device record made of three optional strings (uuid, devicename
 * and devicetype as fields 1 to 3) and an int lasttime as field 4. The op method's first argument
 * picks the action. Operation 3 assigns one decoded field to the given target and returns -1 for
 * unknown numbers.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LoginDevice extends BaseProtoBuf
{
  public String devicename;
  public String devicetype;
  public int lasttime;
  public String uuid;

  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.uuid != null)
        writer.writeString(1, this.uuid);
      if (this.devicename != null)
        writer.writeString(2, this.devicename);
      if (this.devicetype != null)
        writer.writeString(3, this.devicetype);
      // lasttime is written unconditionally, so a zero value still produces field 4, while null
      // strings are left out.
      writer.writeInt32(4, this.lasttime);
    }
    else if (operation == 1)
    {
      // Example: if only devicetype is set, size stays 0 after the first two checks, and then the
      // devicetype and lasttime sizes are added.
      int size;
      if (this.uuid != null)
        size = ProtoSizeCalculator.computeStringSize(1, this.uuid) + 0;
      else
        size = 0;
      if (this.devicename != null)
        size += ProtoSizeCalculator.computeStringSize(2, this.devicename);
      result = (this.devicetype != null ? size + ProtoSizeCalculator.computeStringSize(3, this.devicetype) : size)
        + ProtoSizeCalculator.computeInt32Size(4, this.lasttime);
    }
    else if (operation == 2)
    {
      byte[] payload = (byte[])args[0];
      CodedReader reader = new CodedReader(payload, unknownTagHandler);
      // Fields are read until getNextFieldNumber yields zero or less; unhandled ones are skipped
      // rather than failing the parse.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LoginDevice device = (LoginDevice)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      // A repeated field overwrites the earlier value, so the last occurrence is kept.
      case 1:
        device.uuid = reader.readString(fieldNumber);
        break;
      case 2:
        device.devicename = reader.readString(fieldNumber);
        break;
      case 3:
        device.devicetype = reader.readString(fieldNumber);
        break;
      case 4:
        device.lasttime = reader.readInt32(fieldNumber);
        break;
      default:
        result = -1;
        break;
      }
    }
    else
    {
      // Operation codes outside 0 to 3 return -1 without touching any field.
      result = -1;
    }
    return result;
  }
}
