/*
 * Encodes and decodes an email-verification request through op; its required field is UserName, a
 * nested SKBuiltinString_t. Action 0 writes BaseRequest and UserName as fields 1 and 2, 1 returns
 * their size, 2 parses a byte array and 3 decodes one field into the given instance. BaseRequest
 * stays optional. A null UserName throws UninitializedMessageException before writing and after
 * parsing, while sizing just leaves it out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SendVerifyEmailRequest extends RequestProtoBuf {
  /**
   * Required: both writing and parsing check it for null.
   */
  public SKBuiltinString_t UserName;
  
  @Override
  protected final int op(int action, Object... args)
    throws IOException
  {
    int result = 0;
    if (action == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Runs before the BaseRequest header is written, so a failed check leaves the writer
      // untouched.
      if (this.UserName == null) {
        throw new UninitializedMessageException("Not all required fields were included: UserName");
      }
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.UserName != null)
      {
        writer.writeMessageHeader(2, this.UserName.computeSize());
        this.UserName.writeFields(writer);
      }
      return 0;
    }
    if (action == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      result = size;
      if (this.UserName != null) {
        // For example, with BaseRequest null and UserName set, the result is 0 + the message size
        // of field 2, built from UserName.computeSize().
        result = size + ProtoSizeCalculator.computeMessageSize(2, this.UserName.computeSize());
      }
      return result;
    }
    if (action == 2)
    {
      byte[] bytes = (byte[])args[0];
      CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // Checked after the loop, so UserName may appear anywhere in the bytes. A parse without it
      // fails even though other fields may already have been set on this object.
      if (this.UserName == null) {
        throw new UninitializedMessageException("Not all required fields were included: UserName");
      }
      return 0;
    }
    if (action == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SendVerifyEmailRequest request = (SendVerifyEmailRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);
          // populate the nested message until no field is left
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(messageReader, baseRequest, RequestProtoBuf.getNextFieldNumber(messageReader))) {
          }
          request.BaseRequest = baseRequest;
        }
        return 0;
      }
      case 2: 
      {
        // Field 2 arrives as nested bytes. Each chunk becomes a new SKBuiltinString_t, and the
        // last one stays in UserName.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          SKBuiltinString_t userName = new SKBuiltinString_t();
          CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = userName.populateBuilderWithField(messageReader, userName, RequestProtoBuf.getNextFieldNumber(messageReader))) {
          }
          request.UserName = userName;
        }
        return 0;
      }
      }
    }
    // Unknown action codes return -1.
    return -1;
  }
}
