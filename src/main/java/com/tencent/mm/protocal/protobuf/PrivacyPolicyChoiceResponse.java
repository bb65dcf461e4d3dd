/*
 * Serializes, sizes and parses a response message whose only field, number 1, is an embedded
 * BaseResponse. The op method dispatches on an operation code. Writing and sizing visit the field
 * directly. Parsing reads field numbers from the bytes and hands each one to the inherited
 * populateBuilderWithField, skipping any field it does not accept. Writing and parsing both throw
 * UninitializedMessageException when BaseResponse is null, while sizing does not check.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PrivacyPolicyChoiceResponse
  extends ResponseProtoBuf
{
  /**
   * 0 writes the message, 1 computes its size, 2 parses it from bytes,
   * 3 reads a single field into the given message.
   */
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The check runs before this method writes anything, so a missing BaseResponse produces no
      // partial output from it.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // The header carries the nested message's computed size, so BaseResponse.computeSize must
        // match the bytes that writeFields then emits.
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      // With BaseResponse null the size stays 0 rather than throwing.
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return size;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // This runs only after the whole buffer is read, so field 1 may appear at any position;
      // bytes without it are rejected.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PrivacyPolicyChoiceResponse response = (PrivacyPolicyChoiceResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        // Each occurrence of field 1 is parsed into a fresh BaseResponse and assigned in turn, so
        // when two appear the last one wins.
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader entryReader = new CodedReader(bytes, unknownTagHandler);
          boolean more = true;
          // Keeps feeding fields to the nested message until populateBuilderWithField returns
          // false.
          while (more) {
            more = baseResponse.populateBuilderWithField(entryReader, baseResponse, getNextFieldNumber(entryReader));
          }
          response.BaseResponse = baseResponse;
        }
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
