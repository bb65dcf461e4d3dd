/*
 * Encodes and decodes a message with a username string at field 1 and two ints, VersionType at 2
 * and AppVersion at 3, through one op method. Operation 0 writes them, 1 totals their size, 2
 * parses bytes, and 3 reads one field into the target instance.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ShowOutItem extends BaseProtoBuf
{
  public int AppVersion;
  public int VersionType;
  public String username;

  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.username != null)
        writer.writeString(1, this.username);
      // Both ints are always written, even when 0, while username is written only when non-null.
      writer.writeInt(2, this.VersionType);
      writer.writeInt(3, this.AppVersion);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.username != null)
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.username);
      // The two int sizes are always added, matching operation 0, so the size is never 0 even with
      // username null.
      return size + ProtoSizeCalculator.computeIntSize(2, this.VersionType) + ProtoSizeCalculator.computeIntSize(3, this.AppVersion);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Unread fields are skipped, and parsing stops at the first field number of 0 or less.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShowOutItem item = (ShowOutItem)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      int result;
      switch (fieldNumber)
      {
      // Returns -1 for field numbers outside 1 to 3.
      default:
        result = -1;
        break;
      case 1:
        item.username = reader.readString(fieldNumber);
        result = 0;
        break;
      case 2:
        item.VersionType = reader.readInt(fieldNumber);
        result = 0;
        break;
      case 3:
        item.AppVersion = reader.readInt(fieldNumber);
        result = 0;
        break;
      }
      return result;
    }
    return -1;
  }
}
