/*
 * Encodes and decodes a request made of an optional nested BaseRequest, seven optional strings at
 * field numbers 2 to 8 and one int at field 9. Each string is written only when non-null, while
 * JsApiScene is written on every call. The size mode adds the same terms under the same checks, so
 * a length taken from computeSize matches what the writer emits. No field is required: parsing
 * walks all tags, skips the ones populateBuilderWithField rejects, and never throws for missing
 * fields. Mode 3 sets one member per field number and returns -1 for any other number.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PayUCheckJsApiPayReq
  extends RequestProtoBuf
{
  public String AppId;
  public String NonceStr;
  public String Timestamp;
  public String Package;
  public String Sign;
  public String SignType;
  public String WebViewUrl;
  /**
   * The only member without a null state, so it goes to the writer and the sizer whatever its
   * value.
   */
  public int JsApiScene;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The nested length is written first and taken from computeSize, so it must match what
        // writeFields then writes.
        writer.writeMessageLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // Strings go out strictly in field-number order 2 to 8. An empty string is non-null and is
      // still written.
      if (this.AppId != null) {
        writer.writeString(2, this.AppId);
      }
      if (this.NonceStr != null) {
        writer.writeString(3, this.NonceStr);
      }
      if (this.Timestamp != null) {
        writer.writeString(4, this.Timestamp);
      }
      if (this.Package != null) {
        writer.writeString(5, this.Package);
      }
      if (this.Sign != null) {
        writer.writeString(6, this.Sign);
      }
      if (this.SignType != null) {
        writer.writeString(7, this.SignType);
      }
      if (this.WebViewUrl != null) {
        writer.writeString(8, this.WebViewUrl);
      }
      writer.writeInt(9, this.JsApiScene);
      return 0;
    }
    int j;
    if (paramInt == 1)
    {
      // The total passes back and forth between paramInt and j, and each step adds a term only
      // when its field is set. For example, with only AppId and Sign set, the result is
      // computeStringSize(2, AppId) plus computeStringSize(6, Sign) plus computeIntSize(9,
      // JsApiScene).
      j = 0;
      paramInt = j;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      j = paramInt;
      if (this.AppId != null) {
        j = paramInt + ProtoSizeCalculator.computeStringSize(2, this.AppId);
      }
      paramInt = j;
      if (this.NonceStr != null) {
        paramInt = j + ProtoSizeCalculator.computeStringSize(3, this.NonceStr);
      }
      j = paramInt;
      if (this.Timestamp != null) {
        j = paramInt + ProtoSizeCalculator.computeStringSize(4, this.Timestamp);
      }
      paramInt = j;
      if (this.Package != null) {
        paramInt = j + ProtoSizeCalculator.computeStringSize(5, this.Package);
      }
      j = paramInt;
      if (this.Sign != null) {
        j = paramInt + ProtoSizeCalculator.computeStringSize(6, this.Sign);
      }
      paramInt = j;
      if (this.SignType != null) {
        paramInt = j + ProtoSizeCalculator.computeStringSize(7, this.SignType);
      }
      j = paramInt;
      if (this.WebViewUrl != null) {
        j = paramInt + ProtoSizeCalculator.computeStringSize(8, this.WebViewUrl);
      }
      j += ProtoSizeCalculator.computeIntSize(9, this.JsApiScene);
      return j;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // The loop stops when the next field number is zero or less. Rejected fields are skipped so
      // later tags are still read.
      paramInt = getNextFieldNumber(reader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(reader);
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayUCheckJsApiPayReq req = (PayUCheckJsApiPayReq)args[1];
      j = ((Integer)args[2]).intValue();
      switch (j)
      {
      default: 
        return -1;
      case 1: 
        // Each byte array is decoded into a new BaseRequest and assigned, so the last occurrence
        // wins.
        LinkedList list = reader.readMessages(j);
        int size = list.size();
        for (paramInt = 0; paramInt < size; paramInt++)
        {
          byte[] arrayOfByte = (byte[])list.get(paramInt);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localCodedReader = new CodedReader(arrayOfByte, unknownTagHandler);
          // Fills the nested message until populateBuilderWithField returns false, with no skip
          // step.
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localCodedReader, localBaseRequest, getNextFieldNumber(localCodedReader))) {}
          req.BaseRequest = localBaseRequest;
        }
        break;
      case 2: 
        req.AppId = reader.readString(j);
        break;
      case 3: 
        req.NonceStr = reader.readString(j);
        break;
      case 4: 
        req.Timestamp = reader.readString(j);
        break;
      case 5: 
        req.Package = reader.readString(j);
        break;
      case 6: 
        req.Sign = reader.readString(j);
        break;
      case 7: 
        req.SignType = reader.readString(j);
        break;
      case 8: 
        req.WebViewUrl = reader.readString(j);
        break;
      case 9: 
        req.JsApiScene = reader.readInt(j);
        break;
      }
      return 0;
    }
    return -1;
  }
}
