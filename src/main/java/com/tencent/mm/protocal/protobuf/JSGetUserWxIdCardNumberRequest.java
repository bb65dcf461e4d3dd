/*
 * Encodes and decodes a request for a user's ID card number. It carries the inherited BaseRequest
 * as nested field 1, appid and identify_id as string fields 2 and 3, and need_verify_face as bool
 * field 4. The first argument of op selects write (0), size (1), parse from bytes (2) or store one
 * field (3). There are no list fields, so parsing needs no reset step.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSGetUserWxIdCardNumberRequest
  extends RequestProtoBuf
{
  public String appid;
  public String identify_id;
  public boolean need_verify_face;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      // Null BaseRequest, appid or identify_id are left out. The bool is always written, false
      // included.
      if (BaseRequest != null)
      {
        ((CodedWriter)args[0]).writeLength(1, BaseRequest.computeSize());
        BaseRequest.writeFields((CodedWriter)args[0]);
      }
      if (appid != null) {
        ((CodedWriter)args[0]).writeString(2, appid);
      }
      if (identify_id != null) {
        ((CodedWriter)args[0]).writeString(3, identify_id);
      }
      ((CodedWriter)args[0]).writeBool(4, need_verify_face);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (BaseRequest != null) {
        paramInt = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
      }
      int i = paramInt;
      if (appid != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, appid);
      }
      paramInt = i;
      if (identify_id != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, identify_id);
      }
      // Example: with all three reference fields null, paramInt is still 0 here, so the result is
      // only the bool's size.
      return paramInt + ProtoSizeCalculator.computeBoolSize(4, need_verify_face);
    }
    if (paramInt == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (paramInt = getNextFieldNumber(reader); paramInt > 0; paramInt = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          // Unknown field numbers are skipped, and the loop ends when getNextFieldNumber returns
          // zero or less.
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      JSGetUserWxIdCardNumberRequest localJSGetUserWxIdCardNumberRequest = (JSGetUserWxIdCardNumberRequest)args[1];
      // args[0] is the reader, args[1] the instance to fill and args[2] the field number.
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
      {
        // Each bytes element is decoded into a fresh BaseRequest and assigned in turn, so the last
        // one is kept.
        LinkedList localLinkedList = reader.readBytesList(paramInt);
        int j = localLinkedList.size();
        for (int i = 0; i < j; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(itemData, unknownTagHandler);
          // Nested fields are read until populateBuilderWithField returns false.
          for (boolean more = true; more; more = localBaseRequest.populateBuilderWithField(nestedReader, localBaseRequest, getNextFieldNumber(nestedReader))) {}
          localJSGetUserWxIdCardNumberRequest.BaseRequest = localBaseRequest;
        }
        return 0;
      }
      case 2: 
        localJSGetUserWxIdCardNumberRequest.appid = reader.readString(paramInt);
        return 0;
      case 3: 
        localJSGetUserWxIdCardNumberRequest.identify_id = reader.readString(paramInt);
        return 0;
      case 4: 
        localJSGetUserWxIdCardNumberRequest.need_verify_face = reader.readBool(paramInt);
        return 0;
      default: 
        // Any field number other than 1 to 4 returns -1 so the caller can skip it.
        return -1;
      }
    }
    return -1;
  }
}
