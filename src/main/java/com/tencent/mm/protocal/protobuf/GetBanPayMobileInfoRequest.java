/*
 * Represents a request holding an optional nested BaseRequest and one optional string key,
 * written, sized, parsed from bytes or filled one field at a time through op according to an
 * operation code. Fields are emitted only when non-null, so an object with both fields null writes
 * nothing and reports a size of zero.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetBanPayMobileInfoRequest
  extends RequestProtoBuf
{
  public String req_key;
  
  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int i = 0;
    int j;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (BaseRequest != null)
      {
        writer.writeMessageHeader(1, BaseRequest.computeSize());
        BaseRequest.writeFields(writer);
      }
      if (req_key != null) {
        writer.writeString(2, req_key);
      }
      return 0;
    }
    if (operation == 1)
    {
      if (BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
      }
      // j starts from the field-1 total so that a null req_key leaves the size unchanged.
      j = i;
      if (req_key != null) {
        j = i + ProtoSizeCalculator.computeStringSize(2, req_key);
      }
      return j;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      // Field numbers that populateBuilderWithField rejects are skipped, and the loop ends when no
      // positive field number remains.
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetBanPayMobileInfoRequest request = (GetBanPayMobileInfoRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // Each occurrence of field 1 is parsed into a new BaseRequest and assigned in turn, so the
        // last one is kept.
        LinkedList messages = reader.readMessages(fieldNumber);
        i = messages.size();
        j = 0;
        while (j < i)
        {
          byte[] data = (byte[])messages.get(j);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          boolean more = true;
          // Nested parsing continues until populateBuilderWithField returns false.
          while (more) {
            more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));
          }
          request.BaseRequest = baseRequest;
          j += 1;
        }
        return 0;
      case 2: 
        request.req_key = reader.readString(fieldNumber);
        return 0;
      }
    }
    // Unknown operation codes yield -1, as do unknown field numbers in operation 3.
    return -1;
  }
}
