/*
 * Serializes, sizes and parses a request with an optional inherited BaseRequest as field 1, nine
 * optional strings from AppId to ExtInfo on fields 2 to 9 and 11, and an int32 Channel as field
 * 10. Operation 0 writes, 1 measures, 2 parses a byte array and 3 sets one field on a target
 * instance. No field is checked for presence in either direction.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayUGenPrepayReq
  extends RequestProtoBuf
{
  public String AppId;
  public int Channel;
  public String ContactAppUsername;
  public String ExtInfo;
  public String NonceStr;
  public String Package;
  public String Sign;
  public String SignType;
  public String Timestamp;
  public String WebViewUrl;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    // Null strings are left out of the output entirely, so a reader sees a null field the same as
    // an absent one.
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.AppId != null) {
        localCodedWriter.writeString(2, this.AppId);
      }
      if (this.NonceStr != null) {
        localCodedWriter.writeString(3, this.NonceStr);
      }
      if (this.Timestamp != null) {
        localCodedWriter.writeString(4, this.Timestamp);
      }
      if (this.Package != null) {
        localCodedWriter.writeString(5, this.Package);
      }
      if (this.Sign != null) {
        localCodedWriter.writeString(6, this.Sign);
      }
      if (this.SignType != null) {
        localCodedWriter.writeString(7, this.SignType);
      }
      if (this.WebViewUrl != null) {
        localCodedWriter.writeString(8, this.WebViewUrl);
      }
      if (this.ContactAppUsername != null) {
        localCodedWriter.writeString(9, this.ContactAppUsername);
      }
      // Channel is an int, so it is always written, even when zero; the size branch adds it
      // unconditionally too, keeping the two counts equal.
      localCodedWriter.writeInt32(10, this.Channel);
      if (this.ExtInfo != null) {
        localCodedWriter.writeString(11, this.ExtInfo);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // The size is built by alternating paramInt and i as running totals, each step adding only
      // when its field is present. Example: with only AppId set to a 5-byte ASCII string, protobuf
      // encoding gives 1 tag byte + 1 length byte + 5 bytes = 7, and Channel 0 adds 1 tag byte + 1
      // value byte, so the result is 9.
      paramInt = 0;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      int i = paramInt;
      if (this.AppId != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.AppId);
      }
      paramInt = i;
      if (this.NonceStr != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.NonceStr);
      }
      i = paramInt;
      if (this.Timestamp != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(4, this.Timestamp);
      }
      paramInt = i;
      if (this.Package != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(5, this.Package);
      }
      i = paramInt;
      if (this.Sign != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(6, this.Sign);
      }
      paramInt = i;
      if (this.SignType != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(7, this.SignType);
      }
      i = paramInt;
      if (this.WebViewUrl != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(8, this.WebViewUrl);
      }
      paramInt = i;
      if (this.ContactAppUsername != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(9, this.ContactAppUsername);
      }
      paramInt += ProtoSizeCalculator.computeInt32Size(10, this.Channel);
      i = paramInt;
      if (this.ExtInfo != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(11, this.ExtInfo);
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] arrayOfByte = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
      // The parameter is reused as the current field number; the loop runs while it is positive
      // and skips any field that populateBuilderWithField does not accept.
      paramInt = getNextFieldNumber(localCodedReader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(localCodedReader);
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      PayUGenPrepayReq localPayUGenPrepayReq = (PayUGenPrepayReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      // -1 tells the caller the field number is not one of 1 to 11.
      default: 
        return -1;
      case 1: 
        // BaseRequest arrives as length-delimited bytes; each entry is decoded into a new
        // BaseRequest whose inner loop feeds field numbers to populateBuilderWithField until it
        // returns false, and the last entry decoded replaces earlier ones.
        Iterator localIterator = localCodedReader.readBytesList(paramInt).iterator();
        while (localIterator.hasNext())
        {
          byte[] arrayOfByte = (byte[])localIterator.next();
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localCodedReader2 = new CodedReader(arrayOfByte, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localCodedReader2, localBaseRequest, getNextFieldNumber(localCodedReader2))) {}
          localPayUGenPrepayReq.BaseRequest = localBaseRequest;
        }
        return 0;
      case 2: 
        // Scalar cases read one value and overwrite the field, so a repeated tag keeps its last
        // value.
        localPayUGenPrepayReq.AppId = localCodedReader.readString(paramInt);
        return 0;
      case 3: 
        localPayUGenPrepayReq.NonceStr = localCodedReader.readString(paramInt);
        return 0;
      case 4: 
        localPayUGenPrepayReq.Timestamp = localCodedReader.readString(paramInt);
        return 0;
      case 5: 
        localPayUGenPrepayReq.Package = localCodedReader.readString(paramInt);
        return 0;
      case 6: 
        localPayUGenPrepayReq.Sign = localCodedReader.readString(paramInt);
        return 0;
      case 7: 
        localPayUGenPrepayReq.SignType = localCodedReader.readString(paramInt);
        return 0;
      case 8: 
        localPayUGenPrepayReq.WebViewUrl = localCodedReader.readString(paramInt);
        return 0;
      case 9: 
        localPayUGenPrepayReq.ContactAppUsername = localCodedReader.readString(paramInt);
        return 0;
      case 10: 
        localPayUGenPrepayReq.Channel = localCodedReader.readInt32(paramInt);
        return 0;
      case 11: 
        localPayUGenPrepayReq.ExtInfo = localCodedReader.readString(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
