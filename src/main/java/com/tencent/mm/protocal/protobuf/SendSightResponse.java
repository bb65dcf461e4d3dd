/*
 * Encodes and decodes a response made of a required embedded BaseResponse (field 1) and a repeated
 * list of Result entries (field 2). The op method dispatches on opCode: 0 writes both fields, 1
 * returns their combined encoded size, 2 clears the results list and parses a byte array, and 3
 * decodes one numbered field into a target. The results list is appended to during decoding, so
 * the parse branch empties it first. Parsing throws when BaseResponse is still missing after the
 * whole buffer is read.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SendSightResponse
  extends ResponseProtoBuf

{

  /**
   * It is initialised non-null so the write and size branches can pass it straight through, and
   * parsing clears it before refilling.
   */
  public LinkedList<Result> results = new LinkedList();

  // opCode: 0 = write, 1 = compute size, 2 = parse, 3 = read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The required field is validated before anything is written, so neither field is emitted on
      // failure.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeRepeatedMessage(2, 8, this.results);
      result = 0;
    }
    else if (opCode == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // For example, with BaseResponse set the total is computeMessageSize(1, nested size) plus
      // the list's repeated size under field 2. Without BaseResponse, only the list term remains.
      return size + ProtoSizeCalculator.computeRepeatedMessageSize(2, 8, this.results);
    }
    else{
      if (opCode == 2)
      {
        byte[] data = (byte[])args[0];
        // This keeps results from an earlier parse on the same object from staying alongside the
        // new ones.
        this.results.clear();
        CodedReader reader = new CodedReader(data, unknownTagHandler);
        int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
        // The loop ends at a field number of zero or less, and unhandled fields are skipped.
        while (fieldNumber > 0)
        {
          if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
            reader.skipField();
          }
          fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
        }
        // The check comes after the loop because field 1 may follow the Result entries.
        if (this.BaseResponse == null)
        {
          throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        }
        result = 0;
      }
      else
      {
        if (opCode == 3)
        {
          CodedReader reader = (CodedReader)args[0];
          SendSightResponse target = (SendSightResponse)args[1];
          int fieldNumber = ((Integer)args[2]).intValue();
          switch(fieldNumber)
          {
          default:
            return -1;
          case 1:
            LinkedList responseItems = reader.readRepeatedBytes(fieldNumber);
            int responseCount = responseItems.size();
            for(int index = 0; index < responseCount; index++)
            {
              byte[] itemData = (byte[])responseItems.get(index);
              BaseResponse response = new BaseResponse();
              CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
              for(boolean more = true;more != false; more = response.populateBuilderWithField(itemReader, response, ResponseProtoBuf.getNextFieldNumber(itemReader)));
              // Each field-1 entry replaces BaseResponse, so only the last one is kept.
              target.BaseResponse = response;
            }
            return 0;
          case 2:
            // Field-2 entries accumulate, each becoming a new Result appended to the list in wire
            // order.
            LinkedList resultItems = reader.readRepeatedBytes(fieldNumber);
            int resultCount = resultItems.size();
            for(int index = 0; index < resultCount; index++)
            {
              byte[] itemData = (byte[])resultItems.get(index);
              Result item = new Result();
              CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
              for(boolean more = true;more != false; more = item.populateBuilderWithField(itemReader, item, ResponseProtoBuf.getNextFieldNumber(itemReader)));
              target.results.add(item);
            }
            return 0;
          }
        }
        // This is reached for any opCode above 3.
        return -1;
      }
    }
    return result;
  }
}
