/*
 * Encodes, sizes and decodes a request carrying an optional BaseRequest and two int32 values,
 * BeginTime and EndTime, through the op dispatcher. The write and size branches visit fields 1 to
 * 3 in the same order and skip field 1 while BaseRequest is null. Parsing consumes every field and
 * skips the ones not handled. No field is required, so missing fields never cause an exception.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetStepListRequest
  extends RequestProtoBuf
{
  /**
   * BeginTime and EndTime are written as fields 2 and 3 on every write, even when they are 0.
   */
  public int BeginTime;
  public int EndTime;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Stays 0 except for the opCode 1 size, or -1 for an unknown opcode or field number.
    int i = 0;
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeNestedLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      localCodedWriter.writeInt32(2, this.BeginTime);
      localCodedWriter.writeInt32(3, this.EndTime);
    }
    else if (opCode == 1)
    {
      int j = 0;
      if (this.BaseRequest != null) {
        j = 0 + ProtoSizeCalculator.computeNestedLengthSize(1, this.BaseRequest.computeSize());
      }
      i = ProtoSizeCalculator.computeInt32Size(2, this.BeginTime);
      // For example, with BaseRequest null, j is 0 and the total is the size of field 2 plus the
      // size of field 3.
      i = j + i + ProtoSizeCalculator.computeInt32Size(3, this.EndTime);
    }
    else
    {
      if (opCode == 2)
      {
        byte[] data = (byte[])args[0];
        // Nothing is cleared first, so a field missing from the data keeps whatever value the
        // object already had.
        CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
        int j = RequestProtoBuf.getNextFieldNumber(localCodedReader);
        while (j > 0)
        {
          // An unhandled field is skipped so the reader moves on to the next tag.
          if (!super.populateBuilderWithField(localCodedReader, this, j)) {
            localCodedReader.skipField();
          }
          j = RequestProtoBuf.getNextFieldNumber(localCodedReader);
        }
        return 0;
      }
      if (opCode == 3)
      {
        CodedReader localCodedReader = (CodedReader)args[0];
        GetStepListRequest localGetStepListRequest = (GetStepListRequest)args[1];
        int j = ((Integer)args[2]).intValue();
        switch (j)
        {
        default: 
          i = -1;
          break;
        case 1: 
        {
          LinkedList localLinkedList = localCodedReader.readList(j);
          int k = localLinkedList.size();
          for (int m = 0; m < k; m++)
          {
            com.tencent.mm.protocal.protobuf.BaseRequest localBaseRequest = new com.tencent.mm.protocal.protobuf.BaseRequest();
            CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(m), unknownTagHandler);
            // Fields are read into a fresh BaseRequest, and the last entry in the list becomes the
            // request's BaseRequest.
            for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localCodedReader1, localBaseRequest, RequestProtoBuf.getNextFieldNumber(localCodedReader1))) {}
            localGetStepListRequest.BaseRequest = localBaseRequest;
          }
          break;
        }
        case 2: 
          localGetStepListRequest.BeginTime = localCodedReader.readInt32(j);
          break;
        case 3: 
          // This is the final case, so it falls out of the switch with i still 0.
          localGetStepListRequest.EndTime = localCodedReader.readInt32(j);
        }
      }
      else
      {
        i = -1;
      }
    }
    return i;
  }
}
