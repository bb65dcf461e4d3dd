/*
 * Serializes a small message of two ints and two optional strings at fields 1 to 4 through the op
 * dispatcher. Write and size visit the fields in the same order, and parsing passes each tag to
 * the single-field branch (3).
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class RedeemTypeList
  extends BaseProtoBuf
{
  public String arrive_time_wording;
  public String hint_wording;
  public int redeem_fee_limit;
  public int redeem_type;
  
  // 0 = write, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // redeem_type and redeem_fee_limit are always written, even when they are 0. The strings are
      // written only when non-null.
      writer.writeInt(1, this.redeem_type);
      if (this.arrive_time_wording != null) {
        writer.writeString(2, this.arrive_time_wording);
      }
      if (this.hint_wording != null) {
        writer.writeString(3, this.hint_wording);
      }
      writer.writeInt(4, this.redeem_fee_limit);
      return 0;
    }
    if (operation == 1)
    {
      // Starts with field 1, which is always counted, mirroring the write branch. The null checks
      // on the strings must also match that branch.
      int size = ProtoSizeCalculator.computeIntSize(1, this.redeem_type) + 0;
      if (this.arrive_time_wording != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.arrive_time_wording);
      }
      if (this.hint_wording != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.hint_wording);
      }
      return size + ProtoSizeCalculator.computeIntSize(4, this.redeem_fee_limit);
    }
    if (operation == 2)
    {
      // No field is reset before reading, so any field missing from the input keeps its previous
      // value.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      // Reads tags until the field number is zero or less, skipping the bytes of any field that
      // populateBuilderWithField does not accept.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RedeemTypeList redeemTypeList = (RedeemTypeList)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        redeemTypeList.redeem_type = reader.readInt(fieldNumber);
        return 0;
      case 2:
        redeemTypeList.arrive_time_wording = reader.readString(fieldNumber);
        return 0;
      case 3:
        redeemTypeList.hint_wording = reader.readString(fieldNumber);
        return 0;
      case 4:
        redeemTypeList.redeem_fee_limit = reader.readInt(fieldNumber);
        return 0;
      default:
        // Returns -1 for numbers outside 1 to 4, so such fields are skipped rather than stored.
        return -1;
      }
    }
    return -1;
  }
}
