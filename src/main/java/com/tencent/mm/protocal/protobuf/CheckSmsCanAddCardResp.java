/*
 * Converts a response with a required BaseResponse and optional card_id (field 2) and card_ext
 * (field 3) strings to and from the binary encoding. op chooses the task by its first argument: 0
 * writes to a CodedWriter, 1 returns the encoded size, 2 parses a byte array into this object, and
 * 3 sets one field by number. Other codes give -1. Both writing and parsing throw
 * UninitializedMessageException when BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckSmsCanAddCardResp
  extends ResponseProtoBuf
{
  public String card_ext;
  public String card_id;
  
  public CheckSmsCanAddCardResp() {}
  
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
      // Checked before any byte is written, so a failed write adds nothing to the writer.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (BaseResponse != null)
      {
        writer.writeMessageSize(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      // Strings follow BaseResponse in field-number order. A null string is skipped, not written
      // as empty.
      if (card_id != null) {
        writer.writeString(2, card_id);
      }
      if (card_ext != null) {
        writer.writeString(3, card_ext);
      }
      return 0;
    case 1: 
      int size = 0;
      // Null fields add nothing here, mirroring the write branch so the size and the written bytes
      // stay equal.
      if (BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize()) + 0;
      }
      if (card_id != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, card_id);
      }
      if (card_ext != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, card_ext);
      }
      return size;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Fields the per-field branch does not take are skipped, so parsing continues at the next
      // tag.
      for (int nextField = ResponseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = ResponseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, nextField)) {
          reader.skipField();
        }
      }
      // Runs after the loop, so input lacking field 1 fails only once the whole buffer has been
      // read.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    case 3: 
      CodedReader input = (CodedReader)args[0];
      CheckSmsCanAddCardResp message = (CheckSmsCanAddCardResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // If field 1 occurs twice, two objects are decoded and the second one is kept.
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
        // A repeated field 2 overwrites earlier values, so the last one read wins.
        message.card_id = input.readString(fieldNumber);
        return 0;
      case 3: 
        message.card_ext = input.readString(fieldNumber);
        return 0;
      default: 
        return -1;
      }
    }
  }
}
