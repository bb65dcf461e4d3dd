/*
 * Carries a location record through the four-mode op used for encoding, sizing and decoding. The
 * record holds province and city, two double coordinates, a long timestamp and five strings whose
 * names start with encrypt_. Mode 1 must count the same fields under the same null checks that
 * mode 0 writes, and modes 2 and 3 fill fields back from a CodedReader. The strings are optional
 * in the encoding, while the doubles and the timestamp are emitted every time.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ActionLocation
  extends BaseProtoBuf
{
  public String city;
  public String encrypt_cellinfo;
  public String encrypt_key;
  public String encrypt_latitude;
  public String encrypt_longitude;
  public String encrypt_userinfo;
  /**
   * The coordinates and the timestamp are primitives, so they are always encoded as fields 3 to 5,
   * and a value of 0 is still written.
   */
  public double latitude;
  public long location_timestamp;
  public double longitude;
  public String province;
  
  // mode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int mode, Object... args)
    throws IOException
  {
    if (mode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.province != null) {
        writer.writeString(1, this.province);
      }
      if (this.city != null) {
        writer.writeString(2, this.city);
      }
      // These three are written unconditionally between the optional strings, which keeps field
      // numbers ascending from 1 to 10.
      writer.writeDouble(3, this.latitude);
      writer.writeDouble(4, this.longitude);
      writer.writeLong(5, this.location_timestamp);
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
      if (this.encrypt_cellinfo != null) {
        writer.writeString(10, this.encrypt_cellinfo);
      }
      return 0;
    }
    if (mode == 1)
    {
      int size = 0;
      if (this.province != null) {
        // Plain assignment here gives the same result as += because size is still 0 at this point.
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.province);
      }
      if (this.city != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.city);
      }
      size += ProtoSizeCalculator.computeDoubleSize(3, this.latitude);
      size += ProtoSizeCalculator.computeDoubleSize(4, this.longitude);
      size += ProtoSizeCalculator.computeLongSize(5, this.location_timestamp);
      if (this.encrypt_latitude != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.encrypt_latitude);
      }
      if (this.encrypt_longitude != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.encrypt_longitude);
      }
      if (this.encrypt_userinfo != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.encrypt_userinfo);
      }
      if (this.encrypt_key != null) {
        size += ProtoSizeCalculator.computeStringSize(9, this.encrypt_key);
      }
      if (this.encrypt_cellinfo != null) {
        size += ProtoSizeCalculator.computeStringSize(10, this.encrypt_cellinfo);
      }
      return size;
    }
    if (mode == 2)
    {
      byte[] data = (byte[])args[0];
      // Parses into this instance, so fields not present in the data are left unchanged rather
      // than cleared.
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (;;)
      {
        int fieldNumber = getNextFieldNumber(reader);
        if (fieldNumber <= 0) {
          break;
        }
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (mode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Writes into the ActionLocation from args[1] for field number args[2]. Numbers 1 to 10 each
      // set one field and return 0; for example, 4 reads a double into longitude. Any other number
      // returns -1 and reads nothing.
      ActionLocation location = (ActionLocation)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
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
        location.location_timestamp = reader.readLong(fieldNumber);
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
      case 10: 
        location.encrypt_cellinfo = reader.readString(fieldNumber);
        return 0;
      }
    }
    // Reached for any mode outside 0 to 3.
    return -1;
  }
}
