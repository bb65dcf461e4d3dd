/*
 * Carries a six-field protobuf message of five strings and one 32-bit integer, recommend_level at
 * field 2. Op code 0 writes the non-null strings and always writes the integer, and op code 1
 * returns the byte count of exactly that output. Op code 2 parses a byte array tag by tag, and op
 * code 3 stores one decoded field on the instance passed as args[1]. Nothing is required, so
 * absent fields stay null or 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGBizInfo
  extends BaseProtoBuf
{
  /**
   * Wire numbers: appid 1, recommend_level 2, recommend_note 3, app_nickname 4, app_username 5,
   * logo_url 6.
   */
  public String app_nickname;
  public String app_username;
  public String appid;
  public String logo_url;
  public int recommend_level;
  public String recommend_note;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.appid != null) {
        writer.writeString(1, this.appid);
      }
      // Written even at 0, so output is never empty; a new object encodes to two bytes, a tag and
      // a zero value.
      writer.writeInt32(2, this.recommend_level);
      if (this.recommend_note != null) {
        writer.writeString(3, this.recommend_note);
      }
      if (this.app_nickname != null) {
        writer.writeString(4, this.app_nickname);
      }
      if (this.app_username != null) {
        writer.writeString(5, this.app_username);
      }
      if (this.logo_url != null) {
        writer.writeString(6, this.logo_url);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.appid != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.appid);
      }
      // Counted unconditionally to match the write; for recommend_level 300 the varint needs two
      // bytes, giving 3 with the tag.
      size = size + ProtoSizeCalculator.computeInt32Size(2, this.recommend_level);
      if (this.recommend_note != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, this.recommend_note);
      }
      if (this.app_nickname != null) {
        size = size + ProtoSizeCalculator.computeStringSize(4, this.app_nickname);
      }
      if (this.app_username != null) {
        size = size + ProtoSizeCalculator.computeStringSize(5, this.app_username);
      }
      if (this.logo_url != null) {
        size = size + ProtoSizeCalculator.computeStringSize(6, this.logo_url);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          // Skipping keeps an unknown field from stopping the parse.
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayIBGBizInfo info = (PayIBGBizInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        info.appid = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.recommend_level = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        info.recommend_note = reader.readString(fieldNumber);
        return 0;
      case 4: 
        info.app_nickname = reader.readString(fieldNumber);
        return 0;
      case 5: 
        info.app_username = reader.readString(fieldNumber);
        return 0;
      case 6: 
        info.logo_url = reader.readString(fieldNumber);
        return 0;
      default: 
        // -1 marks a field number this message does not define.
        return -1;
      }
    }
    return -1;
  }
}
