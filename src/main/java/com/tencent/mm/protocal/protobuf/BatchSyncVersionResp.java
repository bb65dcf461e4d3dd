/*
 * Encodes and decodes a response holding a required BaseResponse (field 1) and a repeated list of
 * SyncVersionSingleRespInfo (field 2). op selects writing, sizing, parsing or reading a single
 * field by an operation code. BaseResponse is enforced on both sides: writing throws before output
 * and parsing throws after all fields are read. Sizing only skips the missing field. Parsing
 * resets the list, feeds each field number to the superclass hook and skips those it rejects.
 * Nested messages are rebuilt from their own bytes and stored on the object in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchSyncVersionResp
  extends ResponseProtoBuf
{
  public LinkedList<SyncVersionSingleRespInfo> RespInfoList = new LinkedList();
  
  // operation 0 writes, 1 computes the size, 2 parses, 3 reads one field into args[1]
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Fails before writing, so output never holds a message without field 1.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // Always written, even when empty. The 2 and 8 must match the computeListSize call below, or
      // the size and the bytes will differ.
      writer.writeList(2, 8, this.RespInfoList);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      // A missing BaseResponse contributes 0 instead of throwing.
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return size + ProtoSizeCalculator.computeListSize(2, 8, this.RespInfoList);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Reset because case 2 appends. BaseResponse is not reset here, but a parse without field 1
      // throws below.
      this.RespInfoList.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      // Placed after the loop because field 1 may follow the list in the data.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      BatchSyncVersionResp resp = (BatchSyncVersionResp)args[1];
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
          // Fills the nested object field by field and stops at the first false; the update part
          // runs at least once.
          for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, getNextFieldNumber(itemReader))) {}
          // A later copy of field 1 replaces an earlier one.
          resp.BaseResponse = baseResponse;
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
          SyncVersionSingleRespInfo info = new SyncVersionSingleRespInfo();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = info.populateBuilderWithField(itemReader, info, getNextFieldNumber(itemReader))) {}
          // Appends each decoded entry. A second field 2 block adds to the entries already read,
          // rather than replacing them.
          resp.RespInfoList.add(info);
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
