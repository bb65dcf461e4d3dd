/*
 * Encodes and decodes a request holding an optional BaseRequest (field 1) and a repeated list of
 * SyncVersionSingleReqInfo (field 2). op is the single entry point, chosen by an operation code.
 * Writing and sizing share the rule that field 1 is skipped when null, which keeps the computed
 * size equal to the written bytes. Parsing empties the list, then loops over field numbers and
 * lets the superclass hook handle each one. The per-field branch decodes nested messages from
 * their own bytes into the object given in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchSyncVersionReq
  extends RequestProtoBuf
{
  public LinkedList<SyncVersionSingleReqInfo> ReqInfoList = new LinkedList();
  
  // operation 0 writes, 1 computes the size, 2 parses, 3 reads one field into args[1]
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // No required check on requests: a null BaseRequest just omits field 1.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // Always written, even for an empty list. The arguments must stay equal to those in
      // computeListSize below so the size and the output agree.
      writer.writeList(2, 8, this.ReqInfoList);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      return size + ProtoSizeCalculator.computeListSize(2, 8, this.ReqInfoList);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Needed because case 2 appends. BaseRequest is not cleared and survives a parse whose data
      // lacks field 1.
      this.ReqInfoList.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // An unaccepted field is skipped rather than ending the loop, so newer data with extra
        // fields still parses.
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
      BatchSyncVersionReq req = (BatchSyncVersionReq)args[1];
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
          // Replaces any earlier BaseRequest, so the last copy of field 1 is the one kept.
          req.BaseRequest = baseRequest;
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
          SyncVersionSingleReqInfo info = new SyncVersionSingleReqInfo();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = info.populateBuilderWithField(itemReader, info, getNextFieldNumber(itemReader))) {}
          // Each payload becomes a new element at the end. Two payloads grow a list of 1 to 3.
          req.ReqInfoList.add(info);
          i += 1;
        }
        return 0;
      }
      default: 
        // Any field number other than 1 or 2 is reported with -1.
        return -1;
      }
    }
    return -1;
  }
}
