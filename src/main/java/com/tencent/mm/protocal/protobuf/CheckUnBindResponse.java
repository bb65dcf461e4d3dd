/*
 * Converts a response with a required BaseResponse and two optional strings, RandomPasswd (field
 * 2) and CanUnbindNotice (field 3), to and from the binary encoding. op picks the task: 0 writes,
 * 1 returns the encoded size, 2 parses a byte array, and 3 sets one field by number. A null
 * BaseResponse makes writing and parsing throw UninitializedMessageException, while sizing just
 * leaves it out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckUnBindResponse
  extends ResponseProtoBuf
{
  public String CanUnbindNotice;
  public String RandomPasswd;
  
  public CheckUnBindResponse() {}
  
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    switch (operation)
    {
    default: 
      return -1;
    case 0: 
      CodedWriter writer = (CodedWriter)args[0];
      // Fails before output begins, so the writer gets no part of this message.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (BaseResponse != null)
      {
        writer.writeMessageSize(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      // Only null strings are left out. An empty string is still written.
      if (RandomPasswd != null) {
        writer.writeString(2, RandomPasswd);
      }
      if (CanUnbindNotice != null) {
        writer.writeString(3, CanUnbindNotice);
      }
      return 0;
    case 1: 
      int size = 0;
      // Each added term matches one guarded write above. A change to one branch must also be made
      // in the other, or the declared length will disagree with the bytes.
      if (BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize()) + 0;
      }
      if (RandomPasswd != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, RandomPasswd);
      }
      if (CanUnbindNotice != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, CanUnbindNotice);
      }
      return size;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Unhandled fields are skipped to keep decoding in step with the buffer, so input with extra
      // field numbers still parses.
      for (int nextField = ResponseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = ResponseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, nextField)) {
          reader.skipField();
        }
      }
      // BaseResponse can sit anywhere in the input. It only has to have appeared by the end.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    case 3: 
      CodedReader input = (CodedReader)args[0];
      CheckUnBindResponse message = (CheckUnBindResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // When field 1 appears more than once, each entry is decoded and the last one is kept.
        LinkedList list = input.readBytesList(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          message.BaseResponse = baseResponse;
          index += 1;
        }
        return 0;
      }
      case 2: 
        message.RandomPasswd = input.readString(fieldNumber);
        return 0;
      case 3: 
        message.CanUnbindNotice = input.readString(fieldNumber);
        return 0;
      // Returns -1 for any field number other than 1 to 3.
      default: 
        return -1;
      }
    }
  }
}
