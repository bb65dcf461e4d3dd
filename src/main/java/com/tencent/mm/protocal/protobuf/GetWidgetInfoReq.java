/*
 * Encodes and decodes a request carrying an optional BaseRequest, an appid string, an int
 * developer_uin and a list of WidgetInfo entries, using field numbers 1 to 4. A single op method
 * switches on an operation code: 0 writes the fields to a CodedWriter, 1 returns the byte size of
 * that output, 2 parses a byte array into this object, and 3 stores one already identified field
 * into the object passed as args[1]. Writing and sizing must cover the same fields under the same
 * conditions, because a message's computeSize feeds writeMessageHeader, as with BaseRequest here.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetWidgetInfoReq
  extends RequestProtoBuf
{
  public String appid;
  public int developer_uin;
  public LinkedList<WidgetInfo> widget_list;
  
  public GetWidgetInfoReq()
  {
    // The list starts empty rather than null, so writing, sizing and parsing can use it without
    // null checks.
    this.widget_list = new LinkedList<>();
  }
  
  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into args[1]
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseRequest is optional: when it is null, field 1 is left out of both the output and the
      // size.
      if (this.BaseRequest != null)
      {
        // The header carries the nested message's size, which must equal the bytes that
        // writeFields then produces.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.appid != null) {
        writer.writeString(2, this.appid);
      }
      // developer_uin is always written, zero included, unlike appid, which is skipped when null.
      writer.writeInt32(3, this.developer_uin);
      writer.writeRepeatedMessage(4, 8, this.widget_list);
      return 0;
    }
    if (operation == 1)
    {
      // Sums the same fields that operation 0 writes. For example, with BaseRequest and appid both
      // null, i and j stay 0 and the result is just k plus the list size.
      int i = 0;
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      int j = i;
      if (this.appid != null) {
        j = i + ProtoSizeCalculator.computeStringSize(2, this.appid);
      }
      int k = ProtoSizeCalculator.computeInt32Size(3, this.developer_uin);
      i = ProtoSizeCalculator.computeRepeatedSize(4, 8, this.widget_list);
      return j + k + i;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Field 4 appends, so clearing first keeps a reused object from holding widgets from an
      // earlier parse.
      this.widget_list.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Reads field numbers until a non-positive one ends the loop. Each number goes to
      // populateBuilderWithField, and a false result makes the reader skip that field's value.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Values go into args[1], not this, though nested readers use this object's
      // unknownTagHandler.
      GetWidgetInfoReq target = (GetWidgetInfoReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Each byte array is parsed into a fresh BaseRequest. If several are present, the last one
        // assigned wins.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
          byte[] bytes = (byte[])list.get(i);
          BaseRequest request = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          // Keeps feeding nested field numbers until populateBuilderWithField returns false.
          while (more) {
            more = request.populateBuilderWithField(nestedReader, request, getNextFieldNumber(nestedReader));
          }
          target.BaseRequest = request;
        }
        return 0;
      }
      case 2: 
        target.appid = reader.readString(fieldNumber);
        return 0;
      case 3: 
        target.developer_uin = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
      {
        // Unlike field 1, every parsed WidgetInfo is appended, so repeated occurrences build up
        // the list.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
          byte[] bytes = (byte[])list.get(i);
          WidgetInfo info = new WidgetInfo();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more) {
            more = info.populateBuilderWithField(nestedReader, info, getNextFieldNumber(nestedReader));
          }
          target.widget_list.add(info);
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
