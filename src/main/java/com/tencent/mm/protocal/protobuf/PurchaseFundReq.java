/*
 * Encodes, sizes and decodes a request with an embedded BaseRequest under field 1, fund_code and
 * spid strings, and purchase_fee and account_type integers. op dispatches on an operation code: 0
 * writes fields in number order, 1 sums their sizes, 2 parses a byte array through the inherited
 * populateBuilderWithField, and 3 decodes one field into the given request. BaseRequest is
 * optional here: a null value is omitted when writing and sizing, and parsing succeeds without it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PurchaseFundReq
  extends RequestProtoBuf
{
  public int account_type;
  public String fund_code;
  public int purchase_fee;
  public String spid;
  
  /**
   * 0 writes the message, 1 computes its size, 2 parses it from bytes,
   * 3 reads a single field into the given message.
   */
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The nested length comes from BaseRequest.computeSize, so that size must match what
        // writeFields emits.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.fund_code != null) {
        writer.writeString(2, this.fund_code);
      }
      // Both integers are written unconditionally, so zero values still reach the output.
      writer.writeInt(3, this.purchase_fee);
      writer.writeInt(4, this.account_type);
      if (this.spid != null) {
        writer.writeString(5, this.spid);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        // A null BaseRequest contributes nothing, mirroring the write branch.
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      if (this.fund_code != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.fund_code);
      }
      size = size + ProtoSizeCalculator.computeIntSize(3, this.purchase_fee) + ProtoSizeCalculator.computeIntSize(4, this.account_type);
      if (this.spid != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.spid);
      }
      return size;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], super.unknownTagHandler);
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
      PurchaseFundReq req = (PurchaseFundReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Unhandled field numbers return -1 without reading.
      default: 
        return -1;
      case 1: 
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        // Each occurrence of field 1 is decoded into a new BaseRequest and assigned, so the last
        // one read replaces any earlier ones.
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest request = new BaseRequest();
          CodedReader entryReader = new CodedReader(bytes, super.unknownTagHandler);
          boolean more = true;
          // Reads the entry's fields until populateBuilderWithField returns false.
          while (more) {
            more = request.populateBuilderWithField(entryReader, request, getNextFieldNumber(entryReader));
          }
          req.BaseRequest = request;
        }
        return 0;
      case 2: 
        req.fund_code = reader.readString(fieldNumber);
        return 0;
      case 3: 
        req.purchase_fee = reader.readInt(fieldNumber);
        return 0;
      case 4: 
        req.account_type = reader.readInt(fieldNumber);
        return 0;
      case 5: 
        req.spid = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
