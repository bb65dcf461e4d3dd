/*
 * Encodes and decodes a message with three optional string fields, numbered 1 to 3, through a
 * single op method. Operation 0 writes the non-null strings in field order, 1 totals their encoded
 * size, 2 parses a byte array, and 3 reads one field into the target instance. No field is
 * required, so empty input leaves all three strings as they were.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ShowMessage extends BaseProtoBuf
{
  public String right_button_url;
  public String left_button_wording;
  public String right_button_wording;

  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // A null string is left out entirely, so on decoding it stays null and is not read back as
      // an empty string.
      if (this.left_button_wording != null)
        writer.writeString(1, this.left_button_wording);
      if (this.right_button_wording != null)
        writer.writeString(2, this.right_button_wording);
      if (this.right_button_url != null)
        writer.writeString(3, this.right_button_url);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      // Adds each string's size only under the same null check as operation 0; with all three null
      // the size is 0.
      if (this.left_button_wording != null)
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.left_button_wording);
      int total = size;
      if (this.right_button_wording != null)
        total = size + ProtoSizeCalculator.computeStringSize(2, this.right_button_wording);
      size = total;
      if (this.right_button_url != null)
        size = total + ProtoSizeCalculator.computeStringSize(3, this.right_button_url);
      return size;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Parsing ends at the first field number of 0 or less, with no check for required fields.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShowMessage message = (ShowMessage)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      int result;
      switch (fieldNumber)
      {
      // A field number other than 1 to 3 returns -1.
      default:
        result = -1;
        break;
      case 1:
        message.left_button_wording = reader.readString(fieldNumber);
        result = 0;
        break;
      case 2:
        message.right_button_wording = reader.readString(fieldNumber);
        result = 0;
        break;
      case 3:
        message.right_button_url = reader.readString(fieldNumber);
        result = 0;
        break;
      }
      return result;
    }
    return -1;
  }
}
