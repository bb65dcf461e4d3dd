/*
 * Encodes and decodes a request with an optional BaseRequest (field 1), an int Count (field 2) and
 * a repeated list of TransCDNItem (field 3). op is the single entry point, chosen by an operation
 * code. Writing and sizing skip field 1 under the same null test, so the two stay in step. Count
 * is written and read on its own, and the code never sets it from the list length. Parsing clears
 * the list, then passes each field number to the superclass hook until no numbers are left,
 * filling the object given in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchTransCDNRequest
  extends RequestProtoBuf
{
  public int Count;
  public LinkedList<TransCDNItem> List = new LinkedList();
  
  // operation 0 writes, 1 computes the size, 2 parses, 3 reads one field into args[1]
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Optional on requests: a null BaseRequest leaves field 1 out of the output and the size.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // Written even when it is 0. Nothing here compares it with List.size(), so keeping the two
      // equal is up to the caller.
      writer.writeInt(2, this.Count);
      // The arguments must match computeListSize below so the computed size equals the bytes
      // written.
      writer.writeList(3, 8, this.List);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      return size + ProtoSizeCalculator.computeIntSize(2, this.Count) + ProtoSizeCalculator.computeListSize(3, 8, this.List);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Only the list is cleared, since case 3 appends. Count and BaseRequest keep earlier values
      // unless the data has fields 2 or 1.
      this.List.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // Skipping rejected fields keeps parsing going past numbers this message does not know.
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
      BatchTransCDNRequest request = (BatchTransCDNRequest)args[1];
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
          // The last copy of field 1 wins, because each one overwrites the field.
          request.BaseRequest = baseRequest;
          i += 1;
        }
        return 0;
      }
      case 2: 
        // Stored as read, with no check against the number of list entries.
        request.Count = reader.readInt(fieldNumber);
        return 0;
      case 3: 
      {
        LinkedList items = reader.readMessages(fieldNumber);
        int count = items.size();
        int i = 0;
        while (i < count)
        {
          byte[] itemData = (byte[])items.get(i);
          TransCDNItem item = new TransCDNItem();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, getNextFieldNumber(itemReader))) {}
          // Adds to the list. Reading 4 payloads after parsing has already added 2 leaves 6
          // entries.
          request.List.add(item);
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
