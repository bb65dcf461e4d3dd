/*
 * Serializes and parses a request with BaseRequest (1), ProductID (2), SeriesID (3), IsAutomatic
 * (4) and Scene (5) through a mode-dispatched op method. Modes 0 and 1 share one field order and
 * the same null checks, so the computed size agrees with what gets written. Mode 2 loops over
 * incoming field numbers, and mode 3 assigns one decoded field to the target request. No field is
 * required, and an empty request still encodes the two int32 fields.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ExchangeEmotionPackRequest
  extends RequestProtoBuf
{
  public String ProductID;
  public String SeriesID;
  /**
   * Fields 4 and 5 have no null state and are always written, even as 0.
   */
  public int IsAutomatic;
  public int Scene;
  
  // 0 writes the fields, 1 computes the serialized size, 2 parses from bytes, 3 reads a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      // Both string fields are optional and are left out of the output when null.
      if (this.ProductID != null) {
        localCodedWriter.writeString(2, this.ProductID);
      }
      if (this.SeriesID != null) {
        localCodedWriter.writeString(3, this.SeriesID);
      }
      localCodedWriter.writeInt32(4, this.IsAutomatic);
      localCodedWriter.writeInt32(5, this.Scene);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      int i = paramInt;
      if (this.ProductID != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.ProductID);
      }
      paramInt = i;
      if (this.SeriesID != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.SeriesID);
      }
      // The two int32 terms are added without condition, so with every optional field null the
      // result is just their two sizes.
      return paramInt + ProtoSizeCalculator.computeInt32Size(4, this.IsAutomatic) + ProtoSizeCalculator.computeInt32Size(5, this.Scene);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // Continues while getNextFieldNumber returns a positive number; rejected fields are skipped
      // rather than ending the parse.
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
      ExchangeEmotionPackRequest localExchangeEmotionPackRequest = (ExchangeEmotionPackRequest)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        // Returns -1 for field numbers outside 1 to 5.
        return -1;
      case 1: 
        // Several embedded BaseRequest entries are each parsed in turn, but only the last one
        // stays assigned.
        LinkedList localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        int i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(itemReader, localBaseRequest, RequestProtoBuf.getNextFieldNumber(itemReader))) {}
          localExchangeEmotionPackRequest.BaseRequest = localBaseRequest;
          paramInt += 1;
        }
        return 0;
      case 2: 
        localExchangeEmotionPackRequest.ProductID = localCodedReader.readString(paramInt);
        return 0;
      case 3: 
        localExchangeEmotionPackRequest.SeriesID = localCodedReader.readString(paramInt);
        return 0;
      case 4: 
        localExchangeEmotionPackRequest.IsAutomatic = localCodedReader.readInt32(paramInt);
        return 0;
      case 5: 
        localExchangeEmotionPackRequest.Scene = localCodedReader.readInt32(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
