/*
 * Reads and writes a protobuf message whose only field, number 1, is a nested BaseResponse that
 * the code treats as required. Writing emits that message length-prefixed, and sizing returns its
 * encoded byte count. Parsing walks the tags of a byte array, passing each to
 * populateBuilderWithField with the same reader, target and field number that op code 3 unpacks
 * from args. Both writing and parsing throw when BaseResponse is missing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayDelUserRollResponse extends ResponseProtoBuf
{
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        // Checked before anything reaches the writer, so a message without BaseResponse fails
        // without partial output.
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // The header carries the nested length, so BaseResponse.computeSize must agree exactly
        // with what writeFields emits next.
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        // Unlike writing, sizing does not throw on a null BaseResponse and simply reports 0.
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      if (this.BaseResponse == null) {
        // Checked only after the last tag, because field 1 may appear anywhere in the input.
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayDelUserRollResponse response = (PayDelUserRollResponse)args[1];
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
          BaseResponse baseResponse = new BaseResponse();
          CodedReader subReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            hasMore = baseResponse.populateBuilderWithField(subReader, baseResponse, getNextFieldNumber(subReader));
          }
          // Assigned inside the loop, so if field 1 occurs several times the last decoded copy is
          // kept.
          response.BaseResponse = baseResponse;
          index += 1;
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
