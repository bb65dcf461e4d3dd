/*
 * Holds a response made of a required BaseResponse and a repeated list of Announce messages, and
 * moves it to and from protobuf bytes through a single op method keyed by an operation code. Code
 * 0 writes fields 1 and 2 to a CodedWriter, code 1 sums their encoded size, code 2 parses a byte
 * array field by field, and code 3 decodes one numbered field into the instance passed in. Codes 0
 * and 2 throw UninitializedMessageException when BaseResponse is null, while code 1 does not.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CgiF2FAnnounceResp extends ResponseProtoBuf {
  /**
   * Field 2, repeated. It is never null after construction and is cleared at the start of each
   * parse, so decoded items replace earlier ones instead of extending them.
   */
  public LinkedList<Announce> accounce_items;
  
  public CgiF2FAnnounceResp()
  {
    this.accounce_items = new LinkedList<>();
  }
  
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0) {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null)
      {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // The same 2 and 8 arguments appear in computeListSize below. Changing one without the other
      // makes the computed size disagree with the bytes written.
      writer.writeList(2, 8, this.accounce_items);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      size += ProtoSizeCalculator.computeListSize(2, 8, this.accounce_items);
      return size;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      this.accounce_items.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // The loop stops when getNextFieldNumber returns zero or less. A field that
      // populateBuilderWithField does not take is skipped, so the next tag can be read.
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      if (this.BaseResponse == null)
      {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      CgiF2FAnnounceResp resp = (CgiF2FAnnounceResp)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      case 1:
      {
        // Each copy of field 1 is parsed into a fresh BaseResponse and assigned in turn, so when
        // the data holds two copies the second one is kept.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          BaseResponse response = new BaseResponse();
          CodedReader itemReader = new CodedReader((byte[])list.get(index), unknownTagHandler);
          boolean more = true;
          while (more)
          {
            // Feeds nested fields until populateBuilderWithField reports one it did not handle,
            // which ends the nested message.
            more = response.populateBuilderWithField(itemReader, response, ResponseProtoBuf.getNextFieldNumber(itemReader));
          }
          resp.BaseResponse = response;
        }
        return 0;
      }
      case 2:
      {
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          Announce announce = new Announce();
          CodedReader itemReader = new CodedReader((byte[])list.get(index), unknownTagHandler);
          boolean more = true;
          while (more)
          {
            more = announce.populateBuilderWithField(itemReader, announce, ResponseProtoBuf.getNextFieldNumber(itemReader));
          }
          resp.accounce_items.add(announce);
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
