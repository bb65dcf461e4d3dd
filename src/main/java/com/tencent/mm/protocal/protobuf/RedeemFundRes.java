/*
 * Serializes a response message whose field 1, a nested BaseResponse, is required. Writing the
 * message, or finishing a parse, without it throws UninitializedMessageException; computing the
 * size performs no such check. Fields 2 to 12 follow. The ints and booleans are always written,
 * and the strings only when non-null. Write and size walk these fields in the same order so the
 * size matches the written bytes. Parsing passes each tag to the single-field branch (3).
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class RedeemFundRes
  extends ResponseProtoBuf
{
  public String bank_name;
  public String card_tail;
  public String failure_wording;
  /**
   * Written as field 4 every time, so false is also encoded.
   */
  public boolean is_realtime_arrivial;
  /**
   * Written as field 5 every time, so false is also encoded.
   */
  public boolean is_redeem_into_pocket;
  public String pre_arrive_time_wording;
  public int redeem_fee;
  public int ret_code;
  public String ret_msg;
  public int status;
  public String wording_for_status2;
  
  // 0 = write, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Checked before anything is written, so a missing BaseResponse fails without emitting any
      // of this message's fields.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // The length prefix is BaseResponse.computeSize(), so the nested writeFields output must
        // match it exactly.
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // From here on, the primitives go out unconditionally, so a ret_code of 0 or a false flag is
      // still encoded.
      writer.writeInt(2, this.ret_code);
      if (this.ret_msg != null) {
        writer.writeString(3, this.ret_msg);
      }
      writer.writeBoolean(4, this.is_realtime_arrivial);
      writer.writeBoolean(5, this.is_redeem_into_pocket);
      writer.writeInt(6, this.status);
      if (this.wording_for_status2 != null) {
        writer.writeString(7, this.wording_for_status2);
      }
      if (this.pre_arrive_time_wording != null) {
        writer.writeString(8, this.pre_arrive_time_wording);
      }
      writer.writeInt(9, this.redeem_fee);
      if (this.bank_name != null) {
        writer.writeString(10, this.bank_name);
      }
      if (this.card_tail != null) {
        writer.writeString(11, this.card_tail);
      }
      if (this.failure_wording != null) {
        writer.writeString(12, this.failure_wording);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      // The size branch tolerates a null BaseResponse and counts nothing for field 1. Only write
      // and parse enforce the requirement.
      if (this.BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      size += ProtoSizeCalculator.computeIntSize(2, this.ret_code);
      if (this.ret_msg != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
      }
      // Adds the two booleans and status together, following the write order of fields 4, 5 and 6.
      size = size + ProtoSizeCalculator.computeBooleanSize(4, this.is_realtime_arrivial) + ProtoSizeCalculator.computeBooleanSize(5, this.is_redeem_into_pocket) + ProtoSizeCalculator.computeIntSize(6, this.status);
      if (this.wording_for_status2 != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.wording_for_status2);
      }
      if (this.pre_arrive_time_wording != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.pre_arrive_time_wording);
      }
      // redeem_fee is counted every time, as field 9 is written even when it is 0.
      size += ProtoSizeCalculator.computeIntSize(9, this.redeem_fee);
      if (this.bank_name != null) {
        size += ProtoSizeCalculator.computeStringSize(10, this.bank_name);
      }
      if (this.card_tail != null) {
        size += ProtoSizeCalculator.computeStringSize(11, this.card_tail);
      }
      if (this.failure_wording != null) {
        size += ProtoSizeCalculator.computeStringSize(12, this.failure_wording);
      }
      return size;
    }
    if (operation == 2)
    {
      // No field is reset before reading, so any field missing from the input keeps its earlier
      // value.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      // Reads tags until the field number is zero or less, and skips any field that
      // populateBuilderWithField does not accept.
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // Checked only after all tags are read, because field 1 may appear anywhere in the input.
      // Input without it makes the parse throw even though other fields have already been stored.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RedeemFundRes redeemFundRes = (RedeemFundRes)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
      {
        // Every field-1 occurrence is decoded and assigned in turn, so with two occurrences the
        // second BaseResponse is kept.
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Fills the nested BaseResponse from its own bytes and stops at the first field number
          // that is not accepted.
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          redeemFundRes.BaseResponse = baseResponse;
        }
        return 0;
      }
      case 2:
        redeemFundRes.ret_code = reader.readInt(fieldNumber);
        return 0;
      case 3:
        redeemFundRes.ret_msg = reader.readString(fieldNumber);
        return 0;
      case 4:
        redeemFundRes.is_realtime_arrivial = reader.readBoolean(fieldNumber);
        return 0;
      case 5:
        redeemFundRes.is_redeem_into_pocket = reader.readBoolean(fieldNumber);
        return 0;
      case 6:
        redeemFundRes.status = reader.readInt(fieldNumber);
        return 0;
      case 7:
        redeemFundRes.wording_for_status2 = reader.readString(fieldNumber);
        return 0;
      case 8:
        redeemFundRes.pre_arrive_time_wording = reader.readString(fieldNumber);
        return 0;
      case 9:
        redeemFundRes.redeem_fee = reader.readInt(fieldNumber);
        return 0;
      case 10:
        redeemFundRes.bank_name = reader.readString(fieldNumber);
        return 0;
      case 11:
        redeemFundRes.card_tail = reader.readString(fieldNumber);
        return 0;
      case 12:
        redeemFundRes.failure_wording = reader.readString(fieldNumber);
        return 0;
      default:
        // Returns -1 for numbers outside 1 to 12, which leaves such fields to be skipped by the
        // caller.
        return -1;
      }
    }
    return -1;
  }
}
