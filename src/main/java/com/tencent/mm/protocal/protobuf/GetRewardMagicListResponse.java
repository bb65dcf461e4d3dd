/*
 * Encodes a response made of a required BaseResponse at field 1 and a list of RewardMagic items at
 * field 2. The op method acts on its first argument: 0 writes to a CodedWriter, 1 returns the
 * encoded size, 2 parses a byte array, 3 decodes one field into a given instance, and other values
 * return -1. A missing BaseResponse makes writing and parsing throw UninitializedMessageException
 * but does not stop sizing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetRewardMagicListResponse
  extends ResponseProtoBuf
{
  /**
   * Never null from construction, so an empty list still goes through writeList and
   * computeListSize.
   */
  public LinkedList<RewardMagic> Magic = new LinkedList();
  
  public GetRewardMagicListResponse() {}
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeLengthPrefix(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      // Field 2 is written after field 1, with type code 8 as given, matching the computeListSize
      // call in op 1.
      localCodedWriter.writeList(2, 8, this.Magic);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // There is no required check here, so a size is returned even for an instance that op 0
      // would reject.
      return paramInt + ProtoSizeCalculator.computeListSize(2, 8, this.Magic);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      // Emptied before reading so a reused instance holds only the parsed items; BaseResponse is
      // left as it was, so an earlier value can satisfy the check below.
      this.Magic.clear();
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      paramInt = getNextFieldNumber(localCodedReader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(localCodedReader);
      }
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      GetRewardMagicListResponse localGetRewardMagicListResponse = (GetRewardMagicListResponse)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
      {
        LinkedList localLinkedList = localCodedReader.readList(paramInt);
        int j = localLinkedList.size();
        for (int i = 0; i < j; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localFieldReader = new CodedReader(itemData, this.unknownTagHandler);
          // Reads the nested fields until populateBuilderWithField returns false; unknown nested
          // fields are not skipped.
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localFieldReader, localBaseResponse, getNextFieldNumber(localFieldReader))) {}
          localGetRewardMagicListResponse.BaseResponse = localBaseResponse;
        }
        return 0;
      }
      case 2: 
      {
        LinkedList localLinkedList = localCodedReader.readList(paramInt);
        int j = localLinkedList.size();
        for (int i = 0; i < j; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          RewardMagic localRewardMagic = new RewardMagic();
          CodedReader localFieldReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localRewardMagic.populateBuilderWithField(localFieldReader, localRewardMagic, getNextFieldNumber(localFieldReader))) {}
          // Every item is appended in list order, so Magic keeps the order in which the items were
          // parsed.
          localGetRewardMagicListResponse.Magic.add(localRewardMagic);
        }
        return 0;
      }
      default: 
        return -1;
      }
    }
    return -1;
  }
}
