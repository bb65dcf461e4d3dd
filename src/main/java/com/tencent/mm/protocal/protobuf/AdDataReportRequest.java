/*
 * Carries an optional BaseRequest and a repeated list of AdLogItem entries, and converts them to
 * and from the tagged binary form through one op method keyed by operation code. Unlike the single
 * embedded BaseRequest, log entries accumulate: each occurrence of field 2 appends to log_item,
 * and a full parse empties the list first.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdDataReportRequest
  extends RequestProtoBuf
{
  /**
   * Starts as an empty list so writing, sizing and appending never deal with a null reference.
   */
  public LinkedList<AdLogItem> log_item = new LinkedList();
  
  // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int i = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // The list goes under field 2 with the same code 8 that the size branch passes to
      // computeListSize; the two calls must stay in step.
      writer.writeList(2, 8, this.log_item);
      return 0;
    }
    if (operation == 1)
    {
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      return i + ProtoSizeCalculator.computeListSize(2, 8, this.log_item);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared before reading so that parsing into a reused object does not keep entries from an
      // earlier buffer.
      this.log_item.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int k = getNextFieldNumber(reader); k > 0; k = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, k)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      AdDataReportRequest request = (AdDataReportRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Each entry holds the bytes of one BaseRequest; a later occurrence of field 1 replaces an
        // earlier one.
        LinkedList list = reader.readMessages(fieldNumber);
        int k = 0;
        i = list.size();
        while (k < i)
        {
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader((byte[])list.get(k), unknownTagHandler);
          boolean more = true;
          while (more) {
            more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));
          }
          request.BaseRequest = baseRequest;
          k += 1;
        }
        return 0;
      }
      case 2: 
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int k = 0;
        i = list.size();
        while (k < i)
        {
          AdLogItem logItem = new AdLogItem();
          CodedReader nestedReader = new CodedReader((byte[])list.get(k), unknownTagHandler);
          boolean more = true;
          while (more) {
            more = logItem.populateBuilderWithField(nestedReader, logItem, getNextFieldNumber(nestedReader));
          }
          // Appended rather than assigned, so items keep the order in which they appear in the
          // input.
          request.log_item.add(logItem);
          k += 1;
        }
        return 0;
      }
      }
    }
    // Returned for an operation code other than 0 to 3.
    return -1;
  }
}
