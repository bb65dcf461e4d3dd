/*
 * Encodes and decodes the response to an ID card number request. It holds a required inherited
 * BaseResponse as nested field 1, an optional nested IdCardAuthBoxInfo as field 2,
 * need_bind_id_card and need_verify_again as bool fields 3 and 4, and encrypt_id as string field
 * 5. The first argument of op picks write (0), size (1), parse from bytes (2) or store one field
 * (3). A missing BaseResponse makes writing throw before any output. Parsing throws only after all
 * input has been read.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSGetUserWxIdCardNumberResponse
  extends ResponseProtoBuf
{
  public IdCardAuthBoxInfo auth_info;
  public String encrypt_id;
  public boolean need_bind_id_card;
  public boolean need_verify_again;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      // This check comes first, so a message lacking the required field writes nothing at all.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (BaseResponse != null)
      {
        ((CodedWriter)args[0]).writeLength(1, BaseResponse.computeSize());
        BaseResponse.writeFields((CodedWriter)args[0]);
      }
      // auth_info and encrypt_id are omitted when null. The two bools are always written, false
      // included.
      if (auth_info != null)
      {
        ((CodedWriter)args[0]).writeLength(2, auth_info.computeSize());
        auth_info.writeFields((CodedWriter)args[0]);
      }
      ((CodedWriter)args[0]).writeBool(3, need_bind_id_card);
      ((CodedWriter)args[0]).writeBool(4, need_verify_again);
      if (encrypt_id != null) {
        ((CodedWriter)args[0]).writeString(5, encrypt_id);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      int i = paramInt;
      if (BaseResponse != null) {
        i = paramInt + ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
      }
      paramInt = i;
      if (auth_info != null) {
        paramInt = i + ProtoSizeCalculator.computeMessageSize(2, auth_info.computeSize());
      }
      // Example: with BaseResponse set and auth_info and encrypt_id null, the total is the
      // BaseResponse message size plus the two bool sizes. Sizing itself does not require
      // BaseResponse.
      i = ProtoSizeCalculator.computeBoolSize(3, need_bind_id_card);
      int j = ProtoSizeCalculator.computeBoolSize(4, need_verify_again);
      paramInt = paramInt + i + j;
      i = paramInt;
      if (encrypt_id != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(5, encrypt_id);
      }
      return i;
    }
    if (paramInt == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (paramInt = getNextFieldNumber(reader); paramInt > 0; paramInt = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipUnknownField();
        }
      }
      // This is checked after the loop, so any other fields read before the failure stay set on
      // this instance.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      JSGetUserWxIdCardNumberResponse localJSGetUserWxIdCardNumberResponse = (JSGetUserWxIdCardNumberResponse)args[1];
      // args[0] is the reader, args[1] the target instance and args[2] the field number, matching
      // what action 2 passes to populateBuilderWithField.
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
      {
        // Each element becomes a new BaseResponse assigned in turn, so if several arrive the last
        // one is kept.
        LinkedList localLinkedList = reader.readBytesList(paramInt);
        int k = localLinkedList.size();
        for (int i = 0; i < k; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(itemData, unknownTagHandler);
          // Nested fields are read until populateBuilderWithField returns false.
          for (boolean more = true; more; more = localBaseResponse.populateBuilderWithField(nestedReader, localBaseResponse, getNextFieldNumber(nestedReader))) {}
          localJSGetUserWxIdCardNumberResponse.BaseResponse = localBaseResponse;
        }
        return 0;
      }
      case 2: 
      {
        // Decoded like field 1, with a fresh IdCardAuthBoxInfo per element and only the last
        // assignment kept.
        LinkedList localLinkedList = reader.readBytesList(paramInt);
        int j = localLinkedList.size();
        for (int i = 0; i < j; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          IdCardAuthBoxInfo localIdCardAuthBoxInfo = new IdCardAuthBoxInfo();
          CodedReader nestedReader = new CodedReader(itemData, unknownTagHandler);
          for (boolean more = true; more; more = localIdCardAuthBoxInfo.populateBuilderWithField(nestedReader, localIdCardAuthBoxInfo, getNextFieldNumber(nestedReader))) {}
          localJSGetUserWxIdCardNumberResponse.auth_info = localIdCardAuthBoxInfo;
        }
        return 0;
      }
      case 3: 
        // A later occurrence of a bool or string field overwrites the earlier value.
        localJSGetUserWxIdCardNumberResponse.need_bind_id_card = reader.readBool(paramInt);
        return 0;
      case 4: 
        localJSGetUserWxIdCardNumberResponse.need_verify_again = reader.readBool(paramInt);
        return 0;
      case 5: 
        localJSGetUserWxIdCardNumberResponse.encrypt_id = reader.readString(paramInt);
        return 0;
      default: 
        // Field numbers other than 1 to 5 return -1, meaning nothing was stored.
        return -1;
      }
    }
    return -1;
  }
}
