/*
 * Encodes and decodes an unlock-stock response made of a required base response and an integer
 * LockId. The op method's operation code selects writing (0), size calculation (1), parsing a byte
 * array (2) or reading one field (3), and parsing feeds each field number through
 * populateBuilderWithField into op 3. BaseResponse must be non-null before writing and once
 * parsing is done.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnlockStockResponse extends ResponseProtoBuf
{
  /**
   * LockId defaults to 0 when field 2 is absent from a parsed payload.
   */
  public int LockId;
  
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Throws before any bytes are written when BaseResponse is missing.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // LockId is written on every call, so the size branch counts it unconditionally.
      writer.writeInt(2, this.LockId);
    }
    else if (operation == 1)
    {
      if (this.BaseResponse != null) {
        result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // For example, with BaseResponse null the total is just the bytes for field 2, yet writing
      // would throw first.
      result += ProtoSizeCalculator.computeIntSize(2, this.LockId);
    }
    else if (operation == 2)
    {
      // Loops until getNextFieldNumber gives a non-positive value, skipping any field this message
      // does not handle.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      UnlockStockResponse response = (UnlockStockResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        result = -1;
        break;
      case 1: 
        // Each occurrence of field 1 is parsed into a new BaseResponse, and the last one replaces
        // any earlier.
        LinkedList baseResponseList = reader.readMessages(fieldNumber);
        int baseResponseCount = baseResponseList.size();
        for (int index = 0; index < baseResponseCount; index++)
        {
          byte[] bytes = (byte[])baseResponseList.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse, nextField);
          }
          response.BaseResponse = baseResponse;
        }
        break;
      case 2: 
        // A repeated field 2 overwrites LockId; being the last case, it needs no break.
        response.LockId = reader.readInt(fieldNumber);
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
