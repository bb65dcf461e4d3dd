/*
 * Encodes and decodes a request made of an optional BaseRequest at field 1 and five optional
 * strings at fields 2 to 6: a share URL, city, province, and a latitude and longitude held as
 * text. It also carries a long timestamp at field 7 and two doubles at fields 8 and 9. The op
 * dispatcher handles writing (mode 0), size calculation (mode 1), whole-buffer parsing (mode 2)
 * and storing one decoded field (mode 3). Nothing is required: a null BaseRequest is left out when
 * writing, and parsing never rejects a message.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FFHBOpenReq extends RequestProtoBuf
{
  public String city;
  /**
   * Latitude and longitude are strings here, while safe_latitude and safe_longitude are doubles at
   * fields 8 and 9; the two pairs are separate wire fields.
   */
  public String latitude;
  public long locationTimestamp;
  public String longitude;
  public String province;
  public double safe_latitude;
  public double safe_longitude;
  public String shareUrl;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i;
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseRequest is optional here; when it is null, neither its header nor its body is written,
      // and the size sum below skips it as well.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.shareUrl != null) {
        writer.writeString(2, this.shareUrl);
      }
      if (this.city != null) {
        writer.writeString(3, this.city);
      }
      if (this.province != null) {
        writer.writeString(4, this.province);
      }
      if (this.latitude != null) {
        writer.writeString(5, this.latitude);
      }
      if (this.longitude != null) {
        writer.writeString(6, this.longitude);
      }
      // Fields 7 to 9 are primitives and are written every time, so zero values still appear on
      // the wire.
      writer.writeLong(7, this.locationTimestamp);
      writer.writeDouble(8, this.safe_latitude);
      writer.writeDouble(9, this.safe_longitude);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // paramInt and i take turns as the running total; each null string passes the total through
      // unchanged before the next step adds to it.
      i = paramInt;
      if (this.shareUrl != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.shareUrl);
      }
      paramInt = i;
      if (this.city != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.city);
      }
      i = paramInt;
      if (this.province != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(4, this.province);
      }
      paramInt = i;
      if (this.latitude != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(5, this.latitude);
      }
      i = paramInt;
      if (this.longitude != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(6, this.longitude);
      }
      // The three primitive fields are added unconditionally. Under standard protobuf encoding
      // each double here costs a one-byte tag plus eight value bytes, so the pair adds 18 bytes
      // whatever the coordinates are.
      return i + ProtoSizeCalculator.computeLongSize(7, this.locationTimestamp) + ProtoSizeCalculator.computeDoubleSize(8, this.safe_latitude) + ProtoSizeCalculator.computeDoubleSize(9, this.safe_longitude);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (paramInt = getNextFieldNumber(reader); paramInt > 0; paramInt = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipField();
        }
      }
      // No required-field check follows, so an empty buffer yields a request with every field at
      // its default.
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FFHBOpenReq req = (FFHBOpenReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
        // Only the last embedded BaseRequest read for field 1 is kept, since each pass overwrites
        // req.BaseRequest.
        LinkedList list = reader.readMessages(paramInt);
        i = list.size();
        for (int j = 0; j < i; j++)
        {
          byte[] itemData = (byte[])list.get(j);
          BaseRequest request = new BaseRequest();
          CodedReader fieldReader = new CodedReader(itemData, unknownTagHandler);
          for (boolean more = true; more; more = request.populateBuilderWithField(fieldReader, request, getNextFieldNumber(fieldReader))) {}
          req.BaseRequest = request;
        }
        return 0;
      case 2: 
        req.shareUrl = reader.readString(paramInt);
        return 0;
      case 3: 
        req.city = reader.readString(paramInt);
        return 0;
      case 4: 
        req.province = reader.readString(paramInt);
        return 0;
      case 5: 
        req.latitude = reader.readString(paramInt);
        return 0;
      case 6: 
        req.longitude = reader.readString(paramInt);
        return 0;
      case 7: 
        req.locationTimestamp = reader.readLong(paramInt);
        return 0;
      case 8: 
        req.safe_latitude = reader.readDouble(paramInt);
        return 0;
      case 9: 
        req.safe_longitude = reader.readDouble(paramInt);
        return 0;
      default: 
        // -1 marks a field number this class does not map.
        return -1;
      }
    }
    return -1;
  }
}
