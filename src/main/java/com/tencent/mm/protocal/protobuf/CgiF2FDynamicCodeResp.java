/*
 * Holds a response with a required BaseResponse, an int status, three optional strings and a
 * repeated list of F2FDynamicItems, numbered 1 to 6, and converts it through op. Code 0 writes,
 * code 1 sums the encoded size, code 2 parses a byte array and then requires BaseResponse, and
 * code 3 decodes a single field into the instance given. show_items is created in the constructor
 * and cleared before each parse, so it is never null and never mixes items from two parses.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CgiF2FDynamicCodeResp extends ResponseProtoBuf {
  public String qrcode_url;
  public int retcode;
  public String retmsg;
  public LinkedList<F2FDynamicItems> show_items;
  public String supervision_wording;
  
  public CgiF2FDynamicCodeResp()
  {
    this.show_items = new LinkedList<>();
  }
  
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Throws before anything reaches the writer, so a rejected message writes no bytes at all.
      if (this.BaseResponse == null)
      {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // retcode is written every time, zero included. The strings are written only when they are
      // non-null.
      writer.writeInt(2, this.retcode);
      if (this.retmsg != null) {
        writer.writeString(3, this.retmsg);
      }
      if (this.supervision_wording != null) {
        writer.writeString(4, this.supervision_wording);
      }
      if (this.qrcode_url != null) {
        writer.writeString(5, this.qrcode_url);
      }
      writer.writeList(6, 8, this.show_items);
      return 0;
    }
    if (operation == 1)
    {
      // Does not throw for a null BaseResponse, so a size can be taken for a message that the
      // write branch would reject.
      int size = 0;
      if (this.BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      size += ProtoSizeCalculator.computeIntSize(2, this.retcode);
      if (this.retmsg != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.retmsg);
      }
      if (this.supervision_wording != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.supervision_wording);
      }
      if (this.qrcode_url != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.qrcode_url);
      }
      // Uses the same 6 and 8 as writeList above, so the size and the output match.
      size += ProtoSizeCalculator.computeListSize(6, 8, this.show_items);
      return size;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared before reading because case 6 appends to the list rather than replacing it.
      this.show_items.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // Checked after the whole buffer is read, so field 1 may appear anywhere in the data.
      if (this.BaseResponse == null)
      {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      CgiF2FDynamicCodeResp resp = (CgiF2FDynamicCodeResp)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Every copy of field 1 is decoded, and the last one assigned is the one kept.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          BaseResponse response = new BaseResponse();
          CodedReader itemReader = new CodedReader((byte[])list.get(index), unknownTagHandler);
          boolean more = true;
          while (more)
          {
            more = response.populateBuilderWithField(itemReader, response, ResponseProtoBuf.getNextFieldNumber(itemReader));
          }
          resp.BaseResponse = response;
        }
        return 0;
      }
      case 2: 
        resp.retcode = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        resp.retmsg = reader.readString(fieldNumber);
        return 0;
      case 4: 
        resp.supervision_wording = reader.readString(fieldNumber);
        return 0;
      case 5: 
        resp.qrcode_url = reader.readString(fieldNumber);
        return 0;
      case 6: 
      {
        // Each entry of field 6 becomes one F2FDynamicItems, appended in the order it appears. For
        // example, three entries in the data give a list of three.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          F2FDynamicItems items = new F2FDynamicItems();
          CodedReader itemReader = new CodedReader((byte[])list.get(index), unknownTagHandler);
          boolean more = true;
          while (more)
          {
            more = items.populateBuilderWithField(itemReader, items, ResponseProtoBuf.getNextFieldNumber(itemReader));
          }
          resp.show_items.add(items);
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
