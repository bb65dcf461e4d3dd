/*
 * Maps a response message between its Java fields and a tagged binary form through a single op
 * method keyed by an operation code. Code 0 writes each field under its field number, 1 sums the
 * encoded size of the same fields, 2 parses a byte array, and 3 stores one field from a reader
 * into a target object. The parse path loops over field numbers and hands each to the inherited
 * populateBuilderWithField, passing this object as the target, and skips a field when that call
 * returns false. The write and size paths test the same fields for null in the same order, so the
 * size reported matches what is written. BaseResponse is required on both the write and parse
 * paths.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetRealnameWordingRsp extends ResponseProtoBuf
{
  public String bind_card_sub_title;
  public String bind_card_title;
  public String bind_card_verify_alert_view_content;
  public String bind_card_verify_alert_view_right_button_text;
  public String bind_card_verify_subtitle;
  public String bind_card_verify_title;
  public String bind_id_sub_title;
  public String bind_id_title;
  public long cache_time;
  public String extral_wording;
  /**
   * Starts as an empty list rather than null because the parse case appends to it, and the write
   * and size paths pass it as it is.
   */
  public LinkedList<String> header_titles = new LinkedList();
  public boolean is_show_bind_card;
  public boolean is_show_bind_card_verify;
  public boolean is_show_bind_card_verify_alert_view;
  public boolean is_show_bind_id;
  public boolean need_agree_duty;
  public boolean question_answer_switch;
  public String question_answer_url;
  public int retcode;
  public String retmsg;

  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Stays 0 for writes, parses and handled fields; it is set to -1 only for an unknown field
    // number in case 3 or an unknown opCode.
    int result = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The required-field check runs before anything is written, so a missing BaseResponse throws
      // before this method has passed anything to the writer.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // retcode, the booleans and cache_time have no null state, so the writer is called for them
      // every time, even when they hold 0 or false; only the String fields are skipped when null.
      writer.writeInt(2, this.retcode);
      if (this.retmsg != null)
        writer.writeString(3, this.retmsg);
      if (this.bind_card_title != null)
        writer.writeString(4, this.bind_card_title);
      if (this.bind_card_sub_title != null)
        writer.writeString(5, this.bind_card_sub_title);
      if (this.bind_id_title != null)
        writer.writeString(6, this.bind_id_title);
      if (this.bind_id_sub_title != null)
        writer.writeString(7, this.bind_id_sub_title);
      if (this.extral_wording != null)
        writer.writeString(8, this.extral_wording);
      writer.writeBoolean(9, this.question_answer_switch);
      if (this.question_answer_url != null)
        writer.writeString(10, this.question_answer_url);
      writer.writeLong(11, this.cache_time);
      writer.writeBoolean(12, this.is_show_bind_card);
      writer.writeBoolean(13, this.is_show_bind_id);
      writer.writeBoolean(14, this.is_show_bind_card_verify);
      if (this.bind_card_verify_title != null)
        writer.writeString(15, this.bind_card_verify_title);
      if (this.bind_card_verify_subtitle != null)
        writer.writeString(16, this.bind_card_verify_subtitle);
      if (this.bind_card_verify_alert_view_right_button_text != null)
        writer.writeString(17, this.bind_card_verify_alert_view_right_button_text);
      if (this.bind_card_verify_alert_view_content != null)
        writer.writeString(18, this.bind_card_verify_alert_view_content);
      writer.writeBoolean(19, this.is_show_bind_card_verify_alert_view);
      writer.writeList(20, 1, this.header_titles);
      writer.writeBoolean(21, this.need_agree_duty);
    }
    else if (opCode == 1)
    {
      // Each term here mirrors one write in case 0 with the same field number and null test, so a
      // field added to one branch must be added to the other.
      int size = 0;
      if (this.BaseResponse != null)
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      size += ProtoSizeCalculator.computeIntSize(2, this.retcode);
      if (this.retmsg != null)
        size += ProtoSizeCalculator.computeStringSize(3, this.retmsg);
      if (this.bind_card_title != null)
        size += ProtoSizeCalculator.computeStringSize(4, this.bind_card_title);
      if (this.bind_card_sub_title != null)
        size += ProtoSizeCalculator.computeStringSize(5, this.bind_card_sub_title);
      if (this.bind_id_title != null)
        size += ProtoSizeCalculator.computeStringSize(6, this.bind_id_title);
      if (this.bind_id_sub_title != null)
        size += ProtoSizeCalculator.computeStringSize(7, this.bind_id_sub_title);
      if (this.extral_wording != null)
        size += ProtoSizeCalculator.computeStringSize(8, this.extral_wording);
      size += ProtoSizeCalculator.computeBooleanSize(9, this.question_answer_switch);
      if (this.question_answer_url != null)
        size += ProtoSizeCalculator.computeStringSize(10, this.question_answer_url);
      size += ProtoSizeCalculator.computeLongSize(11, this.cache_time);
      size += ProtoSizeCalculator.computeBooleanSize(12, this.is_show_bind_card);
      size += ProtoSizeCalculator.computeBooleanSize(13, this.is_show_bind_id);
      size += ProtoSizeCalculator.computeBooleanSize(14, this.is_show_bind_card_verify);
      if (this.bind_card_verify_title != null)
        size += ProtoSizeCalculator.computeStringSize(15, this.bind_card_verify_title);
      if (this.bind_card_verify_subtitle != null)
        size += ProtoSizeCalculator.computeStringSize(16, this.bind_card_verify_subtitle);
      if (this.bind_card_verify_alert_view_right_button_text != null)
        size += ProtoSizeCalculator.computeStringSize(17, this.bind_card_verify_alert_view_right_button_text);
      if (this.bind_card_verify_alert_view_content != null)
        size += ProtoSizeCalculator.computeStringSize(18, this.bind_card_verify_alert_view_content);
      // The last three fields are added in one expression; field 20 is sized with the same extra
      // argument 1 that writeList receives in case 0.
      result = size + ProtoSizeCalculator.computeBooleanSize(19, this.is_show_bind_card_verify_alert_view) + ProtoSizeCalculator.computeListSize(20, 1, this.header_titles) + ProtoSizeCalculator.computeBooleanSize(21, this.need_agree_duty);
    }
    else if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared first because case 20 appends; parsing the same titles twice into one object
      // without this would turn [a] into [a, a].
      this.header_titles.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Reads field numbers until getNextFieldNumber returns one that is not positive, handing
      // each to populateBuilderWithField with this object as the target.
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        // When the call returns false, skipUnknownField moves the reader past that field so the
        // next pass starts at the following tag.
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      // Checked only after the loop, since field 1 may appear anywhere in the data; data without
      // it fails even if every other field parsed.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
    }
    else if (opCode == 3)
    {
      // args holds the reader, the object to fill and the boxed field number, in that order.
      CodedReader reader = (CodedReader)args[0];
      GetRealnameWordingRsp target = (GetRealnameWordingRsp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default:
        // -1 tells the caller that this field number is not one of 1 to 21.
        result = -1;
        break;
      case 1:
      {
        // readMessages yields the raw bytes of each embedded message for this field; each one is
        // decoded into a new BaseResponse through a reader of its own.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // The loop has an empty body: it keeps passing the next nested field number to
          // populateBuilderWithField and stops only when that call returns false.
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(nestedReader)));
          // Assigned inside the loop, so with two entries the second replaces the first, and an
          // empty list leaves target.BaseResponse as it was.
          target.BaseResponse = baseResponse;
        }
        break;
      }
      case 2:
        target.retcode = reader.readInt(fieldNumber);
        break;
      case 3:
        target.retmsg = reader.readString(fieldNumber);
        break;
      case 4:
        target.bind_card_title = reader.readString(fieldNumber);
        break;
      case 5:
        target.bind_card_sub_title = reader.readString(fieldNumber);
        break;
      case 6:
        target.bind_id_title = reader.readString(fieldNumber);
        break;
      case 7:
        target.bind_id_sub_title = reader.readString(fieldNumber);
        break;
      case 8:
        target.extral_wording = reader.readString(fieldNumber);
        break;
      case 9:
        target.question_answer_switch = reader.readBoolean(fieldNumber);
        break;
      case 10:
        target.question_answer_url = reader.readString(fieldNumber);
        break;
      case 11:
        target.cache_time = reader.readLong(fieldNumber);
        break;
      case 12:
        target.is_show_bind_card = reader.readBoolean(fieldNumber);
        break;
      case 13:
        target.is_show_bind_id = reader.readBoolean(fieldNumber);
        break;
      case 14:
        target.is_show_bind_card_verify = reader.readBoolean(fieldNumber);
        break;
      case 15:
        target.bind_card_verify_title = reader.readString(fieldNumber);
        break;
      case 16:
        target.bind_card_verify_subtitle = reader.readString(fieldNumber);
        break;
      case 17:
        target.bind_card_verify_alert_view_right_button_text = reader.readString(fieldNumber);
        break;
      case 18:
        target.bind_card_verify_alert_view_content = reader.readString(fieldNumber);
        break;
      case 19:
        target.is_show_bind_card_verify_alert_view = reader.readBoolean(fieldNumber);
        break;
      case 20:
        // Field 20 appends instead of assigning, so repeated entries build the list in the order
        // read; "x" then "y" gives [x, y].
        target.header_titles.add(reader.readString(fieldNumber));
        break;
      case 21:
        target.need_agree_duty = reader.readBoolean(fieldNumber);
        break;
      }
    }
    else
    {
      // Any opCode outside 0 to 3 does nothing and returns -1.
      result = -1;
    }

    return result;
  }
}
