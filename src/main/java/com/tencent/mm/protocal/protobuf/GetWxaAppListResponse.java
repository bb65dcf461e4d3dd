/*
 * Encodes and decodes a response with a required BaseResponse (field 1) and a list of username
 * strings (field 2). op dispatches on an operation code: 0 writes to a CodedWriter, 1 returns the
 * encoded size, 2 parses a byte array into this object, and 3 stores one identified field into
 * args[1]. A null BaseResponse makes writing throw UninitializedMessageException before any
 * output. Parsing throws the same exception if the input is consumed without supplying field 1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetWxaAppListResponse
  extends ResponseProtoBuf
{
  public LinkedList<String> username_list;
  
  public GetWxaAppListResponse()
  {
    // The list starts empty, not null, so every operation can use it directly.
    this.username_list = new LinkedList<>();
  }
  
  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into args[1]
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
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
      // Strings go through writeRepeatedMessage with 1 in place of the 8 used for message lists,
      // and computeRepeatedSize gets the same 1.
      writer.writeRepeatedMessage(2, 1, this.username_list);
      return 0;
    }
    if (operation == 1)
    {
      int i = 0;
      if (this.BaseResponse != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      int j = ProtoSizeCalculator.computeRepeatedSize(2, 1, this.username_list);
      return i + j;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Field 2 appends one string per occurrence, so the old contents are removed first.
      this.username_list.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetWxaAppListResponse localGetWxaAppListResponse = (GetWxaAppListResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
          byte[] bytes = (byte[])list.get(i);
          BaseResponse response = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more) {
            more = response.populateBuilderWithField(nestedReader, response, getNextFieldNumber(nestedReader));
          }
          localGetWxaAppListResponse.BaseResponse = response;
        }
        return 0;
      }
      case 2: 
        // For example, input with field 2 three times yields a three-element list in input order.
        localGetWxaAppListResponse.username_list.add(reader.readString(fieldNumber));
        return 0;
      }
    }
    return -1;
  }
}
