/*
 * Encodes and decodes a response whose nested BaseResponse (field 1) is required, alongside the
 * string PrepareId (2), the int RetCode (3) and the string RetMsg (4). Operation 0 writes, 1
 * sizes, 2 parses a byte array, and 3 stores one decoded field into args[1]. Writing and parsing
 * both throw UninitializedMessageException when BaseResponse is absent, so a caller must set it
 * before serializing and incoming bytes must carry field 1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SubmitMallOrderResponse
  extends ResponseProtoBuf
{
  public String PrepareId;
  public int RetCode;
  public String RetMsg;
  
  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        // Thrown before anything is written, so a failed call leaves the writer untouched.
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.PrepareId != null) {
        writer.writeString(2, this.PrepareId);
      }
      // RetCode is a primitive with no null state, so it is written even when 0.
      writer.writeInt32(3, this.RetCode);
      if (this.RetMsg != null) {
        writer.writeString(4, this.RetMsg);
      }
    }
    else if (operation == 1)
    {
      int size;
      // Unlike operation 0, sizing does not throw on a missing BaseResponse; it just counts 0 for
      // field 1.
      if (this.BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      } else {
        size = 0;
      }
      // RetCode is always counted, matching the unconditional write; e.g. with only BaseResponse
      // set, the total is the message size of field 1 plus the int32 size of field 3.
      int total = (this.PrepareId != null ? size + ProtoSizeCalculator.computeStringSize(2, this.PrepareId) : size) + ProtoSizeCalculator.computeInt32Size(3, this.RetCode);
      result = this.RetMsg != null ? total + ProtoSizeCalculator.computeStringSize(4, this.RetMsg) : total;
    }
    else if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // Checked only after the whole array is read, so field 1 may appear anywhere in the input
      // but must appear.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SubmitMallOrderResponse response = (SubmitMallOrderResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Each list entry is one encoded BaseResponse parsed into a fresh object; a repeated field
        // 1 leaves the last copy in place.
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
              getNextFieldNumber(nestedReader))) {}
          response.BaseResponse = baseResponse;
        }
        break;
      }
      case 2: 
        response.PrepareId = reader.readString(fieldNumber);
        break;
      case 3: 
        response.RetCode = reader.readInt32(fieldNumber);
        break;
      case 4: 
        response.RetMsg = reader.readString(fieldNumber);
        break;
      default: 
        result = -1;
        break;
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
