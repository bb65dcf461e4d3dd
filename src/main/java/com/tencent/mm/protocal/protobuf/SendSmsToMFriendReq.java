/*
 * Encodes and decodes a request carrying a ticket and a list of mobile entries through op. Action
 * 0 writes fields 1 to 4, action 1 sums their sizes, action 2 parses a byte array and action 3
 * stores one field into the given instance. No field is required. BaseRequest and Ticket are
 * skipped when null, while MobileCount and MobileList are always written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SendSmsToMFriendReq extends RequestProtoBuf {
  /**
   * Each element is a nested SKBuiltinString_t. The list is emptied at the start of parsing
   * because field-4 entries are appended.
   */
  public LinkedList<SKBuiltinString_t> MobileList = new LinkedList();
  
  /**
   * Written as given, even when zero. Nothing here derives it from MobileList.size().
   */
  public int MobileCount;
  
  public String Ticket;
  
  @Override
  protected final int op(int action, Object... args)
    throws IOException
  {
    int result = 0;
    if (action == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.Ticket != null) {
        writer.writeString(2, this.Ticket);
      }
      writer.writeInt(3, this.MobileCount);
      // The code 8 here matches the one in computeListSize, keeping the size and the bytes in
      // step.
      writer.writeList(4, 8, this.MobileList);
      return 0;
    }
    if (action == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      result = size;
      if (this.Ticket != null) {
        result = size + ProtoSizeCalculator.computeStringSize(2, this.Ticket);
      }
      // For example, with BaseRequest and Ticket null, the result is just the int size of field 3
      // plus the list size of field 4.
      return result + ProtoSizeCalculator.computeIntSize(3, this.MobileCount) + ProtoSizeCalculator.computeListSize(4, 8, this.MobileList);
    }
    if (action == 2)
    {
      byte[] bytes = (byte[])args[0];
      // Without this clear, parsing into a reused object would add to the old entries. Ticket and
      // MobileCount are not reset.
      this.MobileList.clear();
      CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (action == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SendSmsToMFriendReq req = (SendSmsToMFriendReq)args[1];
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
          BaseRequest request = new BaseRequest();
          CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);
          // populate the nested message until no field is left
          for (boolean more = true; more; more = request.populateBuilderWithField(messageReader, request, RequestProtoBuf.getNextFieldNumber(messageReader))) {
          }
          req.BaseRequest = request;
        }
        return 0;
      }
      case 2: 
        req.Ticket = reader.readString(fieldNumber);
        return 0;
      case 3: 
        // Taken from the wire as sent and not checked against the list length.
        req.MobileCount = reader.readInt(fieldNumber);
        return 0;
      case 4: 
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          // Each field-4 chunk becomes a new SKBuiltinString_t appended in wire order. Unlike
          // field 1, no entry replaces another.
          SKBuiltinString_t mobile = new SKBuiltinString_t();
          CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = mobile.populateBuilderWithField(messageReader, mobile, RequestProtoBuf.getNextFieldNumber(messageReader))) {
          }
          req.MobileList.add(mobile);
        }
        return 0;
      }
      }
    }
    // Unknown action codes return -1.
    return -1;
  }
}
