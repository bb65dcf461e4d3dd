/*
 * A wire message describing one bound bank-card record, with 59 numbered fields: 51 strings, seven
 * 32-bit ints and one 64-bit long. The single op method is a dispatcher driven by opCode: 0 writes
 * the fields to a CodedWriter, 1 returns the byte size that write would produce, 2 parses a byte
 * array into this instance, and 3 stores one already-tagged field into a target instance. The base
 * class does the parsing in 2 by calling populateBuilderWithField for each field number read.
 * Writing and sizing walk the same fields in the same order with the same null checks, so the size
 * returned by 1 matches the bytes written by 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CgiBindQueryRecord extends BaseProtoBuf
{
  /**
   * Declaration order is alphabetical, not wire order; the field number each member uses appears
   * only in the write, size and read branches of op, so a new member needs a matching entry in all
   * three.
   */
  public String IsSaveYfq;
  public String arrive_type;
  public String avail_save_wording;
  public String bank_card_tag;
  public String bank_flag;
  public String bank_logo_url;
  public String bank_name;
  public String bank_phone;
  public String bank_type;
  public String bankacc_type;
  public String bankacc_type_name;
  public String bind_bank_name;
  public String bind_day_quota;
  public String bind_icharacter4;
  public String bind_once_quota;
  public String bind_serial;
  public String bind_tail;
  public String bind_type;
  public String card_bottom_wording;
  public String card_detail_flag;
  public String credit_type_id;
  public String day_quota_1;
  public String day_quota_2;
  public String day_quota_3;
  public String draw_available;
  public String draw_status;
  public String draw_type;
  public String expired_flag;
  public String export_end;
  public String export_start;
  public String extra_bind_flag;
  public String fetch_charge_info;
  /**
   * Like the other int and long members, this one has no "unset" state: zero is written to the
   * wire just as any other value is.
   */
  public int fetch_charge_rate;
  public String fetch_pre_arrive_time;
  public String fetch_pre_arrive_time_wording;
  public String forbid_id;
  public String forbid_title;
  public String forbid_url;
  public String forbid_word;
  public int full_fetch_charge_fee;
  public int is_hightlight_pre_arrive_time_wording;
  public String maintain_endtime;
  public String maintain_starttime;
  public String mobile;
  public String no_micro_word;
  public String once_quota_1;
  public String once_quota_2;
  public String once_quota_3;
  public String repay_url;
  public String resource_bank_type;
  public String support_fetch;
  public int support_lqt_turn_in;
  public int support_lqt_turn_out;
  public int support_micropay;
  public String support_save;
  public String tips;
  /**
   * The only 64-bit member; it is written with writeInt64 and read with readInt64 under field 54.
   */
  public long wx_union_card_balance;
  public String wx_union_card_flag;
  public String wx_union_card_state;
  
  /**
   * opCode 0 and 2 return 0 on completion, 1 returns the computed byte count, and 3 returns 0 when
   * it recognised the field number and -1 otherwise; any other opCode falls through to -1.
   */
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Running byte total for the size branch, starting at zero; the write, parse and field
    // branches never read it.
    int i = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // A null string means absent, so nothing, tag included, is emitted for it; an empty string
      // is not null and is still written.
      if (this.IsSaveYfq != null) {
        writer.writeString(1, this.IsSaveYfq);
      }
      if (this.bank_flag != null) {
        writer.writeString(2, this.bank_flag);
      }
      if (this.bank_name != null) {
        writer.writeString(3, this.bank_name);
      }
      if (this.bank_phone != null) {
        writer.writeString(4, this.bank_phone);
      }
      if (this.bank_type != null) {
        writer.writeString(5, this.bank_type);
      }
      if (this.bankacc_type != null) {
        writer.writeString(6, this.bankacc_type);
      }
      if (this.bind_day_quota != null) {
        writer.writeString(7, this.bind_day_quota);
      }
      if (this.bind_once_quota != null) {
        writer.writeString(8, this.bind_once_quota);
      }
      if (this.bind_serial != null) {
        writer.writeString(9, this.bind_serial);
      }
      if (this.bind_tail != null) {
        writer.writeString(10, this.bind_tail);
      }
      if (this.credit_type_id != null) {
        writer.writeString(11, this.credit_type_id);
      }
      if (this.day_quota_1 != null) {
        writer.writeString(12, this.day_quota_1);
      }
      if (this.day_quota_2 != null) {
        writer.writeString(13, this.day_quota_2);
      }
      if (this.day_quota_3 != null) {
        writer.writeString(14, this.day_quota_3);
      }
      if (this.expired_flag != null) {
        writer.writeString(15, this.expired_flag);
      }
      if (this.mobile != null) {
        writer.writeString(16, this.mobile);
      }
      if (this.once_quota_1 != null) {
        writer.writeString(17, this.once_quota_1);
      }
      if (this.once_quota_2 != null) {
        writer.writeString(18, this.once_quota_2);
      }
      if (this.once_quota_3 != null) {
        writer.writeString(19, this.once_quota_3);
      }
      if (this.bank_card_tag != null) {
        writer.writeString(20, this.bank_card_tag);
      }
      if (this.bind_bank_name != null) {
        writer.writeString(21, this.bind_bank_name);
      }
      if (this.forbid_word != null) {
        writer.writeString(22, this.forbid_word);
      }
      if (this.forbid_id != null) {
        writer.writeString(23, this.forbid_id);
      }
      if (this.extra_bind_flag != null) {
        writer.writeString(24, this.extra_bind_flag);
      }
      if (this.bind_icharacter4 != null) {
        writer.writeString(25, this.bind_icharacter4);
      }
      if (this.repay_url != null) {
        writer.writeString(26, this.repay_url);
      }
      // Primitive fields carry no null check and are written on every call, even when zero, which
      // is why the size branch also adds their size unconditionally.
      writer.writeInt32(27, this.support_micropay);
      if (this.support_save != null) {
        writer.writeString(28, this.support_save);
      }
      if (this.support_fetch != null) {
        writer.writeString(29, this.support_fetch);
      }
      if (this.fetch_pre_arrive_time != null) {
        writer.writeString(30, this.fetch_pre_arrive_time);
      }
      if (this.draw_available != null) {
        writer.writeString(31, this.draw_available);
      }
      if (this.draw_type != null) {
        writer.writeString(32, this.draw_type);
      }
      if (this.export_start != null) {
        writer.writeString(33, this.export_start);
      }
      if (this.export_end != null) {
        writer.writeString(34, this.export_end);
      }
      if (this.bankacc_type_name != null) {
        writer.writeString(35, this.bankacc_type_name);
      }
      if (this.draw_status != null) {
        writer.writeString(36, this.draw_status);
      }
      if (this.arrive_type != null) {
        writer.writeString(37, this.arrive_type);
      }
      if (this.no_micro_word != null) {
        writer.writeString(38, this.no_micro_word);
      }
      if (this.avail_save_wording != null) {
        writer.writeString(39, this.avail_save_wording);
      }
      if (this.maintain_starttime != null) {
        writer.writeString(40, this.maintain_starttime);
      }
      if (this.maintain_endtime != null) {
        writer.writeString(41, this.maintain_endtime);
      }
      if (this.bank_logo_url != null) {
        writer.writeString(42, this.bank_logo_url);
      }
      if (this.fetch_pre_arrive_time_wording != null) {
        writer.writeString(43, this.fetch_pre_arrive_time_wording);
      }
      // Fields 44 and 45 go out back to back between string fields 43 and 46, keeping the stream
      // in ascending field-number order.
      writer.writeInt32(44, this.fetch_charge_rate);
      writer.writeInt32(45, this.full_fetch_charge_fee);
      if (this.fetch_charge_info != null) {
        writer.writeString(46, this.fetch_charge_info);
      }
      if (this.tips != null) {
        writer.writeString(47, this.tips);
      }
      if (this.card_detail_flag != null) {
        writer.writeString(48, this.card_detail_flag);
      }
      if (this.forbid_title != null) {
        writer.writeString(49, this.forbid_title);
      }
      if (this.forbid_url != null) {
        writer.writeString(50, this.forbid_url);
      }
      if (this.wx_union_card_flag != null) {
        writer.writeString(51, this.wx_union_card_flag);
      }
      if (this.resource_bank_type != null) {
        writer.writeString(52, this.resource_bank_type);
      }
      if (this.wx_union_card_state != null) {
        writer.writeString(53, this.wx_union_card_state);
      }
      // The balance is a Java long, so it goes through the 64-bit writer; sizing it with the
      // 32-bit calculator would make the two branches disagree.
      writer.writeInt64(54, this.wx_union_card_balance);
      if (this.card_bottom_wording != null) {
        writer.writeString(55, this.card_bottom_wording);
      }
      if (this.bind_type != null) {
        writer.writeString(56, this.bind_type);
      }
      // The last three fields are all unconditional ints, so every written message ends with
      // fields 57, 58 and 59.
      writer.writeInt32(57, this.is_hightlight_pre_arrive_time_wording);
      writer.writeInt32(58, this.support_lqt_turn_in);
      writer.writeInt32(59, this.support_lqt_turn_out);
      // Zero here only marks completion; the bytes themselves are in the writer.
      return 0;
    }
    // Second accumulator for the size branch; the opCode 3 branch later reuses it to hold the
    // field number being read.
    int j;
    // The size is summed by passing the running total back and forth between i and j: each step
    // copies the total forward and adds a field's size only when that field is non-null. For
    // example, with only bank_flag set, j stays 0 after field 1, i becomes 0 plus the size of
    // field 2, and every later null string just copies that total along.
    if (opCode == 1)
    {
      j = i;
      if (this.IsSaveYfq != null) {
        // Writing 0 plus the size, not j plus the size, is correct only because j was just copied
        // from i, which is still zero at this point.
        j = 0 + ProtoSizeCalculator.computeStringSize(1, this.IsSaveYfq);
      }
      i = j;
      if (this.bank_flag != null) {
        i = j + ProtoSizeCalculator.computeStringSize(2, this.bank_flag);
      }
      j = i;
      if (this.bank_name != null) {
        j = i + ProtoSizeCalculator.computeStringSize(3, this.bank_name);
      }
      i = j;
      if (this.bank_phone != null) {
        i = j + ProtoSizeCalculator.computeStringSize(4, this.bank_phone);
      }
      j = i;
      if (this.bank_type != null) {
        j = i + ProtoSizeCalculator.computeStringSize(5, this.bank_type);
      }
      i = j;
      if (this.bankacc_type != null) {
        i = j + ProtoSizeCalculator.computeStringSize(6, this.bankacc_type);
      }
      j = i;
      if (this.bind_day_quota != null) {
        j = i + ProtoSizeCalculator.computeStringSize(7, this.bind_day_quota);
      }
      i = j;
      if (this.bind_once_quota != null) {
        i = j + ProtoSizeCalculator.computeStringSize(8, this.bind_once_quota);
      }
      j = i;
      if (this.bind_serial != null) {
        j = i + ProtoSizeCalculator.computeStringSize(9, this.bind_serial);
      }
      i = j;
      if (this.bind_tail != null) {
        i = j + ProtoSizeCalculator.computeStringSize(10, this.bind_tail);
      }
      j = i;
      if (this.credit_type_id != null) {
        j = i + ProtoSizeCalculator.computeStringSize(11, this.credit_type_id);
      }
      i = j;
      if (this.day_quota_1 != null) {
        i = j + ProtoSizeCalculator.computeStringSize(12, this.day_quota_1);
      }
      j = i;
      if (this.day_quota_2 != null) {
        j = i + ProtoSizeCalculator.computeStringSize(13, this.day_quota_2);
      }
      i = j;
      if (this.day_quota_3 != null) {
        i = j + ProtoSizeCalculator.computeStringSize(14, this.day_quota_3);
      }
      j = i;
      if (this.expired_flag != null) {
        j = i + ProtoSizeCalculator.computeStringSize(15, this.expired_flag);
      }
      i = j;
      if (this.mobile != null) {
        i = j + ProtoSizeCalculator.computeStringSize(16, this.mobile);
      }
      j = i;
      if (this.once_quota_1 != null) {
        j = i + ProtoSizeCalculator.computeStringSize(17, this.once_quota_1);
      }
      i = j;
      if (this.once_quota_2 != null) {
        i = j + ProtoSizeCalculator.computeStringSize(18, this.once_quota_2);
      }
      j = i;
      if (this.once_quota_3 != null) {
        j = i + ProtoSizeCalculator.computeStringSize(19, this.once_quota_3);
      }
      i = j;
      if (this.bank_card_tag != null) {
        i = j + ProtoSizeCalculator.computeStringSize(20, this.bank_card_tag);
      }
      j = i;
      if (this.bind_bank_name != null) {
        j = i + ProtoSizeCalculator.computeStringSize(21, this.bind_bank_name);
      }
      i = j;
      if (this.forbid_word != null) {
        i = j + ProtoSizeCalculator.computeStringSize(22, this.forbid_word);
      }
      j = i;
      if (this.forbid_id != null) {
        j = i + ProtoSizeCalculator.computeStringSize(23, this.forbid_id);
      }
      i = j;
      if (this.extra_bind_flag != null) {
        i = j + ProtoSizeCalculator.computeStringSize(24, this.extra_bind_flag);
      }
      j = i;
      if (this.bind_icharacter4 != null) {
        j = i + ProtoSizeCalculator.computeStringSize(25, this.bind_icharacter4);
      }
      i = j;
      if (this.repay_url != null) {
        i = j + ProtoSizeCalculator.computeStringSize(26, this.repay_url);
      }
      // The int size is added directly to i, with no copy into j, because it is counted whether or
      // not the value is zero, mirroring the unconditional write.
      i += ProtoSizeCalculator.computeInt32Size(27, this.support_micropay);
      j = i;
      if (this.support_save != null) {
        j = i + ProtoSizeCalculator.computeStringSize(28, this.support_save);
      }
      i = j;
      if (this.support_fetch != null) {
        i = j + ProtoSizeCalculator.computeStringSize(29, this.support_fetch);
      }
      j = i;
      if (this.fetch_pre_arrive_time != null) {
        j = i + ProtoSizeCalculator.computeStringSize(30, this.fetch_pre_arrive_time);
      }
      i = j;
      if (this.draw_available != null) {
        i = j + ProtoSizeCalculator.computeStringSize(31, this.draw_available);
      }
      j = i;
      if (this.draw_type != null) {
        j = i + ProtoSizeCalculator.computeStringSize(32, this.draw_type);
      }
      i = j;
      if (this.export_start != null) {
        i = j + ProtoSizeCalculator.computeStringSize(33, this.export_start);
      }
      j = i;
      if (this.export_end != null) {
        j = i + ProtoSizeCalculator.computeStringSize(34, this.export_end);
      }
      i = j;
      if (this.bankacc_type_name != null) {
        i = j + ProtoSizeCalculator.computeStringSize(35, this.bankacc_type_name);
      }
      j = i;
      if (this.draw_status != null) {
        j = i + ProtoSizeCalculator.computeStringSize(36, this.draw_status);
      }
      i = j;
      if (this.arrive_type != null) {
        i = j + ProtoSizeCalculator.computeStringSize(37, this.arrive_type);
      }
      j = i;
      if (this.no_micro_word != null) {
        j = i + ProtoSizeCalculator.computeStringSize(38, this.no_micro_word);
      }
      i = j;
      if (this.avail_save_wording != null) {
        i = j + ProtoSizeCalculator.computeStringSize(39, this.avail_save_wording);
      }
      j = i;
      if (this.maintain_starttime != null) {
        j = i + ProtoSizeCalculator.computeStringSize(40, this.maintain_starttime);
      }
      i = j;
      if (this.maintain_endtime != null) {
        i = j + ProtoSizeCalculator.computeStringSize(41, this.maintain_endtime);
      }
      j = i;
      if (this.bank_logo_url != null) {
        j = i + ProtoSizeCalculator.computeStringSize(42, this.bank_logo_url);
      }
      i = j;
      if (this.fetch_pre_arrive_time_wording != null) {
        i = j + ProtoSizeCalculator.computeStringSize(43, this.fetch_pre_arrive_time_wording);
      }
      // Fields 44 and 45 are summed in one expression for the same reason: both are written on
      // every call.
      i = i + ProtoSizeCalculator.computeInt32Size(44, this.fetch_charge_rate) + ProtoSizeCalculator.computeInt32Size(45, this.full_fetch_charge_fee);
      j = i;
      if (this.fetch_charge_info != null) {
        j = i + ProtoSizeCalculator.computeStringSize(46, this.fetch_charge_info);
      }
      i = j;
      if (this.tips != null) {
        i = j + ProtoSizeCalculator.computeStringSize(47, this.tips);
      }
      j = i;
      if (this.card_detail_flag != null) {
        j = i + ProtoSizeCalculator.computeStringSize(48, this.card_detail_flag);
      }
      i = j;
      if (this.forbid_title != null) {
        i = j + ProtoSizeCalculator.computeStringSize(49, this.forbid_title);
      }
      j = i;
      if (this.forbid_url != null) {
        j = i + ProtoSizeCalculator.computeStringSize(50, this.forbid_url);
      }
      i = j;
      if (this.wx_union_card_flag != null) {
        i = j + ProtoSizeCalculator.computeStringSize(51, this.wx_union_card_flag);
      }
      j = i;
      if (this.resource_bank_type != null) {
        j = i + ProtoSizeCalculator.computeStringSize(52, this.resource_bank_type);
      }
      i = j;
      if (this.wx_union_card_state != null) {
        i = j + ProtoSizeCalculator.computeStringSize(53, this.wx_union_card_state);
      }
      // The 64-bit calculator is used here to match writeInt64 in the write branch.
      i += ProtoSizeCalculator.computeInt64Size(54, this.wx_union_card_balance);
      j = i;
      if (this.card_bottom_wording != null) {
        j = i + ProtoSizeCalculator.computeStringSize(55, this.card_bottom_wording);
      }
      i = j;
      if (this.bind_type != null) {
        i = j + ProtoSizeCalculator.computeStringSize(56, this.bind_type);
      }
      // The last three int sizes are added straight into the returned value, so no further copy
      // between i and j is needed.
      return i + ProtoSizeCalculator.computeInt32Size(57, this.is_hightlight_pre_arrive_time_wording) + ProtoSizeCalculator.computeInt32Size(58, this.support_lqt_turn_in) + ProtoSizeCalculator.computeInt32Size(59, this.support_lqt_turn_out);
    }
    // Parses a whole encoded message from the byte array in args[0] into this instance.
    if (opCode == 2)
    {
      // The reader is given this message's unknownTagHandler, so tags it meets but cannot place
      // are passed to that handler.
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // opCode is reused as the loop variable holding each field number; the loop stops as soon as
      // getNextFieldNumber yields zero or a negative number.
      for (opCode = getNextFieldNumber(reader); opCode > 0; opCode = getNextFieldNumber(reader)) {
        // If the base class reports it could not place the field, skipUnknownField moves past its
        // bytes so parsing continues with the next field instead of stopping.
        if (!super.populateBuilderWithField(reader, this, opCode)) {
          reader.skipUnknownField();
        }
      }
      // When a field number appears more than once, each later value replaces the earlier one,
      // because every case below is a plain assignment.
      return 0;
    }
    // Stores a single field: args[0] is a reader positioned at the field's value, args[1] is the
    // message to fill, and args[2] is the field number as an Integer.
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      CgiBindQueryRecord target = (CgiBindQueryRecord)args[1];
      // j now holds the field number, and it is also passed to each read call below.
      j = ((Integer)args[2]).intValue();
      switch (j)
      {
      // A -1 tells the caller the field number is not one of the 59 this message defines.
      default: 
        return -1;
      case 1: 
        // Each string case overwrites the target member with the decoded value and returns 0 to
        // say the field was consumed.
        target.IsSaveYfq = reader.readString(j);
        return 0;
      case 2: 
        target.bank_flag = reader.readString(j);
        return 0;
      case 3: 
        target.bank_name = reader.readString(j);
        return 0;
      case 4: 
        target.bank_phone = reader.readString(j);
        return 0;
      case 5: 
        target.bank_type = reader.readString(j);
        return 0;
      case 6: 
        target.bankacc_type = reader.readString(j);
        return 0;
      case 7: 
        target.bind_day_quota = reader.readString(j);
        return 0;
      case 8: 
        target.bind_once_quota = reader.readString(j);
        return 0;
      case 9: 
        target.bind_serial = reader.readString(j);
        return 0;
      case 10: 
        target.bind_tail = reader.readString(j);
        return 0;
      case 11: 
        target.credit_type_id = reader.readString(j);
        return 0;
      case 12: 
        target.day_quota_1 = reader.readString(j);
        return 0;
      case 13: 
        target.day_quota_2 = reader.readString(j);
        return 0;
      case 14: 
        target.day_quota_3 = reader.readString(j);
        return 0;
      case 15: 
        target.expired_flag = reader.readString(j);
        return 0;
      case 16: 
        target.mobile = reader.readString(j);
        return 0;
      case 17: 
        target.once_quota_1 = reader.readString(j);
        return 0;
      case 18: 
        target.once_quota_2 = reader.readString(j);
        return 0;
      case 19: 
        target.once_quota_3 = reader.readString(j);
        return 0;
      case 20: 
        target.bank_card_tag = reader.readString(j);
        return 0;
      case 21: 
        target.bind_bank_name = reader.readString(j);
        return 0;
      case 22: 
        target.forbid_word = reader.readString(j);
        return 0;
      case 23: 
        target.forbid_id = reader.readString(j);
        return 0;
      case 24: 
        target.extra_bind_flag = reader.readString(j);
        return 0;
      case 25: 
        target.bind_icharacter4 = reader.readString(j);
        return 0;
      case 26: 
        target.repay_url = reader.readString(j);
        return 0;
      case 27: 
        // Numeric cases use the reader that matches the type used in the write branch, here 32-bit
        // for field 27.
        target.support_micropay = reader.readInt32(j);
        return 0;
      case 28: 
        target.support_save = reader.readString(j);
        return 0;
      case 29: 
        target.support_fetch = reader.readString(j);
        return 0;
      case 30: 
        target.fetch_pre_arrive_time = reader.readString(j);
        return 0;
      case 31: 
        target.draw_available = reader.readString(j);
        return 0;
      case 32: 
        target.draw_type = reader.readString(j);
        return 0;
      case 33: 
        target.export_start = reader.readString(j);
        return 0;
      case 34: 
        target.export_end = reader.readString(j);
        return 0;
      case 35: 
        target.bankacc_type_name = reader.readString(j);
        return 0;
      case 36: 
        target.draw_status = reader.readString(j);
        return 0;
      case 37: 
        target.arrive_type = reader.readString(j);
        return 0;
      case 38: 
        target.no_micro_word = reader.readString(j);
        return 0;
      case 39: 
        target.avail_save_wording = reader.readString(j);
        return 0;
      case 40: 
        target.maintain_starttime = reader.readString(j);
        return 0;
      case 41: 
        target.maintain_endtime = reader.readString(j);
        return 0;
      case 42: 
        target.bank_logo_url = reader.readString(j);
        return 0;
      case 43: 
        target.fetch_pre_arrive_time_wording = reader.readString(j);
        return 0;
      case 44: 
        target.fetch_charge_rate = reader.readInt32(j);
        return 0;
      case 45: 
        target.full_fetch_charge_fee = reader.readInt32(j);
        return 0;
      case 46: 
        target.fetch_charge_info = reader.readString(j);
        return 0;
      case 47: 
        target.tips = reader.readString(j);
        return 0;
      case 48: 
        target.card_detail_flag = reader.readString(j);
        return 0;
      case 49: 
        target.forbid_title = reader.readString(j);
        return 0;
      case 50: 
        target.forbid_url = reader.readString(j);
        return 0;
      case 51: 
        target.wx_union_card_flag = reader.readString(j);
        return 0;
      case 52: 
        target.resource_bank_type = reader.readString(j);
        return 0;
      case 53: 
        target.wx_union_card_state = reader.readString(j);
        return 0;
      case 54: 
        // Field 54 is the one case decoded as 64-bit, matching writeInt64 in the write branch.
        target.wx_union_card_balance = reader.readInt64(j);
        return 0;
      case 55: 
        target.card_bottom_wording = reader.readString(j);
        return 0;
      case 56: 
        target.bind_type = reader.readString(j);
        return 0;
      case 57: 
        target.is_hightlight_pre_arrive_time_wording = reader.readInt32(j);
        return 0;
      case 58: 
        target.support_lqt_turn_in = reader.readInt32(j);
        return 0;
      case 59: 
        // Field 59 is the highest number this message knows; any higher number takes the default
        // case.
        target.support_lqt_turn_out = reader.readInt32(j);
        return 0;
      }
    }
    // Reached only for an opCode other than 0 to 3.
    return -1;
  }
}
