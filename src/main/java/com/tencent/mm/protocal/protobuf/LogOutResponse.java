/*
 * Encodes and decodes a response with a required BaseResponse as field 1 and an optional string
 * NoPwdLoginTicket as field 2. In op, code 0 writes the fields in that order, and code 1 computes
 * their size under the same null checks. Code 2 parses a byte array, and code 3 assigns one
 * decoded field to a target object. Writing and parsing both throw UninitializedMessageException
 * when BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LogOutResponse extends ResponseProtoBuf
{
  /**
   * Optional field 2; when null it is left out of both the output and the size.
   */
  public String NoPwdLoginTicket;
  
  /* opCode: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field */
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The required-field check runs before any write call, so a missing BaseResponse adds
      // nothing to the writer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.NoPwdLoginTicket != null) {
        writer.writeString(2, this.NoPwdLoginTicket);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        // With BaseResponse null the size can still be computed, though code 0 would throw for the
        // same object.
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      if (this.NoPwdLoginTicket != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.NoPwdLoginTicket);
      }
      return size;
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
      // Checked after the loop since field 1 may appear anywhere in the data; a buffer without it
      // fails even if field 2 was read.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LogOutResponse response = (LogOutResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Each field-1 occurrence is decoded into a new BaseResponse and replaces the previous
        // one, so the last occurrence wins.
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
        response.NoPwdLoginTicket = reader.readString(fieldNumber);
        return 0;
      default: 
        // -1 marks a field number other than 1 or 2 as not handled here.
        return -1;
      }
    }
    return -1;
  }
}
