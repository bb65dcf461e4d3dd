/*
 * Serializes a request that carries only the inherited BaseRequest as embedded field 1, through
 * one op method whose first argument picks writing (0), sizing (1), parsing a byte array (2) or
 * reading a single field (3). Nothing here is required: a null BaseRequest is left out when
 * writing and stays null after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetPayUserDutyReq
  extends RequestProtoBuf
{
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The length prefix written first must equal the bytes writeFields produces next, or
        // readers lose their place.
        localCodedWriter.writeMessage(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      int i = 0;
      // Example: with BaseRequest null the size is 0, which matches op 0 writing nothing.
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // getNextFieldNumber gives a value above 0 for each remaining tag; the loop stops as soon as
      // it does not.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader))
      {
        boolean hasMore = super.populateBuilderWithField(localCodedReader, this, paramInt);
        if (!hasMore) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      SetPayUserDutyReq localSetPayUserDutyReq = (SetPayUserDutyReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        // Each byte array in the list is one encoded BaseRequest; they are parsed in order and
        // each is assigned, leaving the last one in place.
        LinkedList localLinkedList = localCodedReader.readBytesList(paramInt);
        int j = localLinkedList.size();
        int i = 0;
        while (i < j)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localMessageReader, localBaseRequest, getNextFieldNumber(localMessageReader))) {}
          localSetPayUserDutyReq.BaseRequest = localBaseRequest;
          i += 1;
        }
        return 0;
      }
    }
    // Reached only for an op code other than 0 to 3.
    return -1;
  }
}
