/*
 * Carries a return code and message beside a required BaseResponse, and encodes, sizes and decodes
 * them through op: 0 writes, 1 sizes, 2 parses bytes, 3 reads one field into a target. Writing and
 * full parsing both throw UninitializedMessageException when BaseResponse is missing, while sizing
 * does not.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RemoveVirtualBankCardResponse
  extends ResponseProtoBuf
{
  public int RetCode;
  public String RetMsg;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The check comes before any write, so a failing encode leaves nothing in the writer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // RetCode is written even when 0.
      writer.writeInt32(2, this.RetCode);
      if (this.RetMsg != null) {
        writer.writeString(3, this.RetMsg);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      // There is no required-field check here: a missing BaseResponse just adds nothing for field
      // 1.
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      size += ProtoSizeCalculator.computeInt32Size(2, this.RetCode);
      if (this.RetMsg != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.RetMsg);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // Checked only after every field is read, since field 1 need not come first in the input.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RemoveVirtualBankCardResponse target = (RemoveVirtualBankCardResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // -1 reports a field number other than 1, 2 or 3.
        return -1;
      case 1: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader((byte[])list.get(index), this.unknownTagHandler);
          // fills the nested message until it reports no further field
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          // Later field-1 occurrences replace earlier ones, so the last BaseResponse read is kept.
          target.BaseResponse = baseResponse;
        }
        return 0;
      }
      case 2: 
        target.RetCode = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        // A repeated field 3 overwrites RetMsg.
        target.RetMsg = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
