/*
 * Encodes and decodes a request made of an optional nested BaseRequest (field 1) and a repeated
 * list of SwitchServiceNotifyOptionItem (field 2). op dispatches on an operation code. Writing and
 * size computation apply the same null rule to field 1, so the computed size matches the bytes
 * written. Parsing clears the list, then reads field numbers until none are left. It hands each
 * number to the superclass hook and skips any field the hook rejects. The per-field branch builds
 * nested objects from their own bytes and fills the object passed in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchSwitchServiceNotifyOptionRequest
  extends RequestProtoBuf
{
  public LinkedList<SwitchServiceNotifyOptionItem> OperationList = new LinkedList();
  
  // operation 0 writes, 1 computes the size, 2 parses, 3 reads one field into args[1]
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseRequest is optional on requests: when it is null, field 1 is left out here and in the
      // size below.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // The list is written even when empty. The field number and the 8 passed here must match the
      // ones given to computeListSize below, or the size will not fit the output.
      writer.writeList(2, 8, this.OperationList);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      return size + ProtoSizeCalculator.computeListSize(2, 8, this.OperationList);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared first because case 2 appends. Without this, parsing twice into one object would
      // double the list. BaseRequest is not reset and keeps its old value unless field 1 is
      // present.
      this.OperationList.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // Fields the superclass hook does not accept are skipped, so an unknown number does not
        // stop parsing.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      BatchSwitchServiceNotifyOptionRequest request = (BatchSwitchServiceNotifyOptionRequest)args[1];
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
          BaseRequest baseRequest = new BaseRequest();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(itemReader, baseRequest, getNextFieldNumber(itemReader))) {}
          // Each copy of field 1 replaces the previous one, so the last one in the data is kept.
          request.BaseRequest = baseRequest;
          i += 1;
        }
        return 0;
      }
      case 2: 
      {
        LinkedList items = reader.readMessages(fieldNumber);
        int count = items.size();
        int i = 0;
        while (i < count)
        {
          byte[] itemData = (byte[])items.get(i);
          SwitchServiceNotifyOptionItem item = new SwitchServiceNotifyOptionItem();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, getNextFieldNumber(itemReader))) {}
          // Appends rather than replaces. If readMessages returns 3 payloads, three new items are
          // added after any already in the list.
          request.OperationList.add(item);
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
