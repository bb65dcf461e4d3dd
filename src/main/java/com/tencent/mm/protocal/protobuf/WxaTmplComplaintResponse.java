/*
 * Serializes and parses a response message with the inherited BaseResponse as nested field 1 and a
 * ComplaintID string as field 2. A single op method picks the work by operation code: 0 writes the
 * fields to a CodedWriter, 1 returns their encoded size, 2 parses a whole byte array into this
 * instance, and 3 assigns one already-tagged field on a target instance. BaseResponse is required,
 * so writing and whole-buffer parsing both throw UninitializedMessageException when it is null,
 * while size computation just leaves it out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaTmplComplaintResponse
  extends ResponseProtoBuf
{
  /**
   * Optional; it stays null when absent from parsed input and is omitted from output and size
   * while null.
   */
  public String ComplaintID;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses a buffer, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int size = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // The nested message goes out as a length-delimited header sized by its own computeSize,
        // followed by its fields, so that size must agree with what writeFields emits.
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.ComplaintID != null) {
        writer.writeString(2, this.ComplaintID);
      }
    }
    else if (opCode == 1)
    {
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      if (this.ComplaintID != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.ComplaintID);
      }
      return size;
    }
    else if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      // A field number of zero or below ends the loop; fields that populateBuilderWithField does
      // not handle are skipped, so unknown tags do not stop parsing.
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else
    {
      if (opCode == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        WxaTmplComplaintResponse response = (WxaTmplComplaintResponse)args[1];
        int fieldNumber = ((Integer)args[2]).intValue();
        switch (fieldNumber)
        {
        default: 
          return -1;
        case 1: 
          // Each occurrence of field 1 is decoded into a fresh BaseResponse, and every pass
          // overwrites response.BaseResponse, so the last occurrence wins.
          LinkedList list = reader.readMessages(fieldNumber);
          for (int index = 0, count = list.size(); index < count; index++)
          {
            byte[] data = (byte[])list.get(index);
            BaseResponse baseResponse = new BaseResponse();
            CodedReader messageReader = new CodedReader(data, unknownTagHandler);
            // Keeps feeding fields to the nested message until populateBuilderWithField returns
            // false.
            for (boolean more = true; more; more = baseResponse.populateBuilderWithField(messageReader, baseResponse, getNextFieldNumber(messageReader))) {}
            response.BaseResponse = baseResponse;
          }
          return 0;
        case 2: 
          response.ComplaintID = reader.readString(fieldNumber);
          return 0;
        }
      }
      return -1;
    }
    return 0;
  }
}
