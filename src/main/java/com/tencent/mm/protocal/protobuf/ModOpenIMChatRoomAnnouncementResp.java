/*
 * Encodes and decodes a response whose only field, number 1, is the embedded BaseResponse
 * inherited from ResponseProtoBuf. Mode 0 writes it as a length-prefixed nested message, mode 1
 * returns its size, mode 2 parses a byte array, and mode 3 decodes one field into the instance in
 * args[1]. BaseResponse is optional here: when it is null, nothing is written, the size is 0, and
 * parsing does not require it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ModOpenIMChatRoomAnnouncementResp
  extends ResponseProtoBuf
{
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    switch (paramInt)
    {
    default: 
      return -1;
    case 0: 
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseResponse != null)
      {
        // The header's length comes from computeSize and has to match what writeFields then emits.
        localCodedWriter.writeEmbeddedHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      return 0;
    case 1: 
      paramInt = 0;
      if (this.BaseResponse != null) {
        // Stays 0 when BaseResponse is null, matching mode 0, which writes nothing in that case.
        paramInt = 0 + ProtoSizeCalculator.computeEmbeddedSize(1, this.BaseResponse.computeSize());
      }
      return paramInt;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      // Stops at a field number of zero or less; fields the handler rejects are skipped.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    case 3:
      break;
    }
    Object localObject1 = (CodedReader)args[0];
    ModOpenIMChatRoomAnnouncementResp localModOpenIMChatRoomAnnouncementResp = (ModOpenIMChatRoomAnnouncementResp)args[1];
    paramInt = ((Integer)args[2]).intValue();
    switch (paramInt)
    {
    default: 
      return -1;
    case 1: 
      // Every entry is parsed into a new BaseResponse and assigned, so only the last entry is
      // kept.
      Object localObject2 = ((CodedReader)localObject1).readRepeatedBytes(paramInt);
      int j = ((LinkedList)localObject2).size();
      int i = 0;
      while (i < j)
      {
        localObject1 = (byte[])((LinkedList)localObject2).get(i);
        BaseResponse localBaseResponse = new BaseResponse();
        CodedReader localCodedReader = new CodedReader((byte[])localObject1, unknownTagHandler);
        boolean hasMore = true;
        // Passes field numbers on until populateBuilderWithField returns false.
        while (hasMore) {
          hasMore = localBaseResponse.populateBuilderWithField(localCodedReader, localBaseResponse, getNextFieldNumber(localCodedReader));
        }
        localModOpenIMChatRoomAnnouncementResp.BaseResponse = localBaseResponse;
        i += 1;
      }
      return 0;
    }
  }
}
