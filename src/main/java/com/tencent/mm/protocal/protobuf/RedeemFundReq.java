/*
 * Serializes a request made of an optional nested BaseRequest at field 1, followed by two ints and
 * two optional strings at fields 2 to 5. Write emits BaseRequest as a header whose length is
 * BaseRequest.computeSize(), followed by its fields, and the size branch counts it the same way.
 * Parsing passes each tag to the single-field branch (3), which decodes field 1 into a new
 * BaseRequest object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class RedeemFundReq
  extends RequestProtoBuf
{
  public int account_type;
  public String pay_passwd_enc;
  public int redeem_fee;
  public String redeem_listid;
  
  // 0 = write, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The header's length comes from BaseRequest's own computed size, so its writeFields
        // output must produce exactly that many bytes.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // The ints are written even when they are 0. The strings that follow are written only when
      // non-null.
      writer.writeInt(2, this.redeem_fee);
      if (this.redeem_listid != null) {
        writer.writeString(3, this.redeem_listid);
      }
      if (this.pay_passwd_enc != null) {
        writer.writeString(4, this.pay_passwd_enc);
      }
      writer.writeInt(5, this.account_type);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      // A null BaseRequest adds nothing here, matching the write branch, which then leaves out
      // field 1.
      if (this.BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      }
      size += ProtoSizeCalculator.computeIntSize(2, this.redeem_fee);
      if (this.redeem_listid != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.redeem_listid);
      }
      if (this.pay_passwd_enc != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.pay_passwd_enc);
      }
      return size + ProtoSizeCalculator.computeIntSize(5, this.account_type);
    }
    if (operation == 2)
    {
      // No field is reset before reading, so any field missing from the input keeps its previous
      // value.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      // Reads tags until the field number is zero or less, and skips any field that
      // populateBuilderWithField does not accept.
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RedeemFundReq redeemFundReq = (RedeemFundReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
      {
        // BaseRequest is a single field, yet every field-1 occurrence is decoded and assigned in
        // turn. With two occurrences, the second one is kept.
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Fills the nested BaseRequest from its own bytes and stops at the first field number
          // that is not accepted.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
          redeemFundReq.BaseRequest = baseRequest;
        }
        return 0;
      }
      case 2:
        redeemFundReq.redeem_fee = reader.readInt(fieldNumber);
        return 0;
      case 3:
        redeemFundReq.redeem_listid = reader.readString(fieldNumber);
        return 0;
      case 4:
        redeemFundReq.pay_passwd_enc = reader.readString(fieldNumber);
        return 0;
      case 5:
        redeemFundReq.account_type = reader.readInt(fieldNumber);
        return 0;
      default:
        // Returns -1 for any number outside 1 to 5.
        return -1;
      }
    }
    return -1;
  }
}
