/*
 * Serializes and parses an order evaluation request as tagged fields: BaseRequest (1), TransId
 * (2), AppId (3), Value (4) and ActionLocation (5). The single op method is entered with a mode
 * number. Writing and size computing walk the fields in the same order and skip the same null
 * ones, so the reported size matches the bytes written. Parsing reads field numbers from a
 * CodedReader until none remain, hands each to the inherited populateBuilderWithField and skips
 * what it rejects, while mode 3 stores one decoded field into the target request.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class EvaluateOrderRequest extends RequestProtoBuf
{
  /**
   * Field 5; left out of the output when null, and on reading, the last embedded entry given for
   * it replaces any earlier one.
   */
  public ActionLocation ActionLocation;
  public String TransId;
  public String AppId;
  /**
   * Field 4; written in every case, so 0 is sent even when it was never set.
   */
  public int Value;
  
  // 0 writes the fields, 1 computes the serialized size, 2 parses from bytes, 3 reads a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // BaseRequest comes from RequestProtoBuf and is optional here; when present it is written as
      // a header carrying its computeSize result, followed by its own fields.
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.TransId != null) {
        localCodedWriter.writeString(2, this.TransId);
      }
      if (this.AppId != null) {
        localCodedWriter.writeString(3, this.AppId);
      }
      localCodedWriter.writeInt32(4, this.Value);
      if (this.ActionLocation != null)
      {
        localCodedWriter.writeMessageHeader(5, this.ActionLocation.computeSize());
        this.ActionLocation.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Sums the same fields in the same order as mode 0. For example, with only TransId set the
      // total is the string size of field 2 plus the int32 size of field 4, because Value is
      // counted unconditionally.
      paramInt = 0;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      int i = paramInt;
      if (this.TransId != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.TransId);
      }
      paramInt = i;
      if (this.AppId != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.AppId);
      }
      i = paramInt + ProtoSizeCalculator.computeInt32Size(4, this.Value);
      paramInt = i;
      if (this.ActionLocation != null) {
        paramInt = i + ProtoSizeCalculator.computeMessageSize(5, this.ActionLocation.computeSize());
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // getNextFieldNumber yields a number above 0 while fields remain; fields that
      // populateBuilderWithField rejects are skipped so reading continues at the next tag.
      for (paramInt = RequestProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = RequestProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      EvaluateOrderRequest localEvaluateOrderRequest = (EvaluateOrderRequest)args[1];
      paramInt = ((Integer)args[2]).intValue();
      LinkedList localLinkedList;
      int i;
      switch (paramInt)
      {
      default: 
        // Unknown field numbers give -1 rather than an exception.
        return -1;
      case 1: 
        // readRepeatedBytes returns each embedded payload as a byte array. Each becomes a fresh
        // BaseRequest that overwrites the previous one, so with two entries only the second
        // survives.
        localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          // Feeds the nested reader's field numbers into the new message until
          // populateBuilderWithField returns false.
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(itemReader, localBaseRequest, RequestProtoBuf.getNextFieldNumber(itemReader))) {}
          localEvaluateOrderRequest.BaseRequest = localBaseRequest;
          paramInt += 1;
        }
        return 0;
      case 2: 
        localEvaluateOrderRequest.TransId = localCodedReader.readString(paramInt);
        return 0;
      case 3: 
        localEvaluateOrderRequest.AppId = localCodedReader.readString(paramInt);
        return 0;
      case 4: 
        localEvaluateOrderRequest.Value = localCodedReader.readInt32(paramInt);
        return 0;
      case 5: 
        localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          ActionLocation localActionLocation = new ActionLocation();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localActionLocation.populateBuilderWithField(itemReader, localActionLocation, RequestProtoBuf.getNextFieldNumber(itemReader))) {}
          localEvaluateOrderRequest.ActionLocation = localActionLocation;
          paramInt += 1;
        }
        return 0;
      }
    }
    return -1;
  }
}
