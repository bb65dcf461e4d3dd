/*
 * Encodes, sizes and decodes a response message made of a required BaseResponse, a return code and
 * message, three integer balances, three repeated nested-message lists and one optional nested
 * bind-query record. A single op method switches on an operation code: 0 writes the fields to a
 * CodedWriter, 1 returns the byte count those writes would produce, 2 parses a byte array field by
 * field, and 3 stores one field read from a CodedReader into a target instance. The write and size
 * branches must visit the same fields under the same null checks, because nested messages are
 * written behind a header that carries their computed size.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OnClickRedeemRes extends ResponseProtoBuf
{
  /**
   * Repeated field 11. Parsing clears it first, then each field-11 entry appends one parsed
   * element.
   */
  public LinkedList<BankRedeemTypeInfo> bank_redeem_type_info = new LinkedList();
  public int bank_balance;
  public int balance;
  /**
   * Repeated field 8, filled in input order during parsing.
   */
  public LinkedList<DocumentItem> information_lst = new LinkedList();
  /**
   * Repeated field 10, filled in input order during parsing.
   */
  public LinkedList<RedeemTypeList> lq_redeem_type_list = new LinkedList();
  public int lq_balance;
  /**
   * Optional nested field 9. It is written only when non-null, and if the input repeats field 9
   * the last occurrence replaces the earlier ones.
   */
  public LqtBindQueryInfo lqt_bind_query_info;
  public int ret_code;
  /**
   * Field 3. When null it is left out of both the written bytes and the computed size.
   */
  public String ret_msg;
  
  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    // Fields are written in ascending number order. Field 7 is never written or read by this
    // message.
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseResponse is required, so writing throws UninitializedMessageException before any byte
      // goes out when it is null.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // A nested message is written as a header holding its computed size, followed by its own
        // fields, so its computeSize must match what writeFields emits.
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // Integer fields are written unconditionally, including zero values.
      writer.writeInt(2, this.ret_code);
      if (this.ret_msg != null) {
        writer.writeString(3, this.ret_msg);
      }
      writer.writeInt(4, this.balance);
      writer.writeInt(5, this.lq_balance);
      writer.writeInt(6, this.bank_balance);
      writer.writeList(8, 8, this.information_lst);
      if (this.lqt_bind_query_info != null)
      {
        writer.writeMessageHeader(9, this.lqt_bind_query_info.computeSize());
        this.lqt_bind_query_info.writeFields(writer);
      }
      writer.writeList(10, 8, this.lq_redeem_type_list);
      writer.writeList(11, 8, this.bank_redeem_type_info);
      return 0;
    }
    if (operation == 1)
    {
      // Size mirrors the write branch field by field. A null BaseResponse adds nothing here
      // instead of throwing, so sizing an incomplete message still returns a number.
      int size = 0;
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      size += ProtoSizeCalculator.computeIntSize(2, this.ret_code);
      if (this.ret_msg != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
      }
      size = size + ProtoSizeCalculator.computeIntSize(4, this.balance) + ProtoSizeCalculator.computeIntSize(5, this.lq_balance) + ProtoSizeCalculator.computeIntSize(6, this.bank_balance) + ProtoSizeCalculator.computeListSize(8, 8, this.information_lst);
      if (this.lqt_bind_query_info != null) {
        size += ProtoSizeCalculator.computeMessageSize(9, this.lqt_bind_query_info.computeSize());
      }
      // The two remaining lists are added last, keeping the same order as the writes.
      return size + ProtoSizeCalculator.computeListSize(10, 8, this.lq_redeem_type_list) + ProtoSizeCalculator.computeListSize(11, 8, this.bank_redeem_type_info);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // The three lists are cleared so that reparsing replaces their contents instead of
      // appending. Scalar and nested fields are not reset, so a field missing from the new bytes
      // keeps its earlier value.
      this.information_lst.clear();
      this.lq_redeem_type_list.clear();
      this.bank_redeem_type_info.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
        // A field number that is not accepted is skipped, and the rest of the bytes still parse.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // The required check runs only after every field has been read, so BaseResponse may appear
      // anywhere in the input.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      OnClickRedeemRes res = (OnClickRedeemRes)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      // Returns -1 for numbers this message does not define, such as 7, which marks them as not
      // accepted.
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // readMessages yields one byte array per occurrence of the field. Each is parsed into a
        // fresh BaseResponse, so with two occurrences the second assignment wins.
        LinkedList entries = reader.readMessages(fieldNumber);
        int count = entries.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])entries.get(index);
          BaseResponse response = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          // Nested fields are read until populateBuilderWithField returns false. No unknown field
          // is skipped here, so reading that nested message stops at the first field it does not
          // accept.
          for (boolean more = true; more; more = response.populateBuilderWithField(nestedReader, response, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          res.BaseResponse = response;
          index += 1;
        }
        return 0;
      }
      case 2: 
        res.ret_code = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        res.ret_msg = reader.readString(fieldNumber);
        return 0;
      case 4: 
        res.balance = reader.readInt(fieldNumber);
        return 0;
      case 5: 
        res.lq_balance = reader.readInt(fieldNumber);
        return 0;
      case 6: 
        res.bank_balance = reader.readInt(fieldNumber);
        return 0;
      case 8: 
      {
        // Every occurrence appends one DocumentItem, so three field-8 entries add three items in
        // input order.
        LinkedList entries = reader.readMessages(fieldNumber);
        int count = entries.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])entries.get(index);
          DocumentItem item = new DocumentItem();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = item.populateBuilderWithField(nestedReader, item, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          res.information_lst.add(item);
          index += 1;
        }
        return 0;
      }
      case 9: 
      {
        LinkedList entries = reader.readMessages(fieldNumber);
        int count = entries.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])entries.get(index);
          LqtBindQueryInfo info = new LqtBindQueryInfo();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(nestedReader, info, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          // A single-valued field, so each parsed entry overwrites the previous one.
          res.lqt_bind_query_info = info;
          index += 1;
        }
        return 0;
      }
      case 10: 
      {
        LinkedList entries = reader.readMessages(fieldNumber);
        int count = entries.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])entries.get(index);
          RedeemTypeList typeList = new RedeemTypeList();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = typeList.populateBuilderWithField(nestedReader, typeList, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          res.lq_redeem_type_list.add(typeList);
          index += 1;
        }
        return 0;
      }
      case 11: 
      {
        LinkedList entries = reader.readMessages(fieldNumber);
        int count = entries.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])entries.get(index);
          BankRedeemTypeInfo info = new BankRedeemTypeInfo();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(nestedReader, info, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          res.bank_redeem_type_info.add(info);
          index += 1;
        }
        return 0;
      }
      }
    }
    // An operation code outside 0 to 3 returns -1.
    return -1;
  }
}
