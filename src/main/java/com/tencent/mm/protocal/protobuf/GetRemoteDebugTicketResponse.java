/*
 * Encodes a response with a required BaseResponse at field 1 and an optional login_ticket string
 * at field 2. Its op method writes (0), sizes (1), parses a byte array (2) or decodes one field
 * into a given instance (3), and returns -1 for other codes. Op 0 and op 2 throw
 * UninitializedMessageException when BaseResponse is absent; op 1 does not.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetRemoteDebugTicketResponse
  extends ResponseProtoBuf
{
  /**
   * Optional: when null, field 2 is neither written nor counted.
   */
  public String login_ticket;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        // Thrown before any bytes of this message go to the writer, so a failed write leaves no
        // partial output from it.
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeLengthPrefix(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      if (this.login_ticket != null) {
        localCodedWriter.writeString(2, this.login_ticket);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // i starts as the BaseResponse size, so with login_ticket null the result is just that size;
      // with BaseResponse also null it is 0.
      int i = paramInt;
      if (this.login_ticket != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.login_ticket);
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
      // The check comes after the loop because fields are read in whatever order the data holds;
      // an absent field 1 fails the whole parse even when field 2 was read.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      GetRemoteDebugTicketResponse localGetRemoteDebugTicketResponse = (GetRemoteDebugTicketResponse)args[1];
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
          localGetRemoteDebugTicketResponse.BaseResponse = localBaseResponse;
        }
        return 0;
      }
      case 2: 
        // A repeated field 2 overwrites the earlier string.
        localGetRemoteDebugTicketResponse.login_ticket = localCodedReader.readString(paramInt);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
