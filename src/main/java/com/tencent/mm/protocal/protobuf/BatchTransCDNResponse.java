/*
 * Encodes and decodes a response with a required BaseResponse (field 1), an int Count (field 2)
 * and a repeated list of TransCDNItem (field 3). op selects writing, sizing, parsing or reading a
 * single field by an operation code. Writing throws before any output if BaseResponse is null, and
 * parsing throws once all fields are read if none arrived. Sizing just counts nothing for it.
 * Count and List are handled independently, and the code never reconciles them. Nested messages
 * are rebuilt from their own bytes into the object given in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchTransCDNResponse
  extends ResponseProtoBuf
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
      // Checked first, so the writer gets nothing at all when field 1 is missing.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // Written whatever its value, including 0. The size step counts it the same way.
      writer.writeInt(2, this.Count);
      writer.writeList(3, 8, this.List);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        // No exception in sizing: a null BaseResponse just adds 0.
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return size + ProtoSizeCalculator.computeIntSize(2, this.Count) + ProtoSizeCalculator.computeListSize(3, 8, this.List);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared because case 3 appends. Count keeps its earlier value if field 2 is absent from
      // the data.
      this.List.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      // Enforced only after the loop, because field 1 can arrive after fields 2 and 3.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      BatchTransCDNResponse response = (BatchTransCDNResponse)args[1];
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
          // The update expression does the work, filling the nested object one field per pass
          // until a call returns false.
          for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, getNextFieldNumber(itemReader))) {}
          // Overwritten on each copy of field 1, so only the last one remains.
          response.BaseResponse = baseResponse;
          i += 1;
        }
        return 0;
      }
      case 2: 
        // A repeated field 2 overwrites, and the value is not compared with the list length.
        response.Count = reader.readInt(fieldNumber);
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
          // Appends, so entries from several field 3 blocks add up. Two blocks of 3 payloads give
          // 6 items.
          response.List.add(item);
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
