/*
 * Encodes and decodes a request whose only content is the BaseRequest inherited from
 * RequestProtoBuf, carried as a nested message at field 1. One op method covers every job.
 * Operation 0 writes BaseRequest when it is set, 1 gives its encoded size, 2 parses bytes, and 3
 * decodes field 1 into the target request. Unlike the BaseResponse of ShowAuthorizeUserIDResp,
 * BaseRequest is optional here, and nothing throws when it is missing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * Declares no fields of its own; every encoded byte comes from the inherited BaseRequest.
 */
public class ShowUserWxIdCardNumberRequest extends RequestProtoBuf
{
  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // With BaseRequest null nothing is written, and the encoded message is empty.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      // The size is 0 when BaseRequest is null, matching the empty output of operation 0.
      if (this.BaseRequest != null)
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      return size;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Parsing stops at the first field number of 0 or less and skips any field number other than
      // 1.
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShowUserWxIdCardNumberRequest request = (ShowUserWxIdCardNumberRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      int result;
      switch (fieldNumber)
      {
      default:
        result = -1;
        break;
      case 1:
        // Each field-1 entry is parsed into a new BaseRequest and assigned in turn, so when the
        // data holds several, the last one is kept.
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] data = (byte[])messages.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(data, this.unknownTagHandler);
          // Feeds the nested BaseRequest one field number at a time until populateBuilderWithField
          // returns false.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, RequestProtoBuf.getNextFieldNumber(nestedReader)));
          request.BaseRequest = baseRequest;
        }
        result = 0;
        break;
      }
      return result;
    }
    // An operation code other than 0 to 3 returns -1.
    return -1;
  }
}
