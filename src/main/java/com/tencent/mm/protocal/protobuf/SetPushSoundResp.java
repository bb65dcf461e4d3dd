/*
 * Handles a response whose only content is the required inherited BaseResponse at field 1. The op
 * code chooses writing (0), sizing (1), parsing a byte array (2) or reading one field (3). Writing
 * and parsing both throw UninitializedMessageException when BaseResponse is null, while sizing
 * just returns 0 in that case, so a caller can size an incomplete message but can neither emit nor
 * accept one.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetPushSoundResp
  extends ResponseProtoBuf
{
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
        // The length prefix from computeSize precedes the nested fields so a reader can find where
        // BaseResponse ends.
        localCodedWriter.writeMessage(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      int i = 0;
      if (this.BaseResponse != null) {
        // Example: BaseResponse null gives 0, though op 0 would throw for that same state.
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader))
      {
        boolean hasMore = super.populateBuilderWithField(localCodedReader, this, paramInt);
        if (!hasMore) {
          localCodedReader.skipField();
        }
      }
      // Checked only after the loop, so an empty byte array reads no fields and then fails here.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      SetPushSoundResp localSetPushSoundResp = (SetPushSoundResp)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        // Each byte array is a separately encoded BaseResponse; a repeated field 1 leaves the last
        // one assigned.
        LinkedList localLinkedList = localCodedReader.readBytesList(paramInt);
        int j = localLinkedList.size();
        int i = 0;
        while (i < j)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          // Keeps feeding field numbers into the new BaseResponse until populateBuilderWithField
          // returns false.
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localMessageReader, localBaseResponse, getNextFieldNumber(localMessageReader))) {}
          localSetPushSoundResp.BaseResponse = localBaseResponse;
          i += 1;
        }
        return 0;
      }
    }
    return -1;
  }
}
