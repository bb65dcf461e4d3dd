/*
 * Encodes a request with an optional BaseRequest (field 1), an int Type (field 2) and an optional
 * Sound string (field 3). The op method's first argument selects the action: 0 writes to a
 * CodedWriter, 1 computes the encoded length, 2 parses a byte array into this object and 3 stores
 * one field read from a CodedReader. Op 2 loops over field numbers and passes each to
 * populateBuilderWithField, which lands in op 3.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetPushSoundReq
  extends RequestProtoBuf
{
  public String Sound;
  /**
   * As a primitive, Type has no unset state and is written even when 0.
   */
  public int Type;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessage(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      // Written unconditionally, so op 1 must also always count field 2.
      localCodedWriter.writeInt32(2, this.Type);
      if (this.Sound != null) {
        localCodedWriter.writeString(3, this.Sound);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      int i = 0;
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // Example: BaseRequest and Sound both null give just computeInt32Size(2, Type).
      i += ProtoSizeCalculator.computeInt32Size(2, this.Type);
      paramInt = i;
      if (this.Sound != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.Sound);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader))
      {
        boolean hasMore = super.populateBuilderWithField(localCodedReader, this, paramInt);
        // Field numbers that op 3 does not take are skipped rather than rejected, so unknown
        // fields do not break parsing.
        if (!hasMore) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      SetPushSoundReq localSetPushSoundReq = (SetPushSoundReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        // Each entry is one encoded BaseRequest, parsed into a new object; the last entry read is
        // the one kept.
        LinkedList localLinkedList = localCodedReader.readBytesList(paramInt);
        int j = localLinkedList.size();
        int i = 0;
        while (i < j)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localMessageReader, localBaseRequest, getNextFieldNumber(localMessageReader))) {}
          localSetPushSoundReq.BaseRequest = localBaseRequest;
          i += 1;
        }
        return 0;
      case 2: 
        // A repeated field 2 overwrites the earlier value.
        localSetPushSoundReq.Type = localCodedReader.readInt32(paramInt);
        return 0;
      case 3: 
        localSetPushSoundReq.Sound = localCodedReader.readString(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
