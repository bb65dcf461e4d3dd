/*
 * Holds a request with an optional BaseRequest, the strings appid, json_str, cdn_aes_key and
 * picture_cdn_id, the long bioid and the ints source, operate_code and check_alive_type, and
 * converts it to and from bytes through op. Operation 0 writes the fields from 1 to 9, 1 sums
 * their sizes in the same order and under the same null checks, 2 parses a byte array into this
 * object, and 3 stores one decoded field into args[1]. Any field added later needs matching
 * changes in ops 0, 1 and 3.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FaceIdentifyReq extends RequestProtoBuf
{
  public String appid;
  public long bioid;
  public String cdn_aes_key;
  public int check_alive_type;
  public String json_str;
  public int operate_code;
  public String picture_cdn_id;
  public int source;

  // operation: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseRequest is optional here; with it unset, field 1 is omitted rather than rejected.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // appid is field 2 and comes before the long bioid at field 3, so writing order follows
      // field numbers, not the order the fields are declared.
      if (this.appid != null)
        writer.writeString(2, this.appid);
      // bioid is always written, even when zero; only the null strings are ever skipped.
      writer.writeLong(3, this.bioid);
      if (this.json_str != null)
        writer.writeString(4, this.json_str);
      if (this.cdn_aes_key != null)
        writer.writeString(5, this.cdn_aes_key);
      if (this.picture_cdn_id != null)
        writer.writeString(6, this.picture_cdn_id);
      // The three int fields are emitted unconditionally, so their default zeros still occupy
      // bytes.
      writer.writeInt(7, this.source);
      writer.writeInt(8, this.operate_code);
      writer.writeInt(9, this.check_alive_type);
      return 0;
    }
    if (operation == 1)
    {
      int j = 0;
      if (this.BaseRequest != null)
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      // appid is added to j before k is formed, mirroring its place ahead of bioid in op 0.
      if (this.appid != null)
        j += ProtoSizeCalculator.computeStringSize(2, this.appid);
      int k = j + ProtoSizeCalculator.computeLongSize(3, this.bioid);
      if (this.json_str != null)
        k += ProtoSizeCalculator.computeStringSize(4, this.json_str);
      if (this.cdn_aes_key != null)
        k += ProtoSizeCalculator.computeStringSize(5, this.cdn_aes_key);
      if (this.picture_cdn_id != null)
        k += ProtoSizeCalculator.computeStringSize(6, this.picture_cdn_id);
      // Example: with BaseRequest and all four strings null, the size is the long entry for bioid
      // plus three int entries for fields 7, 8 and 9.
      return k + ProtoSizeCalculator.computeIntSize(7, this.source) + ProtoSizeCalculator.computeIntSize(8, this.operate_code) + ProtoSizeCalculator.computeIntSize(9, this.check_alive_type);
    }
    if (operation == 2)
    {
      byte[] bytes = (byte[])args[0];
      CodedReader reader = new CodedReader(bytes, unknownTagHandler);
      // Fields not found in the bytes keep their existing values, since parsing never resets this
      // object.
      for (int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextFieldNumber))
          reader.skipField();
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FaceIdentifyReq req = (FaceIdentifyReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        LinkedList list = reader.readMessages(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
          // Parses the nested BaseRequest until populateBuilderWithField returns false; if field 1
          // repeats, the last entry wins.
          for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader)));
          req.BaseRequest = baseRequest;
        }
        return 0;
      case 2:
        req.appid = reader.readString(fieldNumber);
        return 0;
      case 3:
        req.bioid = reader.readLong(fieldNumber);
        return 0;
      case 4:
        req.json_str = reader.readString(fieldNumber);
        return 0;
      case 5:
        req.cdn_aes_key = reader.readString(fieldNumber);
        return 0;
      case 6:
        req.picture_cdn_id = reader.readString(fieldNumber);
        return 0;
      case 7:
        req.source = reader.readInt(fieldNumber);
        return 0;
      case 8:
        req.operate_code = reader.readInt(fieldNumber);
        return 0;
      case 9:
        req.check_alive_type = reader.readInt(fieldNumber);
        return 0;
      // Field numbers outside 1 to 9 return -1 and leave req unchanged.
      default:
        return -1;
      }
    }
    return -1;
  }
}
