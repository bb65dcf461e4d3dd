/*
 * Encodes and decodes a response message whose only field, number 1, is a required nested
 * BaseResponse. Every action goes through op, selected by an operation code. Writing and parsing
 * both refuse a message without BaseResponse, while the size step just counts nothing for it.
 * Parsing walks the byte array one field at a time and passes each field number to the superclass
 * hook. The per-field branch builds the nested object from its own bytes and stores it on the
 * target object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchRecordWxaTemplateMsgEventResponse
  extends ResponseProtoBuf
{
  // operation 0 writes, 1 computes the size, 2 parses, 3 reads one field into args[1]
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Throws before anything reaches the writer, so no partial message without field 1 is ever
      // written.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      // There is no exception here: a null BaseResponse gives a size of 0, even though writing the
      // same message throws.
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return size;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      // Checked only after every field has been consumed, because field 1 may appear anywhere in
      // the data.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      BatchRecordWxaTemplateMsgEventResponse response = (BatchRecordWxaTemplateMsgEventResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        LinkedList items = reader.readMessages(fieldNumber);
        int count = items.size();
        int i = 0;
        while (i < count)
        {
          byte[] itemData = (byte[])items.get(i);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          // The call in the update part runs after each empty pass, so at least one field is
          // always tried; filling stops at the first false returned for the nested object.
          for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, getNextFieldNumber(itemReader))) {}
          // Each occurrence replaces the previous value, so if field 1 appears twice, the last one
          // wins.
          response.BaseResponse = baseResponse;
          i += 1;
        }
        return 0;
      }
      default: 
        return -1;
      }
    }
    return -1;
  }
}
