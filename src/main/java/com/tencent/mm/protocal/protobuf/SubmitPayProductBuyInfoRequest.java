/*
 * Encodes and decodes a request made of an optional nested BaseRequest (field 1) and five optional
 * strings: PayFuncId (2), PayProductId (3), PayAppId (4), Remarks (5) and Ticket (6). The single
 * op method switches on an operation code: 0 writes the non-null fields in field-number order, 1
 * adds up the same fields' encoded sizes, 2 reads a byte array field by field, and 3 decodes one
 * field into the object given as args[1]. No field is required, so an empty instance writes
 * nothing and sizes to 0.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SubmitPayProductBuyInfoRequest
  extends RequestProtoBuf
{
  /**
   * Field numbers follow the write order in op, not the declaration order of these members.
   */
  public String PayAppId;
  public String PayFuncId;
  public String PayProductId;
  public String Remarks;
  public String Ticket;
  
  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The length prefix is BaseRequest.computeSize(), so that value must match the bytes
        // writeFields produces.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.PayFuncId != null) {
        writer.writeString(2, this.PayFuncId);
      }
      if (this.PayProductId != null) {
        writer.writeString(3, this.PayProductId);
      }
      if (this.PayAppId != null) {
        writer.writeString(4, this.PayAppId);
      }
      if (this.Remarks != null) {
        writer.writeString(5, this.Remarks);
      }
      if (this.Ticket != null) {
        writer.writeString(6, this.Ticket);
      }
    }
    else if (operation == 1)
    {
      int size;
      if (this.BaseRequest != null) {
        // Mirrors operation 0 branch for branch; e.g. with only Remarks and Ticket set, size
        // starts at 0 and gains the string sizes of fields 5 and 6.
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      } else {
        size = 0;
      }
      if (this.PayFuncId != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.PayFuncId);
      }
      if (this.PayProductId != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.PayProductId);
      }
      if (this.PayAppId != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.PayAppId);
      }
      if (this.Remarks != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.Remarks);
      }
      result = this.Ticket != null ? size + ProtoSizeCalculator.computeStringSize(6, this.Ticket) : size;
    }
    else if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        // Unaccepted fields are skipped so the reader stays aligned on the next tag.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SubmitPayProductBuyInfoRequest request = (SubmitPayProductBuyInfoRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Applies the nested message's fields until populateBuilderWithField returns false; if
          // field 1 repeats, the last copy replaces the earlier ones.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
              getNextFieldNumber(nestedReader))) {}
          request.BaseRequest = baseRequest;
        }
        break;
      }
      case 2: 
        request.PayFuncId = reader.readString(fieldNumber);
        break;
      case 3: 
        request.PayProductId = reader.readString(fieldNumber);
        break;
      case 4: 
        request.PayAppId = reader.readString(fieldNumber);
        break;
      case 5: 
        request.Remarks = reader.readString(fieldNumber);
        break;
      case 6: 
        request.Ticket = reader.readString(fieldNumber);
        break;
      default: 
        // Any number outside 1 to 6 reports -1 without reading anything.
        result = -1;
        break;
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
