/*
 * Serializes, sizes and parses a payment transaction record: timing, fee, naming and status fields
 * plus a list of discount entries, all through one op method that switches on an operation code.
 * Code 0 writes each field in field-number order to a CodedWriter. Code 1 adds up the encoded size
 * under the same conditions. Code 2 parses a whole byte array by handing each field number to
 * populateBuilderWithField, and code 3 decodes one numbered field into a given instance. The write
 * and size branches must stay in step field for field, since both skip the same null strings.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGTransaction extends BaseProtoBuf {
    public int modify_timestamp;
    public String buy_bank_name;
    public String prepay_id;
    public int total_fee;
    public String fee_type;
    public String sp_name;
    public String transaction_id;
    public int trade_status;
    public String des;
    public String pay_status_name;
    public long original_total_fee;
    /**
     * Starts non-null, so write and size can pass it straight through without a null check; op 2
     * clears it and then appends, so entries from an earlier parse do not carry into a later one.
     */
    public LinkedList<PayIBGDiscountInfo> discount_array = new LinkedList<PayIBGDiscountInfo>();

    @Override
    protected final int op(int op, Object... obj) throws IOException {
        if(op == 0) { // write fields
            CodedWriter writer = (CodedWriter) obj[0];
            // Numeric fields are written even when zero, so a total_fee of 0 still produces a
            // field 4 entry, while each string field is left out entirely when null.
            writer.writeInt32(1, this.modify_timestamp);
            if(this.buy_bank_name != null) {
                writer.writeString(2, this.buy_bank_name);
            }
            if(this.prepay_id != null) {
                writer.writeString(3, this.prepay_id);
            }
            writer.writeInt32(4, this.total_fee);
            if(this.fee_type != null) {
                writer.writeString(5, this.fee_type);
            }
            if(this.sp_name != null) {
                writer.writeString(6, this.sp_name);
            }
            if(this.transaction_id != null) {
                writer.writeString(7, this.transaction_id);
            }
            writer.writeInt32(8, this.trade_status);
            if(this.des != null) {
                writer.writeString(9, this.des);
            }
            if(this.pay_status_name != null) {
                writer.writeString(10, this.pay_status_name);
            }
            writer.writeInt64(11, this.original_total_fee);
            writer.writeRepeatedMessage(12, 8, this.discount_array);   
            return 0;
        } else if(op == 1) { // compute size
            // Each term here matches one write call above under the same null test; adding a field
            // to one branch without the other makes the reported size disagree with the bytes
            // written.
            int size = 0;
            size += ProtoSizeCalculator.computeInt32Size(1, this.modify_timestamp);
            if(this.buy_bank_name != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.buy_bank_name);
            }
            if(this.prepay_id != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.prepay_id);
            }
            size += ProtoSizeCalculator.computeInt32Size(4, this.total_fee);
            if(this.fee_type != null) {
                size += ProtoSizeCalculator.computeStringSize(5, this.fee_type);
            }
            if(this.sp_name != null) {
                size += ProtoSizeCalculator.computeStringSize(6, this.sp_name);
            }
            if(this.transaction_id != null) {
                size += ProtoSizeCalculator.computeStringSize(7, this.transaction_id);
            }
            size += ProtoSizeCalculator.computeInt32Size(8, this.trade_status);
            if(this.des != null) {
                size += ProtoSizeCalculator.computeStringSize(9, this.des);
            }
            if(this.pay_status_name != null) {
                size += ProtoSizeCalculator.computeStringSize(10, this.pay_status_name);
            }
            size += ProtoSizeCalculator.computeInt64Size(11, this.original_total_fee);
            return size + ProtoSizeCalculator.computeRepeatedMessageSize(12, 8, this.discount_array);
        } else if(op == 2) { // parse from bytes
            byte[] data = (byte[]) obj[0];
            // Only the list is reset; scalar and string fields keep whatever they held before, so
            // parsing into a reused instance leaves fields absent from data at their previous
            // values.
            this.discount_array.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            // Reading continues while the next field number is positive; a field that
            // populateBuilderWithField does not accept is skipped so the rest of the message can
            // still be read.
            for (int next = PayIBGTransaction.getNextFieldNumber(reader); next > 0; next = PayIBGTransaction.getNextFieldNumber(reader)) {
                boolean found = super.populateBuilderWithField(reader, this, next);
                if (!found) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if(op == 3) { // parse a single field
            CodedReader reader = (CodedReader) obj[0];
            // Arguments arrive in the order reader, target instance, field number, matching the
            // populateBuilderWithField call in op 2, and values are stored on that target rather
            // than on this.
            PayIBGTransaction payIBGTransaction = (PayIBGTransaction) obj[1];
            int number = (Integer) obj[2];
            switch(number) {
            case 1:
                payIBGTransaction.modify_timestamp = reader.readInt32(number);
                return 0;
            case 2:
                payIBGTransaction.buy_bank_name = reader.readString(number);
                return 0;
            case 3:
                payIBGTransaction.prepay_id = reader.readString(number);
                return 0;
            case 4:
                payIBGTransaction.total_fee = reader.readInt32(number);
                return 0;
            case 5:
                payIBGTransaction.fee_type = reader.readString(number);
                return 0;
            case 6:
                payIBGTransaction.sp_name = reader.readString(number);
                return 0;
            case 7:
                payIBGTransaction.transaction_id = reader.readString(number);
                return 0;
            case 8:
                payIBGTransaction.trade_status = reader.readInt32(number);
                return 0;
            case 9:
                payIBGTransaction.des = reader.readString(number);
                return 0;
            case 10:
                payIBGTransaction.pay_status_name = reader.readString(number);
                return 0;
            case 11:
                payIBGTransaction.original_total_fee = reader.readInt64(number);
                return 0;
            case 12:
                // Each element of the byte list is one encoded discount entry, decoded into a
                // fresh PayIBGDiscountInfo and appended, so two entries yield two list items in
                // arrival order.
                LinkedList<byte[]> list = reader.readBytesList(number);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    PayIBGDiscountInfo msg = new PayIBGDiscountInfo();
                    byte[] data = list.get(i);
                    CodedReader reader2 = new CodedReader(data, unknownTagHandler);
                    boolean noError = true;
                    // The inner loop does not skip fields; it ends at the first
                    // populateBuilderWithField call that returns false.
                    while (noError) {
                        int next2 = PayIBGTransaction.getNextFieldNumber(reader2);
                        noError = msg.populateBuilderWithField(reader2, msg, next2);
                    }
                    payIBGTransaction.discount_array.add(msg);
                }
                return 0;
            default:
                return -1;
            }
        }
        return -1;
    }
}
