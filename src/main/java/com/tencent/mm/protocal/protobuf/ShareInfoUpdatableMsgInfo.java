/*
 * Serializes and parses a record of five display strings plus two integers, update_peroid and
 * state, with the mode-switched op used by these message classes: 0 writes, 1 sizes, 2 parses a
 * byte array, 3 stores one field into a target. The strings are fields 1 to 5 and are left out
 * when null, while both integers are written, zero included. No field is required, and mode 2
 * resets nothing first, so on a reused instance any field absent from the input keeps its earlier
 * value.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ShareInfoUpdatableMsgInfo extends BaseProtoBuf
{
  public String content;
  public String content_color;
  public String remind_wording;
  public int state;
  public String toast_button_wording;
  public String toast_content;
  public int update_peroid;

  // mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int mode, Object... args)
    throws IOException
  {
    int result = 0;
    if (mode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The size branch repeats these same null checks in the same order, so its total matches the
      // bytes written here.
      if (this.content != null)
        writer.writeString(1, this.content);
      if (this.content_color != null)
        writer.writeString(2, this.content_color);
      if (this.toast_content != null)
        writer.writeString(3, this.toast_content);
      if (this.toast_button_wording != null)
        writer.writeString(4, this.toast_button_wording);
      if (this.remind_wording != null)
        writer.writeString(5, this.remind_wording);
      // update_peroid and state are written unconditionally, so a zero value still takes up bytes.
      writer.writeInt(6, this.update_peroid);
      writer.writeInt(7, this.state);
    }
    else if (mode == 1)
    {
      int size = 0;
      // The first present string starts the sum and later ones add to it, giving 0 when all five
      // are null.
      if (this.content != null)
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.content);
      if (this.content_color != null)
        size += ProtoSizeCalculator.computeStringSize(2, this.content_color);
      if (this.toast_content != null)
        size += ProtoSizeCalculator.computeStringSize(3, this.toast_content);
      if (this.toast_button_wording != null)
        size += ProtoSizeCalculator.computeStringSize(4, this.toast_button_wording);
      if (this.remind_wording != null)
        size += ProtoSizeCalculator.computeStringSize(5, this.remind_wording);
      // Example: with all five strings null, the result is just the two integer terms for fields 6
      // and 7.
      result = size + ProtoSizeCalculator.computeIntSize(6, this.update_peroid) + ProtoSizeCalculator.computeIntSize(7, this.state);
    }
    else if (mode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Loops while the next field number is positive, handing each one to the inherited
      // populateBuilderWithField.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        // Field numbers it does not accept are skipped, so extra data in the input does not stop
        // parsing.
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
    }
    else if (mode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShareInfoUpdatableMsgInfo info = (ShareInfoUpdatableMsgInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default:
        // -1 reports that this field number is not one of the seven stored here.
        result = -1;
        break;
      case 1:
        info.content = reader.readString(fieldNumber);
        break;
      case 2:
        info.content_color = reader.readString(fieldNumber);
        break;
      case 3:
        info.toast_content = reader.readString(fieldNumber);
        break;
      case 4:
        info.toast_button_wording = reader.readString(fieldNumber);
        break;
      case 5:
        info.remind_wording = reader.readString(fieldNumber);
        break;
      case 6:
        info.update_peroid = reader.readInt(fieldNumber);
        break;
      case 7:
        // As the last case it needs no break; control leaves the switch with result still 0.
        info.state = reader.readInt(fieldNumber);
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
