/*
 * Encodes a request with the inherited BaseRequest as optional field 1 and an int32 reason as
 * field 2. Its op method writes to a CodedWriter (0), returns the encoded size (1), parses a byte
 * array (2) or decodes one field into a given instance (3); other codes return -1. No branch
 * checks for required fields.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetSearchShowOutWxaAppRequest
  extends RequestProtoBuf
{
  public int reason;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeLengthPrefix(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      // reason is written whether or not BaseRequest is, and even when 0, so op 1 always adds its
      // int32 size.
      localCodedWriter.writeInt32(2, this.reason);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // With BaseRequest null, the size is just computeInt32Size(2, reason).
      return paramInt + ProtoSizeCalculator.computeInt32Size(2, this.reason);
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
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      GetSearchShowOutWxaAppRequest localGetSearchShowOutWxaAppRequest = (GetSearchShowOutWxaAppRequest)args[1];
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
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localFieldReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localFieldReader, localBaseRequest, getNextFieldNumber(localFieldReader))) {}
          // Only the last of repeated field 1 items is kept, since each one replaces the one
          // before.
          localGetSearchShowOutWxaAppRequest.BaseRequest = localBaseRequest;
        }
        return 0;
      }
      case 2: 
        // A later field 2 replaces an earlier reason; field numbers other than 1 and 2 return -1.
        localGetSearchShowOutWxaAppRequest.reason = localCodedReader.readInt32(paramInt);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
