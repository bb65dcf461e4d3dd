/*
 * Serializes a location record of nine protobuf fields: province and city, latitude, longitude, a
 * 64-bit timestamp and four more strings. Strings are written and counted only when non-null,
 * while the two doubles and the timestamp are always emitted, even at zero. Parsing reads tags
 * from a byte array and hands each to populateBuilderWithField, and op code 3 stores one decoded
 * value on the instance passed in. No field is required, so an empty array yields an object with
 * all defaults.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayGenActionLocation
  extends BaseProtoBuf
{
  /**
   * Wire numbers follow the write order, not this declaration order: province 1, city 2, latitude
   * 3, longitude 4, location_timestamp 5, encrypt_latitude 6, encrypt_longitude 7,
   * encrypt_userinfo 8, encrypt_key 9.
   */
  public String city;
  public String encrypt_key;
  public String encrypt_latitude;
  public String encrypt_longitude;
  public String encrypt_userinfo;
  public double latitude;
  public long location_timestamp;
  public double longitude;
  public String province;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.province != null) {
        writer.writeString(1, this.province);
      }
      if (this.city != null) {
        writer.writeString(2, this.city);
      }
      // Primitives have no null state here, so they are written unconditionally and a default 0.0
      // still costs bytes.
      writer.writeDouble(3, this.latitude);
      writer.writeDouble(4, this.longitude);
      writer.writeInt64(5, this.location_timestamp);
      if (this.encrypt_latitude != null) {
        writer.writeString(6, this.encrypt_latitude);
      }
      if (this.encrypt_longitude != null) {
        writer.writeString(7, this.encrypt_longitude);
      }
      if (this.encrypt_userinfo != null) {
        writer.writeString(8, this.encrypt_userinfo);
      }
      if (this.encrypt_key != null) {
        writer.writeString(9, this.encrypt_key);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.province != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.province);
      }
      if (this.city != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.city);
      }
      // Must mirror the write path field for field, since a parent's length prefix would come from
      // this value. Example: with every string null, each double takes a one-byte tag plus eight
      // bytes and a zero timestamp a tag plus one byte, so the total is 9 + 9 + 2 = 20.
      size = size + ProtoSizeCalculator.computeDoubleSize(3, this.latitude) + ProtoSizeCalculator.computeDoubleSize(4, this.longitude) + ProtoSizeCalculator.computeInt64Size(5, this.location_timestamp);
      if (this.encrypt_latitude != null) {
        size = size + ProtoSizeCalculator.computeStringSize(6, this.encrypt_latitude);
      }
      if (this.encrypt_longitude != null) {
        size = size + ProtoSizeCalculator.computeStringSize(7, this.encrypt_longitude);
      }
      if (this.encrypt_userinfo != null) {
        size = size + ProtoSizeCalculator.computeStringSize(8, this.encrypt_userinfo);
      }
      if (this.encrypt_key != null) {
        size = size + ProtoSizeCalculator.computeStringSize(9, this.encrypt_key);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          // A tag that populateBuilderWithField does not take is skipped rather than failing, so
          // input with unknown field numbers still parses.
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayGenActionLocation location = (PayGenActionLocation)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        location.province = reader.readString(fieldNumber);
        return 0;
      case 2: 
        location.city = reader.readString(fieldNumber);
        return 0;
      case 3: 
        location.latitude = reader.readDouble(fieldNumber);
        return 0;
      case 4: 
        location.longitude = reader.readDouble(fieldNumber);
        return 0;
      case 5: 
        location.location_timestamp = reader.readInt64(fieldNumber);
        return 0;
      case 6: 
        location.encrypt_latitude = reader.readString(fieldNumber);
        return 0;
      case 7: 
        location.encrypt_longitude = reader.readString(fieldNumber);
        return 0;
      case 8: 
        location.encrypt_userinfo = reader.readString(fieldNumber);
        return 0;
      case 9: 
        location.encrypt_key = reader.readString(fieldNumber);
        return 0;
      default: 
        // Field numbers outside 1 to 9 return -1 and store nothing.
        return -1;
      }
    }
    return -1;
  }
}
