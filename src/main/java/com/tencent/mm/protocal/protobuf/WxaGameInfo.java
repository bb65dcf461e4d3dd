/*
 * Describes a game entry with a user name, brand icon URL, integer app version and path, mapped to
 * protobuf fields 1 to 4. The strings are optional and skipped when null, while app_version is
 * always emitted, and the size branch repeats the same checks so size and write agree. Parsing
 * walks tags from the byte array into this object; single-field reads go into args[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaGameInfo
  extends BaseProtoBuf
{
  public int app_version;
  public String brand_icon_url;
  public String path;
  public String username;
  
  // operation: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.username != null) {
        writer.writeString(1, this.username);
      }
      if (this.brand_icon_url != null) {
        writer.writeString(2, this.brand_icon_url);
      }
      // app_version sits between two optional strings and is written even when 0.
      writer.writeInt(3, this.app_version);
      if (this.path != null) {
        writer.writeString(4, this.path);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.username != null) {
        // Sizes accumulate in field order; for instance, with every string null the result equals
        // the field-3 int size alone.
        size = ProtoSizeCalculator.computeStringSize(1, this.username) + 0;
      }
      if (this.brand_icon_url != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.brand_icon_url);
      }
      size += ProtoSizeCalculator.computeIntSize(3, this.app_version);
      if (this.path != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.path);
      }
      return size;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          // Skipping keeps the reader aligned when populateBuilderWithField does not take a field.
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      WxaGameInfo info = (WxaGameInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.username = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.brand_icon_url = reader.readString(fieldNumber);
        return 0;
      case 3: 
        // Field 3 is read as an int, matching the writeInt call for app_version.
        info.app_version = reader.readInt(fieldNumber);
        return 0;
      case 4: 
        info.path = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
