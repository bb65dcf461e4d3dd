/*
 * Carries a request made of the inherited BaseRequest message as field 1 plus six optional strings
 * numbered 2 to 7, encoded, sized and decoded by op according to opCode. Every field is optional
 * on write: a null value is left out of both the output and the computed size. Field 1 is a nested
 * message, written as a header holding its computed length followed by its own fields, and decoded
 * by building a fresh BaseRequest from each embedded byte array.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FlowDataRechargePreinQueryRequest
  extends RequestProtoBuf
{
  public String Mobile;
  public String PayAppId;
  public String PayFuncId;
  public String ProductName;
  public String Remarks;
  public String Ticket;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The header carries BaseRequest's length, so computeSize must run before writeFields and
      // both must see the same state, or the length prefix will not match the body that follows.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // Strings are written in field-number order, 2 through 7, each only when non-null.
      if (this.PayFuncId != null) {
        writer.writeString(2, this.PayFuncId);
      }
      if (this.Mobile != null) {
        writer.writeString(3, this.Mobile);
      }
      if (this.ProductName != null) {
        writer.writeString(4, this.ProductName);
      }
      if (this.PayAppId != null) {
        writer.writeString(5, this.PayAppId);
      }
      if (this.Remarks != null) {
        writer.writeString(6, this.Remarks);
      }
      if (this.Ticket != null) {
        writer.writeString(7, this.Ticket);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      // Each check here mirrors one in opCode 0; adding a field to one branch without the other
      // would make the reported size disagree with the written bytes.
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // Example: with only BaseRequest and Ticket set, size is computeMessageSize(1,
      // BaseRequest.computeSize()) plus computeStringSize(7, Ticket).
      if (this.PayFuncId != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.PayFuncId);
      }
      if (this.Mobile != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.Mobile);
      }
      if (this.ProductName != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.ProductName);
      }
      if (this.PayAppId != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.PayAppId);
      }
      if (this.Remarks != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.Remarks);
      }
      if (this.Ticket != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.Ticket);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        // A field number that populateBuilderWithField rejects is skipped so the reader moves past
        // its bytes to the next tag; the loop ends once getNextFieldNumber returns 0 or less.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FlowDataRechargePreinQueryRequest request = (FlowDataRechargePreinQueryRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Field numbers outside 1 to 7 return -1, while every known field returns 0.
      default: 
        return -1;
      case 1: 
      {
        // readMessages yields the raw bytes of each occurrence of field 1; each becomes a fresh
        // BaseRequest, and because the field is assigned inside the loop, the last occurrence is
        // the one kept.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader elementReader = new CodedReader(bytes, unknownTagHandler);
          // The loop body is empty; the update feeds one field number after another into the new
          // BaseRequest and stops as soon as populateBuilderWithField returns false.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(elementReader, baseRequest, RequestProtoBuf.getNextFieldNumber(elementReader))) {}
          request.BaseRequest = baseRequest;
        }
        return 0;
      }
      case 2: 
        request.PayFuncId = reader.readString(fieldNumber);
        return 0;
      case 3: 
        request.Mobile = reader.readString(fieldNumber);
        return 0;
      case 4: 
        request.ProductName = reader.readString(fieldNumber);
        return 0;
      case 5: 
        request.PayAppId = reader.readString(fieldNumber);
        return 0;
      case 6: 
        request.Remarks = reader.readString(fieldNumber);
        return 0;
      case 7: 
        request.Ticket = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
