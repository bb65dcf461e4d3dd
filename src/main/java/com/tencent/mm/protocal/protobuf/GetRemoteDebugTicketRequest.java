/*
 * Encodes a request carrying only the inherited BaseRequest, as field 1; the class adds no fields.
 * The op method switches on its first argument: 0 serializes to a CodedWriter, 1 returns the byte
 * count, 2 parses a byte array, 3 fills one field of a given instance by number, and other codes
 * yield -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetRemoteDebugTicketRequest
  extends RequestProtoBuf
{
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // A null BaseRequest means an empty encoding: nothing is written here, and op 1 returns 0.
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeLengthPrefix(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      paramInt = getNextFieldNumber(localCodedReader);
      while (paramInt > 0)
      {
        // Unhandled field numbers are skipped so the loop can reach later fields; no
        // required-field check follows the loop.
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
      GetRemoteDebugTicketRequest localGetRemoteDebugTicketRequest = (GetRemoteDebugTicketRequest)args[1];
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
          // Assigned once per list item, so if field 1 repeats, only the last parsed BaseRequest
          // remains.
          localGetRemoteDebugTicketRequest.BaseRequest = localBaseRequest;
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
