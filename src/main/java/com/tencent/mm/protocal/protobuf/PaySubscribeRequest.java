/*
 * Encodes and decodes a request made of an optional nested BaseRequest, optional strings at fields
 * 2 and 3, an optional ByteString at field 4, three int fields at 5 to 7 and an optional nested
 * ActionLocation at field 8, all through one op method chosen by its first argument. Writing emits
 * fields in field-number order and leaves out null references. Size computation adds exactly the
 * same terms under the same null checks, so the two modes must be edited together. Parsing walks
 * the bytes tag by tag, and mode 3 sets one member per field number on the request passed in.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PaySubscribeRequest
  extends RequestProtoBuf
{
  public String AppServiceUserName;
  /**
   * Declared second but written as field 8, last of all. When null it is left out of both the
   * bytes and the size.
   */
  public ActionLocation ActionLocation;
  public String TransactionId;
  public ByteString ReqKey;
  /**
   * These three have no null state, so they are passed to the writer and the sizer on every call
   * with no check for zero.
   */
  public int PayScene;
  public int Channel;
  public int SubscribeLevel;
  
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
        // The nested length is written before the nested fields, so BaseRequest.computeSize must
        // match what writeFields then emits or every later field is misframed.
        writer.writeMessageLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.AppServiceUserName != null) {
        writer.writeString(2, this.AppServiceUserName);
      }
      if (this.TransactionId != null) {
        writer.writeString(3, this.TransactionId);
      }
      if (this.ReqKey != null) {
        writer.writeByteString(4, this.ReqKey);
      }
      writer.writeInt(5, this.PayScene);
      writer.writeInt(6, this.Channel);
      writer.writeInt(7, this.SubscribeLevel);
      if (this.ActionLocation != null)
      {
        writer.writeMessageLength(8, this.ActionLocation.computeSize());
        this.ActionLocation.writeFields(writer);
      }
      return 0;
    }
    int j;
    if (paramInt == 1)
    {
      // The running total passes back and forth between j and paramInt, and each step adds a term
      // only when its field is set. For example, with BaseRequest, TransactionId, ReqKey and
      // ActionLocation all null, the result is computeStringSize(2, AppServiceUserName) plus the
      // three int sizes.
      j = 0;
      paramInt = j;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      j = paramInt;
      if (this.AppServiceUserName != null) {
        j = paramInt + ProtoSizeCalculator.computeStringSize(2, this.AppServiceUserName);
      }
      paramInt = j;
      if (this.TransactionId != null) {
        paramInt = j + ProtoSizeCalculator.computeStringSize(3, this.TransactionId);
      }
      j = paramInt;
      if (this.ReqKey != null) {
        j = paramInt + ProtoSizeCalculator.computeByteStringSize(4, this.ReqKey);
      }
      j += ProtoSizeCalculator.computeIntSize(5, this.PayScene);
      j += ProtoSizeCalculator.computeIntSize(6, this.Channel);
      j += ProtoSizeCalculator.computeIntSize(7, this.SubscribeLevel);
      paramInt = j;
      if (this.ActionLocation != null) {
        paramInt = j + ProtoSizeCalculator.computeMessageSize(8, this.ActionLocation.computeSize());
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // The loop ends when getNextFieldNumber returns zero or less. A field that
      // populateBuilderWithField does not accept is skipped with skipUnknownField, so parsing can
      // go on to the next tag.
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
      PaySubscribeRequest request = (PaySubscribeRequest)args[1];
      // Field numbers outside 1 to 8 return -1 and leave the request untouched; handled numbers
      // return 0.
      j = ((Integer)args[2]).intValue();
      switch (j)
      {
      default: 
        return -1;
      case 1: 
      {
        // readMessages yields a list of byte arrays. Each one is decoded into a fresh BaseRequest
        // and assigned in turn, so when several arrive the last one wins.
        LinkedList list = reader.readMessages(j);
        int size = list.size();
        for (paramInt = 0; paramInt < size; paramInt++)
        {
          byte[] arrayOfByte = (byte[])list.get(paramInt);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localCodedReader = new CodedReader(arrayOfByte, unknownTagHandler);
          // Fills the nested message until populateBuilderWithField returns false. This inner loop
          // makes no skipUnknownField call.
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localCodedReader, localBaseRequest, getNextFieldNumber(localCodedReader))) {}
          request.BaseRequest = localBaseRequest;
        }
        break;
      }
      case 2: 
        request.AppServiceUserName = reader.readString(j);
        break;
      case 3: 
        request.TransactionId = reader.readString(j);
        break;
      case 4: 
        request.ReqKey = reader.readByteString(j);
        break;
      case 5: 
        request.PayScene = reader.readInt(j);
        break;
      case 6: 
        request.Channel = reader.readInt(j);
        break;
      case 7: 
        request.SubscribeLevel = reader.readInt(j);
        break;
      case 8: 
      {
        // Decodes the same way as field 1 but into ActionLocation; again the last occurrence
        // replaces any earlier one.
        LinkedList list = reader.readMessages(j);
        int size = list.size();
        for (paramInt = 0; paramInt < size; paramInt++)
        {
          byte[] arrayOfByte = (byte[])list.get(paramInt);
          ActionLocation localObject = new ActionLocation();
          CodedReader localCodedReader = new CodedReader(arrayOfByte, unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localObject.populateBuilderWithField(localCodedReader, localObject, getNextFieldNumber(localCodedReader))) {}
          request.ActionLocation = localObject;
        }
        break;
      }
      }
      return 0;
    }
    return -1;
  }
}
