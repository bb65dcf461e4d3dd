/*
 * Handles a response that holds only the required BaseResponse, through op. Action 0 writes it as
 * field 1, 1 returns its encoded size, 2 parses a byte array and 3 decodes field 1 into the given
 * instance. A missing BaseResponse makes writing throw UninitializedMessageException before any
 * output, and makes parsing throw after all fields are read. Sizing returns 0 instead.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SendSmsToMFriendResp
  extends ResponseProtoBuf
{
  @Override
  protected final int op(int action, Object... args)
    throws IOException
  {
    if (action == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Thrown before the writer is touched, so a failed write leaves no partial message.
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
    if (action == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        // With BaseResponse null this stays 0 rather than throwing.
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return size;
    }
    if (action == 2)
    {
      byte[] bytes = (byte[])args[0];
      CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
        // Any number other than 1 is skipped, so extra fields in the bytes don't fail the parse.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (action == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SendSmsToMFriendResp resp = (SendSmsToMFriendResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // Each repeated field-1 entry builds a new BaseResponse, and the last one assigned is
        // kept.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse response = new BaseResponse();
          CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);
          // populate the nested message until no field is left
          for (boolean more = true; more; more = response.populateBuilderWithField(messageReader, response, ResponseProtoBuf.getNextFieldNumber(messageReader))) {
          }
          resp.BaseResponse = response;
        }
        return 0;
      }
    }
    return -1;
  }
}
