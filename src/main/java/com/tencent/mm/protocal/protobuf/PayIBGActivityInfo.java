/*
 * Encodes and decodes an eighteen-field protobuf message made of eleven strings, four 64-bit
 * integers and three 32-bit integers. Strings go on the wire only when non-null, while every
 * integer is written on each call, so a fresh object still produces seven integer fields at zero.
 * Writing and sizing walk the fields in the same ascending order. Parsing feeds each tag of a byte
 * array to populateBuilderWithField, and op code 3 stores one decoded value on the instance passed
 * in. No field is required.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGActivityInfo
  extends BaseProtoBuf
{
  /**
   * Wire numbers: url 1, wording 2, icon 3, btn_text 4, link_url 5, link_text 6, type 7, title 8,
   * activity_id 9, activity_type 10, small_title 11, award_id 12, send_record_id 13,
   * user_record_id 14, activity_tinyapp_username 15, activity_tinyapp_path 16, activity_mch_id 17,
   * activity_tinyapp_version 18.
   */
  public long activity_id;
  public long activity_mch_id;
  public String activity_tinyapp_path;
  public String activity_tinyapp_username;
  public int activity_tinyapp_version;
  public long activity_type;
  public long award_id;
  public String btn_text;
  public String icon;
  public String link_text;
  public String link_url;
  public int send_record_id;
  public String small_title;
  public String title;
  public String type;
  public String url;
  public int user_record_id;
  public String wording;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.url != null) {
        writer.writeString(1, this.url);
      }
      if (this.wording != null) {
        writer.writeString(2, this.wording);
      }
      if (this.icon != null) {
        writer.writeString(3, this.icon);
      }
      if (this.btn_text != null) {
        writer.writeString(4, this.btn_text);
      }
      if (this.link_url != null) {
        writer.writeString(5, this.link_url);
      }
      if (this.link_text != null) {
        writer.writeString(6, this.link_text);
      }
      if (this.type != null) {
        writer.writeString(7, this.type);
      }
      if (this.title != null) {
        writer.writeString(8, this.title);
      }
      // Written even when zero, unlike the strings, because a long has no absent state here.
      writer.writeInt64(9, this.activity_id);
      writer.writeInt64(10, this.activity_type);
      if (this.small_title != null) {
        writer.writeString(11, this.small_title);
      }
      writer.writeInt64(12, this.award_id);
      // These two are 32-bit; under standard protobuf int32 encoding a negative value still takes
      // ten bytes plus the tag.
      writer.writeInt32(13, this.send_record_id);
      writer.writeInt32(14, this.user_record_id);
      if (this.activity_tinyapp_username != null) {
        writer.writeString(15, this.activity_tinyapp_username);
      }
      if (this.activity_tinyapp_path != null) {
        writer.writeString(16, this.activity_tinyapp_path);
      }
      // From field 16 upward the tag needs two bytes under protobuf varint encoding, since field
      // << 3 reaches 128 at field 16.
      writer.writeInt64(17, this.activity_mch_id);
      writer.writeInt32(18, this.activity_tinyapp_version);
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.url != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.url);
      }
      if (this.wording != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.wording);
      }
      if (this.icon != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, this.icon);
      }
      if (this.btn_text != null) {
        size = size + ProtoSizeCalculator.computeStringSize(4, this.btn_text);
      }
      if (this.link_url != null) {
        size = size + ProtoSizeCalculator.computeStringSize(5, this.link_url);
      }
      if (this.link_text != null) {
        size = size + ProtoSizeCalculator.computeStringSize(6, this.link_text);
      }
      if (this.type != null) {
        size = size + ProtoSizeCalculator.computeStringSize(7, this.type);
      }
      if (this.title != null) {
        size = size + ProtoSizeCalculator.computeStringSize(8, this.title);
      }
      size = size + ProtoSizeCalculator.computeInt64Size(9, this.activity_id) + ProtoSizeCalculator.computeInt64Size(10, this.activity_type);
      if (this.small_title != null) {
        size = size + ProtoSizeCalculator.computeStringSize(11, this.small_title);
      }
      size = size + ProtoSizeCalculator.computeInt64Size(12, this.award_id) + ProtoSizeCalculator.computeInt32Size(13, this.send_record_id) + ProtoSizeCalculator.computeInt32Size(14, this.user_record_id);
      if (this.activity_tinyapp_username != null) {
        size = size + ProtoSizeCalculator.computeStringSize(15, this.activity_tinyapp_username);
      }
      if (this.activity_tinyapp_path != null) {
        size = size + ProtoSizeCalculator.computeStringSize(16, this.activity_tinyapp_path);
      }
      // Each term mirrors a write above. Example: for a new object with every string null, fields
      // 9, 10, 12, 13 and 14 each cost a one-byte tag plus one zero byte, 10 bytes, and fields 17
      // and 18 a two-byte tag plus one byte, 6 bytes, so the result is 16.
      return size + ProtoSizeCalculator.computeInt64Size(17, this.activity_mch_id) + ProtoSizeCalculator.computeInt32Size(18, this.activity_tinyapp_version);
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        // Unrecognised tags are skipped so the loop can reach later fields.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayIBGActivityInfo info = (PayIBGActivityInfo)args[1];
      // The target comes from args[1], not this, so this dispatch fills whichever instance the
      // caller passes; the parse branch passes this.
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        info.url = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.wording = reader.readString(fieldNumber);
        return 0;
      case 3: 
        info.icon = reader.readString(fieldNumber);
        return 0;
      case 4: 
        info.btn_text = reader.readString(fieldNumber);
        return 0;
      case 5: 
        info.link_url = reader.readString(fieldNumber);
        return 0;
      case 6: 
        info.link_text = reader.readString(fieldNumber);
        return 0;
      case 7: 
        info.type = reader.readString(fieldNumber);
        return 0;
      case 8: 
        info.title = reader.readString(fieldNumber);
        return 0;
      case 9: 
        info.activity_id = reader.readInt64(fieldNumber);
        return 0;
      case 10: 
        info.activity_type = reader.readInt64(fieldNumber);
        return 0;
      case 11: 
        info.small_title = reader.readString(fieldNumber);
        return 0;
      case 12: 
        info.award_id = reader.readInt64(fieldNumber);
        return 0;
      case 13: 
        info.send_record_id = reader.readInt32(fieldNumber);
        return 0;
      case 14: 
        info.user_record_id = reader.readInt32(fieldNumber);
        return 0;
      case 15: 
        info.activity_tinyapp_username = reader.readString(fieldNumber);
        return 0;
      case 16: 
        info.activity_tinyapp_path = reader.readString(fieldNumber);
        return 0;
      case 17: 
        info.activity_mch_id = reader.readInt64(fieldNumber);
        return 0;
      case 18: 
        info.activity_tinyapp_version = reader.readInt32(fieldNumber);
        return 0;
      default: 
        // Any other field number returns -1 and leaves the target untouched.
        return -1;
      }
    }
    return -1;
  }
}
