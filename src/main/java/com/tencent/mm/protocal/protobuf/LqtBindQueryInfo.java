/*
 * Encodes, measures and decodes a binding query result: optional strings at fields 1 and 5, a
 * repeated CgiBindQueryRecord list at field 2, booleans at fields 3 and 6, an optional nested
 * BalanceInfo at field 4 and an int at field 7. The op method's first argument selects writing,
 * sizing, whole-payload parsing or single-field decoding. The write and size branches follow the
 * same field order and null checks. Parsing first clears the record list, then lets the per-field
 * branch append records and assign the other fields.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LqtBindQueryInfo extends BaseProtoBuf
{
  public BalanceInfo balance_info;
  public String default_card_bind_serial;
  public boolean is_hide_bank_card;
  public boolean is_req_again_after_deal;
  public String lq_fetch_pre_arrive_time_wording;
  public int lq_max_amount_per_redeem;
  /**
   * Starts out empty rather than null, so writing and sizing can pass it straight through; parsing
   * appends records to it.
   */
  public LinkedList<CgiBindQueryRecord> array = new LinkedList<>();

  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.default_card_bind_serial != null)
        writer.writeString(1, this.default_card_bind_serial);
      // The whole list goes out under field 2, whatever its length.
      writer.writeMessages(2, 8, this.array);
      // Booleans and the int are emitted even when they are false or zero; only null strings and a
      // null balance_info are left out.
      writer.writeBool(3, this.is_hide_bank_card);
      if (this.balance_info != null)
      {
        // The nested size is written before writeFields so that the reader can tell where
        // BalanceInfo ends.
        writer.writeMessageSize(4, this.balance_info.computeSize());
        this.balance_info.writeFields(writer);
      }
      if (this.lq_fetch_pre_arrive_time_wording != null)
        writer.writeString(5, this.lq_fetch_pre_arrive_time_wording);
      writer.writeBool(6, this.is_req_again_after_deal);
      writer.writeInt32(7, this.lq_max_amount_per_redeem);
    }
    else if (operation == 1)
    {
      // Example: with default_card_bind_serial null, size starts at 0 plus the list size and the
      // field 3 bool size; the remaining optional and scalar sizes are added below in write order.
      int size = (this.default_card_bind_serial != null ? ProtoSizeCalculator.computeStringSize(1, this.default_card_bind_serial) + 0 : 0)
        + ProtoSizeCalculator.computeMessagesSize(2, 8, this.array) + ProtoSizeCalculator.computeBoolSize(3, this.is_hide_bank_card);
      if (this.balance_info != null)
        size += ProtoSizeCalculator.computeMessageSize(4, this.balance_info.computeSize());
      result = (this.lq_fetch_pre_arrive_time_wording != null
          ? size + ProtoSizeCalculator.computeStringSize(5, this.lq_fetch_pre_arrive_time_wording) : size)
        + ProtoSizeCalculator.computeBoolSize(6, this.is_req_again_after_deal) + ProtoSizeCalculator.computeInt32Size(7, this.lq_max_amount_per_redeem);
    }
    else if (operation == 2)
    {
      byte[] payload = (byte[])args[0];
      // Cleared so that parsing into a reused object does not keep records from an earlier
      // payload; other fields are only overwritten when they are present.
      this.array.clear();
      CodedReader reader = new CodedReader(payload, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LqtBindQueryInfo info = (LqtBindQueryInfo)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      case 1:
        info.default_card_bind_serial = reader.readString(fieldNumber);
        break;
      case 2:
      {
        // Each length-delimited entry becomes a new CgiBindQueryRecord appended in payload order,
        // so repeated field 2 entries build up the list.
        LinkedList list = reader.readBytesList(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          CgiBindQueryRecord record = new CgiBindQueryRecord();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Fills the record until populateBuilderWithField returns false.
          for (boolean more = true; more; more = record.populateBuilderWithField(nestedReader, record,
              BaseProtoBuf.getNextFieldNumber(nestedReader))) {}
          info.array.add(record);
        }
        break;
      }
      case 3:
        info.is_hide_bank_card = reader.readBool(fieldNumber);
        break;
      case 4:
      {
        // Unlike field 2, each BalanceInfo entry replaces the previous one, so the last entry is
        // kept.
        LinkedList list = reader.readBytesList(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BalanceInfo balanceInfo = new BalanceInfo();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = balanceInfo.populateBuilderWithField(nestedReader, balanceInfo,
              BaseProtoBuf.getNextFieldNumber(nestedReader))) {}
          info.balance_info = balanceInfo;
        }
        break;
      }
      case 5:
        info.lq_fetch_pre_arrive_time_wording = reader.readString(fieldNumber);
        break;
      case 6:
        info.is_req_again_after_deal = reader.readBool(fieldNumber);
        break;
      case 7:
        info.lq_max_amount_per_redeem = reader.readInt32(fieldNumber);
        break;
      // -1 signals a field number this message does not define.
      default:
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
