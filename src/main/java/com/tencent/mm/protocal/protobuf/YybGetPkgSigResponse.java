/*
 * Encodes and decodes a response holding the inherited BaseResponse as nested field 1, an int
 * PkgRet as field 2 and an optional PkgSig string as field 3. One op method is keyed by operation
 * code: 0 writes, 1 sizes, 2 parses a byte array, and 3 sets one field. BaseResponse is required.
 * Writing checks it before emitting anything and whole-buffer parsing checks it after reading all
 * fields, and each throws UninitializedMessageException when it is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class YybGetPkgSigResponse
  extends ResponseProtoBuf
{
  public int PkgRet;
  public String PkgSig;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses a buffer, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int size = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The check comes before any write, so no partial output reaches the writer for an instance
      // missing BaseResponse.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeInteger(2, this.PkgRet);
      if (this.PkgSig != null) {
        writer.writeString(3, this.PkgSig);
      }
    }
    else if (opCode == 1)
    {
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // PkgRet is counted even when zero, matching its unconditional write; with BaseResponse and
      // PkgSig both null, the result is just the size of field 2.
      size += ProtoSizeCalculator.computeIntegerSize(2, this.PkgRet);
      if (this.PkgSig != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.PkgSig);
      }
      return size;
    }
    else if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      // Checked only after the loop, so field 1 may appear anywhere in the buffer. A buffer
      // lacking it still throws, even though the other fields were already assigned to this
      // instance.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else
    {
      if (opCode == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        YybGetPkgSigResponse response = (YybGetPkgSigResponse)args[1];
        int fieldNumber = ((Integer)args[2]).intValue();
        switch (fieldNumber)
        {
        default: 
          return -1;
        case 1: 
          LinkedList list = reader.readMessages(fieldNumber);
          for (int index = 0, count = list.size(); index < count; index++)
          {
            byte[] data = (byte[])list.get(index);
            BaseResponse baseResponse = new BaseResponse();
            CodedReader messageReader = new CodedReader(data, unknownTagHandler);
            // Stops once populateBuilderWithField returns false, and a later occurrence of field 1
            // replaces any earlier one.
            for (boolean more = true; more; more = baseResponse.populateBuilderWithField(messageReader, baseResponse, getNextFieldNumber(messageReader))) {}
            response.BaseResponse = baseResponse;
          }
          return 0;
        case 2: 
          response.PkgRet = reader.readInteger(fieldNumber);
          return 0;
        case 3: 
          response.PkgSig = reader.readString(fieldNumber);
          return 0;
        }
      }
      return -1;
    }
    return 0;
  }
}
