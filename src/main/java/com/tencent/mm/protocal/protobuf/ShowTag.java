/*
 * Encodes and decodes a message with eight fields: the strings id, wording, url, title, subTitle
 * and icon, a long category and an int actionType, numbered 1 to 8. One op method covers every
 * job. Operation 0 writes the non-null strings and both numbers in field order, 1 totals the same
 * encoded size, 2 parses a byte array, and 3 reads one field into the target instance. No field is
 * required.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ShowTag extends BaseProtoBuf
{
  public int actionType;
  /**
   * Written and read as a long at field 3, unlike actionType, which uses the int methods at field
   * 4.
   */
  public long category;
  public String icon;
  public String id;
  public String subTitle;
  public String title;
  public String url;
  public String wording;

  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.id != null)
        writer.writeString(1, this.id);
      if (this.wording != null)
        writer.writeString(2, this.wording);
      // category and actionType are always written, even when 0, so a decoded ShowTag gets them
      // back as 0 rather than missing.
      writer.writeLong(3, this.category);
      writer.writeInt(4, this.actionType);
      if (this.url != null)
        writer.writeString(5, this.url);
      if (this.title != null)
        writer.writeString(6, this.title);
      if (this.subTitle != null)
        writer.writeString(7, this.subTitle);
      if (this.icon != null)
        writer.writeString(8, this.icon);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.id != null)
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.id);
      int total = size;
      if (this.wording != null)
        total = size + ProtoSizeCalculator.computeStringSize(2, this.wording);
      // The long and int sizes are added unconditionally, matching operation 0, while each string
      // size is added only when that string is non-null.
      size = total + ProtoSizeCalculator.computeLongSize(3, this.category) + ProtoSizeCalculator.computeIntSize(4, this.actionType);
      total = size;
      if (this.url != null)
        total = size + ProtoSizeCalculator.computeStringSize(5, this.url);
      size = total;
      if (this.title != null)
        size = total + ProtoSizeCalculator.computeStringSize(6, this.title);
      total = size;
      if (this.subTitle != null)
        total = size + ProtoSizeCalculator.computeStringSize(7, this.subTitle);
      size = total;
      if (this.icon != null)
        size = total + ProtoSizeCalculator.computeStringSize(8, this.icon);
      // With every string null, this is just the size of fields 3 and 4.
      return size;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Parsing stops at the first field number of 0 or less; fields that populateBuilderWithField
      // does not take are skipped.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShowTag tag = (ShowTag)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      int result;
      switch (fieldNumber)
      {
      // A field number outside 1 to 8 returns -1.
      default:
        result = -1;
        break;
      case 1:
        tag.id = reader.readString(fieldNumber);
        result = 0;
        break;
      case 2:
        tag.wording = reader.readString(fieldNumber);
        result = 0;
        break;
      case 3:
        // Uses readLong to match writeLong in operation 0; reading field 3 as an int would not
        // match how it is written.
        tag.category = reader.readLong(fieldNumber);
        result = 0;
        break;
      case 4:
        tag.actionType = reader.readInt(fieldNumber);
        result = 0;
        break;
      case 5:
        tag.url = reader.readString(fieldNumber);
        result = 0;
        break;
      case 6:
        tag.title = reader.readString(fieldNumber);
        result = 0;
        break;
      case 7:
        tag.subTitle = reader.readString(fieldNumber);
        result = 0;
        break;
      case 8:
        tag.icon = reader.readString(fieldNumber);
        result = 0;
        break;
      }
      return result;
    }
    return -1;
  }
}
