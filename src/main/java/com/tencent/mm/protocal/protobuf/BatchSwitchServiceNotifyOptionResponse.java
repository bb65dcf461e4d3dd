/*
 * Encodes and decodes a response made of a required BaseResponse (field 1), a boolean GlobalSwitch
 * (field 2) and a repeated list of ServiceNotifyItem (field 3). op handles writing, sizing,
 * whole-message parsing and single-field reads, chosen by an operation code. Writing throws before
 * any output if BaseResponse is null, and parsing throws after reading all fields if none arrived.
 * Parsing clears WxaOptions but leaves GlobalSwitch and BaseResponse as they were until the data
 * sets them. Nested messages are read from their own byte slices and stored on the object passed
 * in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchSwitchServiceNotifyOptionResponse
  extends ResponseProtoBuf
{
  public boolean GlobalSwitch;
  public LinkedList<ServiceNotifyItem> WxaOptions = new LinkedList();
  
  // operation 0 writes, 1 computes the size, 2 parses, 3 reads one field into args[1]
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Stops before the writer receives any byte, so a message without its required field is
      // never partly written.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // Written whatever the value; the size step below counts it the same way, and both must
      // change together.
      writer.writeBoolean(2, this.GlobalSwitch);
      writer.writeList(3, 8, this.WxaOptions);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        // A null BaseResponse adds 0 here and does not throw, unlike writing.
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return size + ProtoSizeCalculator.computeBooleanSize(2, this.GlobalSwitch) + ProtoSizeCalculator.computeListSize(3, 8, this.WxaOptions);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Only the list is reset, because case 3 appends to it. GlobalSwitch keeps its previous
      // value if field 2 is absent from the data.
      this.WxaOptions.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      // The required check comes after the loop, since field 1 may come after the other fields in
      // the data.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      BatchSwitchServiceNotifyOptionResponse response = (BatchSwitchServiceNotifyOptionResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        LinkedList items = reader.readMessages(fieldNumber);
        int count = items.size();
        int i = 0;
        while (i < count)
        {
          byte[] itemData = (byte[])items.get(i);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          // Empty body: the update expression fills the nested object one field per pass and stops
          // at the first false.
          for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, getNextFieldNumber(itemReader))) {}
          // Each copy of field 1 overwrites the last, so only the final one is kept.
          response.BaseResponse = baseResponse;
          i += 1;
        }
        return 0;
      }
      case 2: 
        // A repeated field 2 simply overwrites, so the last value read wins.
        response.GlobalSwitch = reader.readBoolean(fieldNumber);
        return 0;
      case 3: 
      {
        LinkedList items = reader.readMessages(fieldNumber);
        int count = items.size();
        int i = 0;
        while (i < count)
        {
          byte[] itemData = (byte[])items.get(i);
          ServiceNotifyItem item = new ServiceNotifyItem();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, getNextFieldNumber(itemReader))) {}
          // Adds to the existing list. Three payloads from readMessages mean three new
          // ServiceNotifyItem entries.
          response.WxaOptions.add(item);
          i += 1;
        }
        return 0;
      }
      default: 
        return -1;
      }
    }
    return -1;
  }
}
