/*
 * Encodes and decodes a response holding a required BaseResponse as field 1 and an int32 LockId as
 * field 2. In op, code 0 writes both, code 1 computes their size, code 2 parses a byte array, and
 * code 3 assigns one decoded field to a target object. Both writing and parsing throw
 * UninitializedMessageException when BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LockStockResponse extends ResponseProtoBuf
{
  /**
   * Always written as field 2, so a LockId of 0 is sent rather than omitted.
   */
  public int LockId;
  
  /* opCode: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field */
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Throws before any write call, so a failed attempt adds nothing to the writer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeInt32(2, this.LockId);
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // When BaseResponse is null the size covers only field 2, even though code 0 would throw for
      // the same object.
      return size + ProtoSizeCalculator.computeInt32Size(2, this.LockId);
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
      }
      // The presence check comes after the loop because field 1 may arrive at any point in the
      // data.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LockStockResponse response = (LockStockResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Each occurrence replaces the previous BaseResponse, so the last one in the data wins.
        Iterator<?> items = reader.readRepeatedBytes(fieldNumber).iterator();
        while (items.hasNext())
        {
          byte[] bytes = (byte[])items.next();
          BaseResponse baseResponse = new BaseResponse();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          // read fields until none is left
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.BaseResponse = baseResponse;
        }
        return 0;
      }
      case 2: 
        response.LockId = reader.readInt32(fieldNumber);
        return 0;
      default: 
        // -1 marks a field number other than 1 or 2 as not handled here.
        return -1;
      }
    }
    return -1;
  }
}
