/*
 * Encodes and decodes a response holding BaseResponse (1) and DownloadInfo (2), both embedded
 * messages and both required. Writing refuses to start, and parsing refuses to finish, if either
 * is null, throwing UninitializedMessageException that names the missing field. Mode 1 adds the
 * message size of each present field. Mode 3 rebuilds each embedded message from its own byte
 * payload using a nested CodedReader.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ExchangeEmotionPackResponse
  extends ResponseProtoBuf
{
  /**
   * Field 2, an EmotionCDNUrl embedded message; it must be non-null to write and must be present
   * in parsed input.
   */
  public EmotionCDNUrl DownloadInfo;
  
  // 0 writes the fields, 1 computes the serialized size, 2 parses from bytes, 3 reads a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // BaseResponse is checked first, so when both fields are null the exception names
      // BaseResponse.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.DownloadInfo == null) {
        throw new UninitializedMessageException("Not all required fields were included: DownloadInfo");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      if (this.DownloadInfo != null)
      {
        localCodedWriter.writeMessageHeader(2, this.DownloadInfo.computeSize());
        this.DownloadInfo.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Example: with both fields set the result is computeMessageSize for field 1 plus that for
      // field 2; a null field adds nothing here, though mode 0 would throw for it.
      paramInt = 0;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      int i = paramInt;
      if (this.DownloadInfo != null) {
        i = paramInt + ProtoSizeCalculator.computeMessageSize(2, this.DownloadInfo.computeSize());
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = ResponseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = ResponseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      // The required-field checks run after the loop, because the fields may arrive in any order.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.DownloadInfo == null) {
        throw new UninitializedMessageException("Not all required fields were included: DownloadInfo");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      ExchangeEmotionPackResponse localExchangeEmotionPackResponse = (ExchangeEmotionPackResponse)args[1];
      paramInt = ((Integer)args[2]).intValue();
      LinkedList localLinkedList;
      int i;
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(itemReader, localBaseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader))) {}
          localExchangeEmotionPackResponse.BaseResponse = localBaseResponse;
          paramInt += 1;
        }
        return 0;
      case 2: 
        // Each payload becomes a fresh EmotionCDNUrl, and with repeated entries the last one wins.
        localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          EmotionCDNUrl localEmotionCDNUrl = new EmotionCDNUrl();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          // The nested reader shares this message's unknownTagHandler, and population continues
          // until populateBuilderWithField returns false.
          for (boolean hasMore = true; hasMore; hasMore = localEmotionCDNUrl.populateBuilderWithField(itemReader, localEmotionCDNUrl, ResponseProtoBuf.getNextFieldNumber(itemReader))) {}
          localExchangeEmotionPackResponse.DownloadInfo = localEmotionCDNUrl;
          paramInt += 1;
        }
        return 0;
      }
    }
    return -1;
  }
}
