/*
 * Serializes, sizes and parses a request that carries an optional BaseRequest and an int Choice,
 * through one op method keyed by an operation code. Writing and sizing include field 1 only when
 * BaseRequest is set, and always include Choice. Parsing loops over field numbers, and operation 3
 * fills BaseRequest or Choice on the target object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PrivacyPolicyChoiceRequest
  extends RequestProtoBuf
{
  public int Choice;
  
  // operation 0 writes the fields, 1 computes the serialized size, 2 parses bytes, 3 reads one field into args[1]
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int i;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (BaseRequest != null)
      {
        writer.writeMessageHeader(1, BaseRequest.computeSize());
        BaseRequest.writeFields(writer);
      }
      // Choice is always written, so a zero choice still appears in the output.
      writer.writeInt(2, Choice);
      return 0;
    }
    if (operation == 1)
    {
      // i starts at zero and adds the BaseRequest size only when one is present.
      int j = 0;
      i = j;
      if (BaseRequest != null) {
        i = j + ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
      }
      return i + ProtoSizeCalculator.computeIntSize(2, Choice);
    }
    if (operation == 2)
    {
      byte[] tmpData = (byte[])args[0];
      CodedReader tmpCtr = new CodedReader(tmpData, unknownTagHandler);
      i = getNextFieldNumber(tmpCtr);
      while (i > 0)
      {
        if (!super.populateBuilderWithField(tmpCtr, this, i)) {
          tmpCtr.skipUnknownField();
        }
        i = getNextFieldNumber(tmpCtr);
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader tmpCtr = (CodedReader)args[0];
      PrivacyPolicyChoiceRequest request = (PrivacyPolicyChoiceRequest)args[1];
      i = ((Integer)args[2]).intValue();
      switch (i)
      {
      default: 
        return -1;
      case 1: 
        LinkedList messageList = tmpCtr.readMessages(i);
        int j = messageList.size();
        // operation is reused as the index over the embedded messages. Each parsed BaseRequest
        // overwrites the previous one, so the last is kept.
        operation = 0;
        while (operation < j)
        {
          byte[] tmpData = (byte[])messageList.get(operation);
          BaseRequest item = new BaseRequest();
          CodedReader itemReader = new CodedReader(tmpData, unknownTagHandler);
          // The empty loop body does its work in the update clause, reading nested fields until
          // populateBuilderWithField returns false.
          for (boolean hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, getNextFieldNumber(itemReader))) {}
          request.BaseRequest = item;
          operation += 1;
        }
        return 0;
      case 2: 
        request.Choice = tmpCtr.readInt(i);
        return 0;
      }
    }
    return -1;
  }
}
