/*
 * Encodes and decodes a response made of a required BaseResponse and an int status, through op.
 * Action 0 writes them as fields 1 and 2, 1 returns their size, 2 parses bytes and 3 reads one
 * field into the given instance. A null BaseResponse throws UninitializedMessageException on
 * write, before any output, and again at the end of a parse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SendVerifyCodeResp
  extends ResponseProtoBuf
{
  /**
   * A primitive, so it is always written. A parse without field 2 leaves the value the object
   * already held, which is 0 on a fresh object.
   */
  public int status;
  
  @Override
  protected final int op(int action, Object... args)
    throws IOException
  {
    if (action == 0)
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
      writer.writeInt(2, this.status);
      return 0;
    }
    if (action == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // status is always counted, so the size includes field 2 even when BaseResponse is null.
      return size + ProtoSizeCalculator.computeIntSize(2, this.status);
    }
    if (action == 2)
    {
      byte[] bytes = (byte[])args[0];
      CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // Thrown only after every field has been read, because field 1 need not come first.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (action == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SendVerifyCodeResp resp = (SendVerifyCodeResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // Each field-1 entry is decoded into a new BaseResponse, and the last one replaces earlier
        // ones.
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
      case 2: 
        resp.status = reader.readInt(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
