/*
 * Encodes and decodes an authorize-confirm response with a required inherited BaseResponse as
 * nested field 1 and an optional JSAPIBaseResponse as nested field 2. The first argument of op
 * picks write (0), size (1), parse from bytes (2) or store one field (3). BaseResponse is enforced
 * on both paths. Writing throws UninitializedMessageException before any byte is output if it is
 * null. Parsing throws the same exception after the whole input has been read if no field 1
 * arrived.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSAuthorizeConfirmResponse
  extends ResponseProtoBuf
{
  public JSAPIBaseResponse JsApiBaseResponse;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      // This check comes before any write, so a missing required field leaves nothing partial in
      // the writer.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (BaseResponse != null)
      {
        ((CodedWriter)args[0]).writeLength(1, BaseResponse.computeSize());
        BaseResponse.writeFields((CodedWriter)args[0]);
      }
      if (JsApiBaseResponse != null)
      {
        ((CodedWriter)args[0]).writeLength(2, JsApiBaseResponse.computeSize());
        JsApiBaseResponse.writeFields((CodedWriter)args[0]);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      int i = paramInt;
      // Unlike writing, sizing does not require BaseResponse. Example: with both fields null this
      // returns 0.
      if (BaseResponse != null) {
        i = paramInt + ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
      }
      paramInt = i;
      if (JsApiBaseResponse != null) {
        paramInt = i + ProtoSizeCalculator.computeMessageSize(2, JsApiBaseResponse.computeSize());
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (paramInt = getNextFieldNumber(reader); paramInt > 0; paramInt = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipUnknownField();
        }
      }
      // The check runs only after the loop, so input lacking field 1 is fully consumed before the
      // exception is raised. Fields already read stay set on this instance.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      JSAuthorizeConfirmResponse localJSAuthorizeConfirmResponse = (JSAuthorizeConfirmResponse)args[1];
      // args[0] is the reader, args[1] the instance to fill and args[2] the field number.
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
      {
        // Each bytes element becomes a new BaseResponse assigned in turn, so the last one in the
        // list is the one kept.
        LinkedList localLinkedList = reader.readBytesList(paramInt);
        int j = localLinkedList.size();
        for (int i = 0; i < j; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(itemData, unknownTagHandler);
          // Nested fields are read until populateBuilderWithField returns false.
          for (boolean more = true; more; more = localBaseResponse.populateBuilderWithField(nestedReader, localBaseResponse, getNextFieldNumber(nestedReader))) {}
          localJSAuthorizeConfirmResponse.BaseResponse = localBaseResponse;
        }
        return 0;
      }
      case 2: 
      {
        LinkedList localLinkedList = reader.readBytesList(paramInt);
        int k = localLinkedList.size();
        for (int i = 0; i < k; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          JSAPIBaseResponse localJSAPIBaseResponse = new JSAPIBaseResponse();
          CodedReader nestedReader = new CodedReader(itemData, unknownTagHandler);
          // Decoded the same way as field 1, into a fresh JSAPIBaseResponse per element.
          for (boolean more = true; more; more = localJSAPIBaseResponse.populateBuilderWithField(nestedReader, localJSAPIBaseResponse, getNextFieldNumber(nestedReader))) {}
          localJSAuthorizeConfirmResponse.JsApiBaseResponse = localJSAPIBaseResponse;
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
