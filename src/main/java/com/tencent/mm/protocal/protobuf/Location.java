/*
 * Encodes and decodes a location message of sixteen fields: float coordinates and accuracy,
 * several int32 values, an optional ByteString ctx, and seven optional strings. In op, code 0
 * writes fields 1 to 16 in order, and code 1 sums their sizes under the same null checks. Code 2
 * parses a byte array field by field, and code 3 assigns one decoded field to a target object. No
 * field is checked for presence when parsing, so any subset of fields decodes without error.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Location extends BaseProtoBuf
{
  public String City;
  /**
   * Field 2; field 1 is Longitude, so on the wire longitude comes before latitude.
   */
  public float Latitude;
  public float Longitude;
  public float accuracy;
  public String country;
  /**
   * Optional raw bytes for field 13, omitted from output and size when null.
   */
  public ByteString ctx;
  public int loctype;
  public String poiAddress;
  public String poiAddressName;
  public String poiClassifyId;
  public int poiClassifyType;
  public int poiClickAble;
  public String poiInfoUrl;
  public String poiName;
  public int poiScale;
  public int score;
  
  /* opCode: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field */
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Numeric fields are written on every call, even at zero, while each string and ctx is
      // written only when non-null; with every string and ctx null, exactly eight fields go out:
      // 1, 2, 7, 9, 10, 11, 12 and 14.
      writer.writeFloat(1, this.Longitude);
      writer.writeFloat(2, this.Latitude);
      if (this.City != null) {
        writer.writeString(3, this.City);
      }
      if (this.poiName != null) {
        writer.writeString(4, this.poiName);
      }
      if (this.poiAddress != null) {
        writer.writeString(5, this.poiAddress);
      }
      if (this.poiClassifyId != null) {
        writer.writeString(6, this.poiClassifyId);
      }
      writer.writeInt32(7, this.poiClassifyType);
      if (this.poiInfoUrl != null) {
        writer.writeString(8, this.poiInfoUrl);
      }
      writer.writeInt32(9, this.poiScale);
      writer.writeInt32(10, this.poiClickAble);
      writer.writeInt32(11, this.loctype);
      writer.writeFloat(12, this.accuracy);
      if (this.ctx != null) {
        writer.writeBytes(13, this.ctx);
      }
      writer.writeInt32(14, this.score);
      if (this.poiAddressName != null) {
        writer.writeString(15, this.poiAddressName);
      }
      if (this.country != null) {
        writer.writeString(16, this.country);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Starts from the two float fields, which code 0 always writes, then adds each optional
      // field only under the same null check used when writing.
      int size = ProtoSizeCalculator.computeFloatSize(1, this.Longitude) + 0 + ProtoSizeCalculator.computeFloatSize(2, this.Latitude);
      if (this.City != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.City);
      }
      if (this.poiName != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.poiName);
      }
      if (this.poiAddress != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.poiAddress);
      }
      if (this.poiClassifyId != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.poiClassifyId);
      }
      size = size + ProtoSizeCalculator.computeInt32Size(7, this.poiClassifyType);
      if (this.poiInfoUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.poiInfoUrl);
      }
      // Adds the four always-written fields 9 to 12 in one step, matching the unconditional writes
      // in code 0.
      size = size + ProtoSizeCalculator.computeInt32Size(9, this.poiScale) + ProtoSizeCalculator.computeInt32Size(10, this.poiClickAble) + ProtoSizeCalculator.computeInt32Size(11, this.loctype) + ProtoSizeCalculator.computeFloatSize(12, this.accuracy);
      if (this.ctx != null) {
        size += ProtoSizeCalculator.computeBytesSize(13, this.ctx);
      }
      size += ProtoSizeCalculator.computeInt32Size(14, this.score);
      if (this.poiAddressName != null) {
        size += ProtoSizeCalculator.computeStringSize(15, this.poiAddressName);
      }
      if (this.country != null) {
        size += ProtoSizeCalculator.computeStringSize(16, this.country);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      // Loops until getNextFieldNumber returns 0 or less, skipping any field number that
      // populateBuilderWithField does not handle.
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      Location location = (Location)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      // Each case reads the wire type that code 0 uses for that field number, so changing a
      // field's type means changing the write, the size and this read together.
      switch (fieldNumber)
      {
      case 1: 
        location.Longitude = reader.readFloat(fieldNumber);
        return 0;
      case 2: 
        location.Latitude = reader.readFloat(fieldNumber);
        return 0;
      case 3: 
        location.City = reader.readString(fieldNumber);
        return 0;
      case 4: 
        location.poiName = reader.readString(fieldNumber);
        return 0;
      case 5: 
        location.poiAddress = reader.readString(fieldNumber);
        return 0;
      case 6: 
        location.poiClassifyId = reader.readString(fieldNumber);
        return 0;
      case 7: 
        location.poiClassifyType = reader.readInt32(fieldNumber);
        return 0;
      case 8: 
        location.poiInfoUrl = reader.readString(fieldNumber);
        return 0;
      case 9: 
        location.poiScale = reader.readInt32(fieldNumber);
        return 0;
      case 10: 
        location.poiClickAble = reader.readInt32(fieldNumber);
        return 0;
      case 11: 
        location.loctype = reader.readInt32(fieldNumber);
        return 0;
      case 12: 
        location.accuracy = reader.readFloat(fieldNumber);
        return 0;
      case 13: 
        location.ctx = reader.readBytes(fieldNumber);
        return 0;
      case 14: 
        location.score = reader.readInt32(fieldNumber);
        return 0;
      case 15: 
        location.poiAddressName = reader.readString(fieldNumber);
        return 0;
      case 16: 
        location.country = reader.readString(fieldNumber);
        return 0;
      default: 
        // -1 reports a field number outside 1 to 16 as not handled here.
        return -1;
      }
    }
    return -1;
  }
}
