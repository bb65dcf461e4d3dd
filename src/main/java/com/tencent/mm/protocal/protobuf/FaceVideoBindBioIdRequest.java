/*
 * Holds a request with an optional BaseRequest, the long bioid, the strings video_cdn_id, appid
 * and cdn_aes_key and the int source, and converts it to and from bytes through op. Operation 0
 * writes fields 1 to 6 in order, 1 adds up the same entries under the same null checks, 2 parses a
 * byte array into this object, and 3 stores one decoded field into args[1]. Since the size feeds
 * the length header of any message that embeds this one, ops 0 and 1 must change together.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FaceVideoBindBioIdRequest extends RequestProtoBuf
{
  public String appid;
  public long bioid;
  public String cdn_aes_key;
  public int source;
  public String video_cdn_id;

  // operation: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // No required-field check: an unset BaseRequest just omits field 1.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // bioid is field 2 in this message and is written even when zero.
      writer.writeLong(2, this.bioid);
      if (this.video_cdn_id != null)
        writer.writeString(3, this.video_cdn_id);
      if (this.appid != null)
        writer.writeString(4, this.appid);
      if (this.cdn_aes_key != null)
        writer.writeString(5, this.cdn_aes_key);
      // source is always written, so a zero source still takes space.
      writer.writeInt(6, this.source);
      return 0;
    }
    if (operation == 1)
    {
      int j = 0;
      if (this.BaseRequest != null)
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      // Unlike ops that begin with a string, the long for field 2 is added unconditionally right
      // after the optional BaseRequest.
      int k = j + ProtoSizeCalculator.computeLongSize(2, this.bioid);
      if (this.video_cdn_id != null)
        k += ProtoSizeCalculator.computeStringSize(3, this.video_cdn_id);
      if (this.appid != null)
        k += ProtoSizeCalculator.computeStringSize(4, this.appid);
      if (this.cdn_aes_key != null)
        k += ProtoSizeCalculator.computeStringSize(5, this.cdn_aes_key);
      // Example: with BaseRequest and all three strings null, the size is the long entry for bioid
      // plus the int entry for source.
      return k + ProtoSizeCalculator.computeIntSize(6, this.source);
    }
    if (operation == 2)
    {
      byte[] bytes = (byte[])args[0];
      CodedReader reader = new CodedReader(bytes, unknownTagHandler);
      // Reads until getNextFieldNumber returns zero or less; absent fields keep their previous
      // values.
      for (int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextFieldNumber))
          reader.skipField();
      }
      // Returns 0 even when field 1 was never seen.
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FaceVideoBindBioIdRequest request = (FaceVideoBindBioIdRequest)args[1];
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
          // Feeds field numbers to the nested message until populateBuilderWithField returns
          // false; a repeated field 1 leaves the last one parsed.
          for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader)));
          request.BaseRequest = baseRequest;
        }
        return 0;
      case 2:
        request.bioid = reader.readLong(fieldNumber);
        return 0;
      case 3:
        request.video_cdn_id = reader.readString(fieldNumber);
        return 0;
      case 4:
        request.appid = reader.readString(fieldNumber);
        return 0;
      case 5:
        request.cdn_aes_key = reader.readString(fieldNumber);
        return 0;
      case 6:
        request.source = reader.readInt(fieldNumber);
        return 0;
      default:
        // Field numbers other than 1 to 6 return -1 without changing request.
        return -1;
      }
    }
    return -1;
  }
}
