/*
 * Encodes, measures and decodes a request with an optional BaseRequest, an optional appid string,
 * a get_all_info flag, a repeated string list user_info_list and an integer source, at fields 1
 * through 5. op selects the action by its first argument: 0 writes, 1 sums the encoded size, 2
 * parses bytes into this object, and 3 decodes a single field into args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetUserAutoFillInfoReq
  extends RequestProtoBuf
{
  public String appid;
  public boolean get_all_info;
  public int source;
  /**
   * Kept non-null so list writes and size sums work without a check; parsing appends one string
   * for each field-4 occurrence.
   */
  public LinkedList<String> user_info_list = new LinkedList();
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i = 0;
    int j;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.appid != null) {
        localCodedWriter.writeString(2, this.appid);
      }
      // get_all_info and source are primitives, so they are always passed to the writer, even when
      // false or zero; only the nullable members are written conditionally.
      localCodedWriter.writeBoolean(3, this.get_all_info);
      localCodedWriter.writeList(4, 1, this.user_info_list);
      localCodedWriter.writeInteger(5, this.source);
      return 0;
    }
    if (paramInt == 1)
    {
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // j carries the running total forward: with appid null it stays equal to i, so a BaseRequest
      // costing 10 bytes and no appid leaves j at 10 before the remaining fields are added.
      j = i;
      if (this.appid != null) {
        j = i + ProtoSizeCalculator.computeStringSize(2, this.appid);
      }
      return j + ProtoSizeCalculator.computeBooleanSize(3, this.get_all_info) + ProtoSizeCalculator.computeListSize(4, 1, this.user_info_list) + ProtoSizeCalculator.computeIntegerSize(5, this.source);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      // Only the list is reset before parsing; appid, get_all_info and source keep their earlier
      // values unless the input carries those fields.
      this.user_info_list.clear();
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
    GetUserAutoFillInfoReq localGetUserAutoFillInfoReq = (GetUserAutoFillInfoReq)args[1];
    paramInt = ((Integer)args[2]).intValue();
    switch (paramInt)
    {
    case 1: 
    {
      LinkedList localLinkedList = localCodedReader.readMessages(paramInt);
      j = localLinkedList.size();
      for (int k = 0; k < j; k++)
      {
        byte[] itemData = (byte[])localLinkedList.get(k);
        BaseRequest localBaseRequest = new BaseRequest();
        CodedReader localItemReader = new CodedReader(itemData, this.unknownTagHandler);
        for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localItemReader, localBaseRequest, RequestProtoBuf.getNextFieldNumber(localItemReader))) {}
        localGetUserAutoFillInfoReq.BaseRequest = localBaseRequest;
      }
      return 0;
    }
    case 2: 
      localGetUserAutoFillInfoReq.appid = localCodedReader.readString(paramInt);
      return 0;
    case 3: 
      localGetUserAutoFillInfoReq.get_all_info = localCodedReader.readBoolean(paramInt);
      return 0;
    case 4: 
      // Each field-4 occurrence adds one string, so repeated entries, duplicates included, are
      // kept in input order.
      localGetUserAutoFillInfoReq.user_info_list.add(localCodedReader.readString(paramInt));
      return 0;
    case 5: 
      localGetUserAutoFillInfoReq.source = localCodedReader.readInteger(paramInt);
      return 0;
    default: 
      return -1;
    }
  }
}
