/*
 * Encodes a request whose field 1 is an optional nested BaseRequest and whose fields 2 to 8 are
 * strings: AppId, NonceStr, Timestamp, Package, Sign, SignType and WebViewUrl. Each field is left
 * out of both the write and the size when null, so an empty request encodes to zero bytes. Parsing
 * walks the tags of a byte array and hands each to populateBuilderWithField. Op code 3 decodes
 * field 1 into a fresh BaseRequest from its own sub-reader. Nothing is checked for presence
 * afterwards.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGCheckJsapiSignReq
  extends RequestProtoBuf
{
  public String AppId;
  public String NonceStr;
  public String Package;
  public String Sign;
  public String SignType;
  /**
   * Held as a string, so it is encoded as length-prefixed text rather than as a number.
   */
  public String Timestamp;
  public String WebViewUrl;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The nested length goes out first, so BaseRequest.computeSize has to agree with what
        // writeFields emits next.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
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
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        // Counts the nested message together with its header and length prefix, as the write above
        // emits them.
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      if (this.AppId != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.AppId);
      }
      if (this.NonceStr != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, this.NonceStr);
      }
      if (this.Timestamp != null) {
        size = size + ProtoSizeCalculator.computeStringSize(4, this.Timestamp);
      }
      if (this.Package != null) {
        size = size + ProtoSizeCalculator.computeStringSize(5, this.Package);
      }
      if (this.Sign != null) {
        size = size + ProtoSizeCalculator.computeStringSize(6, this.Sign);
      }
      if (this.SignType != null) {
        size = size + ProtoSizeCalculator.computeStringSize(7, this.SignType);
      }
      if (this.WebViewUrl != null) {
        size = size + ProtoSizeCalculator.computeStringSize(8, this.WebViewUrl);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      // The loop ends once getNextFieldNumber returns 0 or less.
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayIBGCheckJsapiSignReq req = (PayIBGCheckJsapiSignReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Each occurrence of field 1 comes back as raw bytes and is decoded on a separate
        // CodedReader over those bytes.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest request = new BaseRequest();
          CodedReader subReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            // Reads nested fields until populateBuilderWithField returns false for one.
            hasMore = request.populateBuilderWithField(subReader, request, getNextFieldNumber(subReader));
          }
          // Assigned inside the loop, so when field 1 repeats the last decoded BaseRequest is
          // kept.
          req.BaseRequest = request;
          index += 1;
        }
        return 0;
      }
      case 2: 
        req.AppId = reader.readString(fieldNumber);
        return 0;
      case 3: 
        req.NonceStr = reader.readString(fieldNumber);
        return 0;
      case 4: 
        req.Timestamp = reader.readString(fieldNumber);
        return 0;
      case 5: 
        req.Package = reader.readString(fieldNumber);
        return 0;
      case 6: 
        req.Sign = reader.readString(fieldNumber);
        return 0;
      case 7: 
        req.SignType = reader.readString(fieldNumber);
        return 0;
      case 8: 
        req.WebViewUrl = reader.readString(fieldNumber);
        return 0;
      default: 
        // Returns -1 for any number outside 1 to 8.
        return -1;
      }
    }
    return -1;
  }
}
