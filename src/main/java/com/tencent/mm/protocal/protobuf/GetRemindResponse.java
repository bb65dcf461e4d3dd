/*
 * Encodes a response whose BaseResponse, field 1, is required and whose Remind list is field 2. An
 * op method chooses by its first argument: 0 writes, 1 sizes, 2 parses a byte array and 3 decodes
 * a single field into a given instance, while other codes return -1. Writing and parsing both
 * throw UninitializedMessageException when BaseResponse is missing, but sizing does not check it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetRemindResponse
  extends ResponseProtoBuf
{
  /**
   * Starts empty, not null, so writeList and computeListSize can run on a fresh instance; op 2
   * clears it and op 3 appends to it.
   */
  public LinkedList<Remind> Remind = new LinkedList();
  
  public GetRemindResponse() {}
  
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
      // Field number 2 and type code 8 are passed as given; computeListSize in op 1 gets the same
      // pair, so the size matches what is written.
      localCodedWriter.writeList(2, 8, this.Remind);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // Sizing never throws, even with BaseResponse null, so a size can be computed for a message
      // that op 0 would refuse to write.
      return paramInt + ProtoSizeCalculator.computeListSize(2, 8, this.Remind);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      // Clearing first keeps a reused instance from piling earlier entries onto the parsed ones.
      // BaseResponse is not reset, so a value set before this call survives when the data lacks
      // field 1.
      this.Remind.clear();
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
      GetRemindResponse localGetRemindResponse = (GetRemindResponse)args[1];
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
          localGetRemindResponse.BaseResponse = localBaseResponse;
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
          Remind localRemind = new Remind();
          CodedReader localFieldReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localRemind.populateBuilderWithField(localFieldReader, localRemind, getNextFieldNumber(localFieldReader))) {}
          // Each item of field 2 is appended, so repeated occurrences add up rather than replacing
          // one another as field 1 does.
          localGetRemindResponse.Remind.add(localRemind);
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
