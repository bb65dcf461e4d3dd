/*
 * Encodes and decodes a request made of a nested BaseRequest as field 1 and two strings, appid and
 * sendid, as fields 2 and 3. opCode 0 writes the present fields in tag order, 1 sums their sizes
 * under the same null checks, 2 parses a byte array, and 3 assigns a single decoded field. No
 * field is required, so null values are simply left out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReceiveWxaHBRequest
  extends RequestProtoBuf
{
  public String appid;
  public String sendid;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseRequest is framed as a length-prefixed message: the header takes its computed size,
      // and writeFields then emits its content.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.appid != null) {
        writer.writeString(2, this.appid);
      }
      if (this.sendid != null) {
        writer.writeString(3, this.sendid);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // For example, with BaseRequest null and only appid set, the size is computeStringSize(2,
      // appid) alone.
      int size = 0;
      if (this.BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      }
      if (this.appid != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.appid);
      }
      if (this.sendid != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.sendid);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ReceiveWxaHBRequest request = (ReceiveWxaHBRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Every copy of field 1 is parsed into a new BaseRequest and stored, so the last copy
        // replaces the earlier ones.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] data = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          // The nested parse runs until populateBuilderWithField reports a field it did not take.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader))) {}
          request.BaseRequest = baseRequest;
          index += 1;
        }
        return 0;
      }
      case 2: 
        request.appid = reader.readString(fieldNumber);
        return 0;
      case 3: 
        request.sendid = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
