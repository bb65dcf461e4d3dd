/*
 * Encodes, measures and decodes a response holding a required BaseResponse at field 1 and a
 * repeated list of UpdatableMsgInfo entries at field 2. op dispatches on its first argument: 0
 * writes, 1 computes the encoded size, 2 parses bytes into this object, 3 reads one field into the
 * instance passed as args[1], and any other code returns -1. BaseResponse is enforced on both
 * write and parse by throwing UninitializedMessageException, while the size step tolerates it
 * being null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetUpdatableMsgInfoResponse
  extends ResponseProtoBuf
{
  public LinkedList<UpdatableMsgInfo> updatable_msg_list = new LinkedList();
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // Checked before anything is written, so a missing BaseResponse fails without putting a
      // partial message into the writer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      // The field number and type code here must match those given to computeListSize below, or
      // the size step would disagree with the bytes actually written.
      localCodedWriter.writeList(2, 8, this.updatable_msg_list);
      return 0;
    }
    if (paramInt == 1)
    {
      if (this.BaseResponse != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return i + ProtoSizeCalculator.computeListSize(2, 8, this.updatable_msg_list);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      this.updatable_msg_list.clear();
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // A field number of zero or less from getNextFieldNumber ends the loop; fields the inherited
      // handler rejects are skipped, so unknown tags do not stop parsing.
      for (i = ResponseProtoBuf.getNextFieldNumber(localCodedReader); i > 0; i = ResponseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, i)) {
          localCodedReader.skipUnknownField();
        }
      }
      // The required check runs only after all input is consumed, since field 1 may appear
      // anywhere in the stream; an empty byte array therefore throws here.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt != 3) {
      return -1;
    }
    CodedReader localCodedReader = (CodedReader)args[0];
    GetUpdatableMsgInfoResponse localGetUpdatableMsgInfoResponse = (GetUpdatableMsgInfoResponse)args[1];
    paramInt = ((Integer)args[2]).intValue();
    switch (paramInt)
    {
    case 1: 
    {
      LinkedList localLinkedList = localCodedReader.readMessages(paramInt);
      int j = localLinkedList.size();
      for (int k = 0; k < j; k++)
      {
        byte[] itemData = (byte[])localLinkedList.get(k);
        BaseResponse localBaseResponse = new BaseResponse();
        CodedReader localItemReader = new CodedReader(itemData, this.unknownTagHandler);
        for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localItemReader, localBaseResponse, ResponseProtoBuf.getNextFieldNumber(localItemReader))) {}
        localGetUpdatableMsgInfoResponse.BaseResponse = localBaseResponse;
      }
      return 0;
    }
    case 2: 
    {
      LinkedList localLinkedList = localCodedReader.readMessages(paramInt);
      int j = localLinkedList.size();
      for (int k = 0; k < j; k++)
      {
        byte[] itemData = (byte[])localLinkedList.get(k);
        UpdatableMsgInfo localUpdatableMsgInfo = new UpdatableMsgInfo();
        CodedReader localItemReader = new CodedReader(itemData, this.unknownTagHandler);
        for (boolean hasMore = true; hasMore; hasMore = localUpdatableMsgInfo.populateBuilderWithField(localItemReader, localUpdatableMsgInfo, ResponseProtoBuf.getNextFieldNumber(localItemReader))) {}
        // Entries are appended in the order they appear in the input.
        localGetUpdatableMsgInfoResponse.updatable_msg_list.add(localUpdatableMsgInfo);
      }
      return 0;
    }
    default: 
      return -1;
    }
  }
}
