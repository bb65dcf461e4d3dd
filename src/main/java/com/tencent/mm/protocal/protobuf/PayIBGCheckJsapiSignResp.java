/*
 * Encodes a response with a required nested BaseResponse at field 1, an int32 ErrCode at field 2
 * and an optional string ErrMsg at field 3. Writing throws before any output if BaseResponse is
 * null. Parsing throws after the last tag if field 1 never arrived, so a decoded object always
 * carries one. Sizing does no check and just leaves the missing message out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGCheckJsapiSignResp
  extends ResponseProtoBuf
{
  public int ErrCode;
  public String ErrMsg;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // ErrCode is always written, so a zero code still takes a tag and one byte.
      writer.writeInt32(2, this.ErrCode);
      if (this.ErrMsg != null) {
        writer.writeString(3, this.ErrMsg);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // Example: BaseResponse null, ErrCode 0 and ErrMsg null give 2; setting ErrMsg to "ok" adds
      // a tag, a length and two bytes, for 6.
      size = size + ProtoSizeCalculator.computeInt32Size(2, this.ErrCode);
      if (this.ErrMsg != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, this.ErrMsg);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      if (this.BaseResponse == null) {
        // Run after the loop because field 1 may come at any point in the input.
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayIBGCheckJsapiSignResp resp = (PayIBGCheckJsapiSignResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse response = new BaseResponse();
          CodedReader subReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            // The nested parse ends when populateBuilderWithField returns false.
            hasMore = response.populateBuilderWithField(subReader, response, getNextFieldNumber(subReader));
          }
          // Overwritten for each entry, so the last BaseResponse in the input wins when field 1
          // repeats.
          resp.BaseResponse = response;
          index += 1;
        }
        return 0;
      }
      case 2: 
        resp.ErrCode = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        resp.ErrMsg = reader.readString(fieldNumber);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
