/*
 * Holds eleven protobuf fields: a useruin, an appid, two longs named create_time and update_time,
 * reqkey and sendid strings, three integers for status, hb_type and hb_scope, and hb_key and
 * extmess strings. The write branch emits them in field-number order 1 to 11, skipping null
 * strings, while every int and long is always written. The size branch follows the same sequence
 * and checks, so the total matches the bytes produced. Parsing reads tags from the byte array into
 * this object, and single-field reads fill the object in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaHBInfo
  extends BaseProtoBuf
{
  public String appid;
  /**
   * create_time and update_time use the long calls in write, size and read as fields 3 and 4, so
   * all three branches must change together if their type does.
   */
  public long create_time;
  public String extmess;
  public String hb_key;
  public int hb_scope;
  public int hb_type;
  public String reqkey;
  public String sendid;
  public int status;
  public long update_time;
  public int useruin;
  
  // operation: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // useruin is field 1 and is written first, even when 0.
      writer.writeInt(1, this.useruin);
      if (this.appid != null) {
        writer.writeString(2, this.appid);
      }
      writer.writeLong(3, this.create_time);
      writer.writeLong(4, this.update_time);
      if (this.reqkey != null) {
        writer.writeString(5, this.reqkey);
      }
      if (this.sendid != null) {
        writer.writeString(6, this.sendid);
      }
      writer.writeInt(7, this.status);
      writer.writeInt(8, this.hb_type);
      writer.writeInt(9, this.hb_scope);
      if (this.hb_key != null) {
        writer.writeString(10, this.hb_key);
      }
      if (this.extmess != null) {
        writer.writeString(11, this.extmess);
      }
      return 0;
    }
    if (operation == 1)
    {
      // Size starts with the always-present field 1; null strings add nothing, so with all strings
      // null the result is the sum of the four int and two long field sizes.
      int size = ProtoSizeCalculator.computeIntSize(1, this.useruin) + 0;
      if (this.appid != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.appid);
      }
      // Adds the sizes of both long fields in one step, mirroring the two writeLong calls.
      size = size + ProtoSizeCalculator.computeLongSize(3, this.create_time) + ProtoSizeCalculator.computeLongSize(4, this.update_time);
      if (this.reqkey != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.reqkey);
      }
      if (this.sendid != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.sendid);
      }
      // The three int fields 7 to 9 are added together, as they are written back to back.
      size = size + ProtoSizeCalculator.computeIntSize(7, this.status) + ProtoSizeCalculator.computeIntSize(8, this.hb_type) + ProtoSizeCalculator.computeIntSize(9, this.hb_scope);
      if (this.hb_key != null) {
        size += ProtoSizeCalculator.computeStringSize(10, this.hb_key);
      }
      if (this.extmess != null) {
        size += ProtoSizeCalculator.computeStringSize(11, this.extmess);
      }
      return size;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        // When populateBuilderWithField returns false, the field's bytes are skipped so the next
        // tag is read correctly.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Reads into args[1]; each case matches the write call for that field number, and numbers
      // outside 1 to 11 return -1.
      WxaHBInfo info = (WxaHBInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.useruin = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        info.appid = reader.readString(fieldNumber);
        return 0;
      case 3: 
        info.create_time = reader.readLong(fieldNumber);
        return 0;
      case 4: 
        info.update_time = reader.readLong(fieldNumber);
        return 0;
      case 5: 
        info.reqkey = reader.readString(fieldNumber);
        return 0;
      case 6: 
        info.sendid = reader.readString(fieldNumber);
        return 0;
      case 7: 
        info.status = reader.readInt(fieldNumber);
        return 0;
      case 8: 
        info.hb_type = reader.readInt(fieldNumber);
        return 0;
      case 9: 
        info.hb_scope = reader.readInt(fieldNumber);
        return 0;
      case 10: 
        info.hb_key = reader.readString(fieldNumber);
        return 0;
      case 11: 
        info.extmess = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
