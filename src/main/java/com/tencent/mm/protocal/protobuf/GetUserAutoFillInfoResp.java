/*
 * Encodes, measures and decodes a response with a required BaseResponse at field 1, optional
 * strings user_info_json and auth_info at fields 2 and 4, an integer auth_status at field 3 and a
 * repeated string list auth_group_list at field 5. op dispatches on its first argument: 0 writes,
 * 1 computes the size, 2 parses a byte array, 3 reads one field into the instance in args[1], and
 * other codes return -1. Write and parse both throw UninitializedMessageException when
 * BaseResponse is missing; the size step does not.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetUserAutoFillInfoResp
  extends ResponseProtoBuf
{
  /**
   * Initialised empty so writes and size sums can pass it directly; parsing clears it first and
   * then appends one string per field-5 occurrence.
   */
  public LinkedList<String> auth_group_list = new LinkedList();
  public String auth_info;
  public int auth_status;
  public String user_info_json;
  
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
      // Failing before writing anything avoids leaving a partial message in the writer when the
      // required field is absent.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      if (this.user_info_json != null) {
        localCodedWriter.writeString(2, this.user_info_json);
      }
      localCodedWriter.writeInteger(3, this.auth_status);
      if (this.auth_info != null) {
        localCodedWriter.writeString(4, this.auth_info);
      }
      localCodedWriter.writeList(5, 1, this.auth_group_list);
      return 0;
    }
    if (paramInt == 1)
    {
      if (this.BaseResponse != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      j = i;
      if (this.user_info_json != null) {
        j = i + ProtoSizeCalculator.computeStringSize(2, this.user_info_json);
      }
      // The size is summed in the same field order as the write step, with i and j taking turns as
      // the running total; a null optional string adds 0, so with both strings null the result is
      // the BaseResponse size plus the auth_status size plus the list size.
      i = j + ProtoSizeCalculator.computeIntegerSize(3, this.auth_status);
      j = i;
      if (this.auth_info != null) {
        j = i + ProtoSizeCalculator.computeStringSize(4, this.auth_info);
      }
      return j + ProtoSizeCalculator.computeListSize(5, 1, this.auth_group_list);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      this.auth_group_list.clear();
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (i = ResponseProtoBuf.getNextFieldNumber(localCodedReader); i > 0; i = ResponseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, i)) {
          localCodedReader.skipUnknownField();
        }
      }
      // The required check follows the full read loop because field 1 can appear at any position;
      // input that lacks it throws only after the other fields have already been stored on this
      // object.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt != 3) {
      return -1;
    }
    CodedReader localCodedReader = (CodedReader)args[0];
    GetUserAutoFillInfoResp localGetUserAutoFillInfoResp = (GetUserAutoFillInfoResp)args[1];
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
        BaseResponse localBaseResponse = new BaseResponse();
        CodedReader localItemReader = new CodedReader(itemData, this.unknownTagHandler);
        // If field 1 occurs more than once, each occurrence builds a fresh BaseResponse and the
        // last one replaces the others.
        for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localItemReader, localBaseResponse, ResponseProtoBuf.getNextFieldNumber(localItemReader))) {}
        localGetUserAutoFillInfoResp.BaseResponse = localBaseResponse;
      }
      return 0;
    }
    case 2: 
      localGetUserAutoFillInfoResp.user_info_json = localCodedReader.readString(paramInt);
      return 0;
    case 3: 
      localGetUserAutoFillInfoResp.auth_status = localCodedReader.readInteger(paramInt);
      return 0;
    case 4: 
      localGetUserAutoFillInfoResp.auth_info = localCodedReader.readString(paramInt);
      return 0;
    case 5: 
      localGetUserAutoFillInfoResp.auth_group_list.add(localCodedReader.readString(paramInt));
      return 0;
    default: 
      return -1;
    }
  }
}
