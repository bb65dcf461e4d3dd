/*
 * Encodes, measures and decodes a request message that carries an optional BaseRequest at field 1
 * and a repeated list of ShareKeyInfo entries at field 2. All work runs through op, selected by
 * its first argument: 0 writes to a CodedWriter, 1 returns the encoded byte count, 2 parses a byte
 * array into this object, and 3 reads one field from a reader into a given instance. Parsing walks
 * the field numbers from the reader and hands each to the inherited populateBuilderWithField,
 * skipping any field it does not accept.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetUpdatableMsgInfoRequest
  extends RequestProtoBuf
{
  /**
   * Starts empty rather than null, so the write and size steps can pass it straight to the list
   * helpers, and parsing can append to it.
   */
  public LinkedList<ShareKeyInfo> share_key_list = new LinkedList();
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // BaseRequest is optional here: when it is null, field 1 is left out entirely and the size
      // step adds nothing for it.
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      localCodedWriter.writeList(2, 8, this.share_key_list);
      return 0;
    }
    if (paramInt == 1)
    {
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      return i + ProtoSizeCalculator.computeListSize(2, 8, this.share_key_list);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      // Clearing first keeps a second parse of the same object from appending to entries left over
      // from an earlier one.
      this.share_key_list.clear();
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (i = RequestProtoBuf.getNextFieldNumber(localCodedReader); i > 0; i = RequestProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, i)) {
          localCodedReader.skipUnknownField();
        }
      }
      return 0;
    }
    if (paramInt != 3) {
      return -1;
    }
    CodedReader localCodedReader = (CodedReader)args[0];
    GetUpdatableMsgInfoRequest localGetUpdatableMsgInfoRequest = (GetUpdatableMsgInfoRequest)args[1];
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
        BaseRequest localBaseRequest = new BaseRequest();
        CodedReader localItemReader = new CodedReader(itemData, this.unknownTagHandler);
        // Each nested message is filled field by field until populateBuilderWithField returns
        // false; if field 1 repeats, the last decoded BaseRequest replaces the earlier ones.
        for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localItemReader, localBaseRequest, RequestProtoBuf.getNextFieldNumber(localItemReader))) {}
        localGetUpdatableMsgInfoRequest.BaseRequest = localBaseRequest;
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
        ShareKeyInfo localShareKeyInfo = new ShareKeyInfo();
        CodedReader localItemReader = new CodedReader(itemData, this.unknownTagHandler);
        for (boolean hasMore = true; hasMore; hasMore = localShareKeyInfo.populateBuilderWithField(localItemReader, localShareKeyInfo, RequestProtoBuf.getNextFieldNumber(localItemReader))) {}
        localGetUpdatableMsgInfoRequest.share_key_list.add(localShareKeyInfo);
      }
      return 0;
    }
    default: 
      return -1;
    }
  }
}
