/*
 * Encodes, sizes and decodes a response carrying a required embedded BaseResponse under field 1, a
 * ret_code integer, and ret_msg, prepayid and out_trade_no strings under fields 2 to 5. op
 * dispatches on an operation code: 0 writes, 1 sums sizes, 2 parses a byte array through the
 * inherited populateBuilderWithField, and 3 decodes one field into the given response. Writing and
 * parsing both throw UninitializedMessageException when BaseResponse is null, while sizing counts
 * it as zero bytes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PurchaseFundRes
  extends ResponseProtoBuf
{
  public String out_trade_no;
  public String prepayid;
  public int ret_code;
  public String ret_msg;
  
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
      // Thrown before this method writes anything, so a missing BaseResponse emits none of this
      // message's fields.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // ret_code is always written, even when zero; the strings after it are written only when
      // non-null.
      writer.writeInt(2, this.ret_code);
      if (this.ret_msg != null) {
        writer.writeString(3, this.ret_msg);
      }
      if (this.prepayid != null) {
        writer.writeString(4, this.prepayid);
      }
      if (this.out_trade_no != null) {
        writer.writeString(5, this.out_trade_no);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      // Must follow the write branch's fields and checks so the computed size equals the written
      // length. For example, with BaseResponse set and all strings null, the total is the message
      // size for field 1 plus the integer size for field 2.
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      size += ProtoSizeCalculator.computeIntSize(2, this.ret_code);
      if (this.ret_msg != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
      }
      if (this.prepayid != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.prepayid);
      }
      if (this.out_trade_no != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.out_trade_no);
      }
      return size;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], super.unknownTagHandler);
      // Field 1 may come at any position, because the required check runs only after this loop has
      // consumed the whole buffer.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // A buffer lacking field 1 fails here even if every other field parsed.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PurchaseFundRes res = (PurchaseFundRes)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Unhandled field numbers return -1 without reading.
      default: 
        return -1;
      case 1: 
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        // If field 1 repeats, each entry is decoded into a new BaseResponse and the last one
        // assigned wins.
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse response = new BaseResponse();
          CodedReader entryReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more) {
            more = response.populateBuilderWithField(entryReader, response, getNextFieldNumber(entryReader));
          }
          res.BaseResponse = response;
        }
        return 0;
      case 2: 
        res.ret_code = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        res.ret_msg = reader.readString(fieldNumber);
        return 0;
      case 4: 
        res.prepayid = reader.readString(fieldNumber);
        return 0;
      case 5: 
        res.out_trade_no = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
