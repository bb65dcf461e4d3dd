/*
 * Represents a request with an optional nested BaseRequest, three int fields, an optional string
 * and an optional nested SKBuiltinBuffer_t, encoded and decoded through op by operation code.
 * Operations 0 and 1 visit fields 1 to 6 in the same order with the same null checks, so the
 * computed size equals the bytes written. Operation 2 drives field-by-field parsing of a byte
 * array, and operation 3 stores one decoded field on the object passed as args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetBioConfigRequest
  extends RequestProtoBuf
{
  public int CheckLiveFlag;
  public SKBuiltinBuffer_t RandomEncryKey;
  public int Scene;
  public int Type;
  public String UserTicket;
  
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
      // The three int fields (2, 3 and 6) are always written, even when zero, so a default object
      // still produces them.
      writer.writeInt(2, Type);
      writer.writeInt(3, Scene);
      if (UserTicket != null) {
        writer.writeString(4, UserTicket);
      }
      // The nested message is written as a header carrying its computed size followed by its own
      // fields, so computeSize must agree with what writeFields emits.
      if (RandomEncryKey != null)
      {
        writer.writeMessageHeader(5, RandomEncryKey.computeSize());
        RandomEncryKey.writeFields(writer);
      }
      writer.writeInt(6, CheckLiveFlag);
      return 0;
    }
    if (operation == 1)
    {
      if (BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
      }
      // Both always-present int fields are added together; e.g. with every reference field null,
      // the final total is just the sizes of fields 2, 3 and 6.
      i = i + ProtoSizeCalculator.computeIntSize(2, Type) + ProtoSizeCalculator.computeIntSize(3, Scene);
      j = i;
      if (UserTicket != null) {
        j = i + ProtoSizeCalculator.computeStringSize(4, UserTicket);
      }
      i = j;
      if (RandomEncryKey != null) {
        i = j + ProtoSizeCalculator.computeMessageSize(5, RandomEncryKey.computeSize());
      }
      // Field 6 is added last and unconditionally, matching the final write in operation 0.
      return i + ProtoSizeCalculator.computeIntSize(6, CheckLiveFlag);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      // Fields that populateBuilderWithField rejects are skipped, and parsing ends when
      // getNextFieldNumber yields zero or less; no required-field check follows, so any field may
      // be absent.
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
      GetBioConfigRequest request = (GetBioConfigRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        LinkedList messages = reader.readMessages(fieldNumber);
        i = messages.size();
        j = 0;
        while (j < i)
        {
          byte[] data = (byte[])messages.get(j);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          boolean more = true;
          while (more) {
            more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));
          }
          request.BaseRequest = baseRequest;
          j += 1;
        }
        return 0;
      }
      case 2: 
        request.Type = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        request.Scene = reader.readInt(fieldNumber);
        return 0;
      case 4: 
        request.UserTicket = reader.readString(fieldNumber);
        return 0;
      case 5: 
      {
        // Each occurrence of field 5 is decoded into a new SKBuiltinBuffer_t, and the assignment
        // inside the loop keeps only the last.
        LinkedList messages = reader.readMessages(fieldNumber);
        i = messages.size();
        j = 0;
        while (j < i)
        {
          byte[] data = (byte[])messages.get(j);
          SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          boolean more = true;
          // The nested parse stops at the first field that populateBuilderWithField does not
          // accept.
          while (more) {
            more = buffer.populateBuilderWithField(nestedReader, buffer, getNextFieldNumber(nestedReader));
          }
          request.RandomEncryKey = buffer;
          j += 1;
        }
        return 0;
      }
      case 6: 
        request.CheckLiveFlag = reader.readInt(fieldNumber);
        return 0;
      }
    }
    // Reached only when the operation code is not 0 to 3.
    return -1;
  }
}
