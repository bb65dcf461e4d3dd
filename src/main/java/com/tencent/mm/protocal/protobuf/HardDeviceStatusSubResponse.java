/*
 * Encodes and decodes a response whose only field, number 1, is a nested BaseResponse message
 * inherited from ResponseProtoBuf and treated as required. Writing and parsing both throw
 * UninitializedMessageException when BaseResponse is null, whereas the size branch returns 0 in
 * that case. The nested message is written as a length prefix from its own computeSize followed by
 * its fields, and parsed from raw bytes by feeding its fields back through its own
 * populateBuilderWithField.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class HardDeviceStatusSubResponse extends ResponseProtoBuf
{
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
        // The length written here comes from computeSize, so BaseResponse's size and write logic
        // must agree for the output to be readable.
        writer.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int i = ResponseProtoBuf.getNextFieldNumber(reader);
      while (i > 0)
      {
        if (!super.populateBuilderWithField(reader, this, i)) {
          reader.skipUnknownField();
        }
        i = ResponseProtoBuf.getNextFieldNumber(reader);
      }
      // The required check runs only after every field is read, so field 1 may appear anywhere in
      // the input.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      HardDeviceStatusSubResponse response = (HardDeviceStatusSubResponse)args[1];
      int tag = ((Integer)args[2]).intValue();
      switch (tag)
      {
      case 1: 
        // Each raw byte array becomes a fresh BaseResponse; if field 1 occurs more than once, the
        // last one assigned replaces the earlier ones.
        LinkedList list = reader.readRepeatedBytes(tag);
        int count = list.size();
        for (int i = 0; i < count; i++)
        {
          byte[] arrayOfByte = (byte[])list.get(i);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
          // Keeps handing the next field number of the nested bytes to populateBuilderWithField
          // until it returns false.
          for (boolean more = true; more; more = localBaseResponse.populateBuilderWithField(localCodedReader, localBaseResponse, ResponseProtoBuf.getNextFieldNumber(localCodedReader))) {}
          response.BaseResponse = localBaseResponse;
        }
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
