/*
 * Encodes, sizes and decodes a response with a required BaseResponse as field 1 and a list of
 * StepItem entries as field 2, through the op dispatcher. The write throws when BaseResponse is
 * null. The size counts BaseResponse only when it is present and always counts the list. Parsing
 * clears Steps, consumes every field, and throws afterwards if field 1 was absent. The opCode 3
 * branch decodes the nested byte arrays of field 1 or field 2 into fresh objects.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetStepListResponse
  extends ResponseProtoBuf
{
  /**
   * Starts empty so the write and size code need no null check. Field 2 entries are appended to it
   * while decoding.
   */
  public LinkedList<StepItem> Steps = new LinkedList();
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Stays 0 for a write and for a handled field, holds the byte count for opCode 1, and becomes
    // -1 for an unknown opcode or field number.
    int i = 0;
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // BaseResponse is required, so the write fails before any output when it is missing.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeNestedLength(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      localCodedWriter.writeList(2, 8, this.Steps);
    }
    else if (opCode == 1)
    {
      int j = 0;
      if (this.BaseResponse != null) {
        j = 0 + ProtoSizeCalculator.computeNestedLengthSize(1, this.BaseResponse.computeSize());
      }
      i = ProtoSizeCalculator.computeListSize(2, 8, this.Steps);
      // For example, with an empty Steps list, the total is the BaseResponse size plus the size
      // computeListSize reports for an empty list.
      i = j + i;
    }
    else
    {
      if (opCode == 2)
      {
        byte[] data = (byte[])args[0];
        // Cleared because field 2 appends items. Without the clear, parsing into a reused object
        // would double the steps.
        this.Steps.clear();
        CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
        int j = getNextFieldNumber(localCodedReader);
        while (j > 0)
        {
          // Fields not handled are skipped so decoding continues at the next tag.
          if (!super.populateBuilderWithField(localCodedReader, this, j)) {
            localCodedReader.skipField();
          }
          j = getNextFieldNumber(localCodedReader);
        }
        // Runs after the buffer is consumed, so a message without field 1 is rejected even if its
        // steps decoded.
        if (this.BaseResponse == null) {
          throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        }
        return 0;
      }
      if (opCode == 3)
      {
        CodedReader localCodedReader = (CodedReader)args[0];
        GetStepListResponse localGetStepListResponse = (GetStepListResponse)args[1];
        int j = ((Integer)args[2]).intValue();
        switch (j)
        {
        default: 
          // An unknown field number, such as 3, returns -1.
          i = -1;
          break;
        case 1: 
        {
          LinkedList localLinkedList = localCodedReader.readList(j);
          int k = localLinkedList.size();
          for (int m = 0; m < k; m++)
          {
            BaseResponse localBaseResponse = new BaseResponse();
            CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(m), unknownTagHandler);
            // Reads fields into the new BaseResponse until populateBuilderWithField returns false.
            // With several entries, the last one wins.
            for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localCodedReader1, localBaseResponse, getNextFieldNumber(localCodedReader1))) {}
            localGetStepListResponse.BaseResponse = localBaseResponse;
          }
          i = 0;
          break;
        }
        case 2: 
        {
          LinkedList localLinkedList = localCodedReader.readList(j);
          int k = localLinkedList.size();
          for (int m = 0; m < k; m++)
          {
            StepItem localStepItem = new StepItem();
            CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(m), unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localStepItem.populateBuilderWithField(localCodedReader1, localStepItem, ResponseProtoBuf.getNextFieldNumber(localCodedReader1))) {}
            // Each decoded StepItem is appended, so the order of the list follows the order of the
            // bytes on the wire.
            localGetStepListResponse.Steps.add(localStepItem);
          }
          i = 0;
        }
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
