/*
 * Encodes a response with two nested messages: a required BaseResponse at field 1 and an optional
 * SafetyInfo, info, at field 2. The op method writes (0), sizes (1), parses a byte array (2) or
 * decodes one field into a given instance (3), and returns -1 for anything else. Writing and
 * parsing throw UninitializedMessageException without BaseResponse; sizing does not check it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetSafetyInfoRespsonse
  extends ResponseProtoBuf
{
  /**
   * Optional: when null, field 2 is left out of both the written bytes and the size.
   */
  public SafetyInfo info;
  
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
      if (this.info != null)
      {
        // Written the same way as field 1, with the length prefix from computeSize first and then
        // the body, so op 1 counts it with computeMessageSize.
        localCodedWriter.writeLengthPrefix(2, this.info.computeSize());
        this.info.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // i carries the running total: with info null, the result equals the BaseResponse part
      // alone.
      int i = paramInt;
      if (this.info != null) {
        i = paramInt + ProtoSizeCalculator.computeMessageSize(2, this.info.computeSize());
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      paramInt = getNextFieldNumber(localCodedReader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(localCodedReader);
      }
      // Checked only after every field has been read, so the order of fields in the data does not
      // matter; a BaseResponse set before this call also satisfies it.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      GetSafetyInfoRespsonse localGetSafetyInfoRespsonse = (GetSafetyInfoRespsonse)args[1];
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
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localFieldReader, localBaseResponse, getNextFieldNumber(localFieldReader))) {}
          localGetSafetyInfoRespsonse.BaseResponse = localBaseResponse;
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
          SafetyInfo localSafetyInfo = new SafetyInfo();
          CodedReader localFieldReader = new CodedReader(itemData, this.unknownTagHandler);
          // Nested fields are read until populateBuilderWithField returns false, and fields it
          // does not take are not skipped.
          for (boolean hasMore = true; hasMore; hasMore = localSafetyInfo.populateBuilderWithField(localFieldReader, localSafetyInfo, getNextFieldNumber(localFieldReader))) {}
          // Assigned per item rather than appended, so a repeated field 2 leaves only the last
          // SafetyInfo.
          localGetSafetyInfoRespsonse.info = localSafetyInfo;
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
