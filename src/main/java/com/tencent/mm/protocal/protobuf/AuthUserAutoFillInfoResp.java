/*
 * Encodes and decodes a response whose only field is the inherited BaseResponse under number 1,
 * which is required. Mode 0 throws before writing when it is null, and mode 2 throws after reading
 * if no field 1 set it. Mode 1 returns the nested size, or 0 when the field is unset. Mode 3
 * accepts only field 1 and returns -1 for any other number.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AuthUserAutoFillInfoResp
  extends ResponseProtoBuf
{
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // This is checked before anything is written, so a missing BaseResponse leaves the writer
      // untouched.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (BaseResponse != null)
      {
        localCodedWriter.writeNestedHeader(1, BaseResponse.computeSize());
        BaseResponse.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      int i = paramInt;
      // With BaseResponse set, the size is its nested size under number 1; otherwise it is 0.
      if (BaseResponse != null) {
        i = 0 + ProtoSizeCalculator.computeNestedSize(1, BaseResponse.computeSize());
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      // If the input held no field 1, BaseResponse is still null here and the parse fails.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else
    {
      if (paramInt == 3)
      {
        CodedReader localCodedReader = (CodedReader)args[0];
        AuthUserAutoFillInfoResp localAuthUserAutoFillInfoResp = (AuthUserAutoFillInfoResp)args[1];
        paramInt = ((Integer)args[2]).intValue();
        // Any field number other than 1 is reported as unhandled.
        if (paramInt != 1) {
          return -1;
        }
        // Each payload is parsed into a new BaseResponse, and the last one parsed is kept.
        LinkedList localLinkedList = localCodedReader.readBytesList(paramInt);
        int i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          BaseResponse localBaseResponse = new BaseResponse();
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          CodedReader localNestedReader = new CodedReader(itemData, unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localNestedReader, localBaseResponse, getNextFieldNumber(localNestedReader))) {}
          localAuthUserAutoFillInfoResp.BaseResponse = localBaseResponse;
          paramInt += 1;
        }
        return 0;
      }
      // Reached for a mode outside 0 to 3. Mode 2 instead falls through to the return 0 below.
      return -1;
    }
    return 0;
  }
}
