/*
 * Represents one payment record: amounts as doubles, times and status codes as int32, display
 * strings, and a repeated list of SimpleProduct items, stored as tagged fields 1 to 21. All work
 * goes through op. opCode 0 writes every numeric field unconditionally and each string only when
 * non-null. opCode 1 sums the sizes of exactly those fields. opCode 2 parses a byte array by
 * handing field numbers to populateBuilderWithField, and opCode 3 stores one field into the target
 * object. Products is the only collection, so it is the state that parsing resets before filling.
 */
package com.tencent.mm.plugin.order.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayBatchUserRoll
        extends BaseProtoBuf {
    public double ActualPayFee;
    public String AppName;
    public String AppNickName;
    public String AppThumbUrl;
    public String BillId;
    public int CreateTime;
    public String FeeColor;
    public String FeeType;
    public String GoodsName;
    public String IapTotalFee;
    public int ModifyTime;
    public int PayType;
    public int ProductCount;
    /**
     * Starts as an empty list so the write and size branches can pass it on without a null check.
     * opCode 2 clears it and case 17 appends to it.
     */
    public LinkedList<SimpleProduct> Products = new LinkedList<>();
    public String StatusBody;
    public String StatusColor;
    public String StatusHead;
    public int StatusType;
    public double TotalFee;
    public String TradeStateName;
    public String Transid;

    // opCode: 0 = write, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        // Starts at 0 so the write, parse and matched-field branches return 0. The size branch
        // adds to it, and only an unknown opCode or field number sets -1.
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.Transid != null) {
                writer.writeString(1, this.Transid);
            }
            // Doubles and int32 fields have no null state, so they are emitted even when zero, and
            // a reader sees an explicit 0 rather than a missing field.
            writer.writeDouble(2, this.TotalFee);
            if (this.GoodsName != null) {
                writer.writeString(3, this.GoodsName);
            }
            writer.writeInt32(4, this.CreateTime);
            if (this.TradeStateName != null) {
                writer.writeString(5, this.TradeStateName);
            }
            writer.writeInt32(6, this.ModifyTime);
            if (this.FeeType != null) {
                writer.writeString(7, this.FeeType);
            }
            writer.writeInt32(8, this.StatusType);
            writer.writeInt32(9, this.PayType);
            if (this.IapTotalFee != null) {
                writer.writeString(10, this.IapTotalFee);
            }
            if (this.AppName != null) {
                writer.writeString(11, this.AppName);
            }
            if (this.AppNickName != null) {
                writer.writeString(12, this.AppNickName);
            }
            if (this.AppThumbUrl != null) {
                writer.writeString(13, this.AppThumbUrl);
            }
            if (this.StatusHead != null) {
                writer.writeString(14, this.StatusHead);
            }
            if (this.StatusBody != null) {
                writer.writeString(15, this.StatusBody);
            }
            writer.writeInt32(16, this.ProductCount);
            // Uses the same field number and second argument as computeListSize in the size
            // branch. Changing one without the other would make the computed size disagree with
            // the bytes written.
            writer.writeList(17, 8, this.Products);
            if (this.StatusColor != null) {
                writer.writeString(18, this.StatusColor);
            }
            if (this.FeeColor != null) {
                writer.writeString(19, this.FeeColor);
            }
            writer.writeDouble(20, this.ActualPayFee);
            if (this.BillId != null) {
                writer.writeString(21, this.BillId);
            }
        } else if (opCode == 1) {
            // Each condition here mirrors the write branch in field number and null test. Example:
            // with only Transid set and Products empty, the total is computeStringSize(1,
            // Transid), plus the sizes of the seven always-present numeric fields 2, 4, 6, 8, 9,
            // 16 and 20, plus computeListSize(17, 8, Products) for the empty list.
            if (this.Transid != null) {
                result += ProtoSizeCalculator.computeStringSize(1, this.Transid);
            }
            result += ProtoSizeCalculator.computeDoubleSize(2, this.TotalFee);
            if (this.GoodsName != null) {
                result += ProtoSizeCalculator.computeStringSize(3, this.GoodsName);
            }
            result += ProtoSizeCalculator.computeInt32Size(4, this.CreateTime);
            if (this.TradeStateName != null) {
                result += ProtoSizeCalculator.computeStringSize(5, this.TradeStateName);
            }
            result += ProtoSizeCalculator.computeInt32Size(6, this.ModifyTime);
            if (this.FeeType != null) {
                result += ProtoSizeCalculator.computeStringSize(7, this.FeeType);
            }
            result += ProtoSizeCalculator.computeInt32Size(8, this.StatusType) + ProtoSizeCalculator.computeInt32Size(9, this.PayType);
            if (this.IapTotalFee != null) {
                result += ProtoSizeCalculator.computeStringSize(10, this.IapTotalFee);
            }
            if (this.AppName != null) {
                result += ProtoSizeCalculator.computeStringSize(11, this.AppName);
            }
            if (this.AppNickName != null) {
                result += ProtoSizeCalculator.computeStringSize(12, this.AppNickName);
            }
            if (this.AppThumbUrl != null) {
                result += ProtoSizeCalculator.computeStringSize(13, this.AppThumbUrl);
            }
            if (this.StatusHead != null) {
                result += ProtoSizeCalculator.computeStringSize(14, this.StatusHead);
            }
            if (this.StatusBody != null) {
                result += ProtoSizeCalculator.computeStringSize(15, this.StatusBody);
            }
            // ProductCount is a separate int32 and is not taken from Products.size(). Both are
            // sized and written independently, so the code that fills this object must keep them
            // consistent.
            result += ProtoSizeCalculator.computeInt32Size(16, this.ProductCount) + ProtoSizeCalculator.computeListSize(17, 8, this.Products);
            if (this.StatusColor != null) {
                result += ProtoSizeCalculator.computeStringSize(18, this.StatusColor);
            }
            if (this.FeeColor != null) {
                result += ProtoSizeCalculator.computeStringSize(19, this.FeeColor);
            }
            result += ProtoSizeCalculator.computeDoubleSize(20, this.ActualPayFee);
            if (this.BillId != null) {
                result += ProtoSizeCalculator.computeStringSize(21, this.BillId);
            }
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            // Cleared first because case 17 appends. Without this, parsing into an object that
            // already held products would keep the old entries and add the new ones. Scalar and
            // string fields are not reset, so a field missing from data keeps its previous value.
            this.Products.clear();
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
                // A false result means the field was not taken, so the reader skips its bytes to
                // reach the next tag.
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            PayBatchUserRoll roll = (PayBatchUserRoll) args[1];
            // Fills the object passed as args[1], not necessarily this. Each case reads exactly
            // one value for its field number.
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    roll.Transid = reader.readString(fieldNumber);
                    break;
                case 2:
                    roll.TotalFee = reader.readDouble(fieldNumber);
                    break;
                case 3:
                    roll.GoodsName = reader.readString(fieldNumber);
                    break;
                case 4:
                    roll.CreateTime = reader.readInt32(fieldNumber);
                    break;
                case 5:
                    roll.TradeStateName = reader.readString(fieldNumber);
                    break;
                case 6:
                    roll.ModifyTime = reader.readInt32(fieldNumber);
                    break;
                case 7:
                    roll.FeeType = reader.readString(fieldNumber);
                    break;
                case 8:
                    roll.StatusType = reader.readInt32(fieldNumber);
                    break;
                case 9:
                    roll.PayType = reader.readInt32(fieldNumber);
                    break;
                case 10:
                    roll.IapTotalFee = reader.readString(fieldNumber);
                    break;
                case 11:
                    roll.AppName = reader.readString(fieldNumber);
                    break;
                case 12:
                    roll.AppNickName = reader.readString(fieldNumber);
                    break;
                case 13:
                    roll.AppThumbUrl = reader.readString(fieldNumber);
                    break;
                case 14:
                    roll.StatusHead = reader.readString(fieldNumber);
                    break;
                case 15:
                    roll.StatusBody = reader.readString(fieldNumber);
                    break;
                case 16:
                    roll.ProductCount = reader.readInt32(fieldNumber);
                    break;
                case 17: {
                    // each entry is an embedded SimpleProduct message
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        byte[] itemData = (byte[]) list.get(index);
                        SimpleProduct product = new SimpleProduct();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        // Feeds the next field number from the item's bytes to the product until
                        // populateBuilderWithField returns false, which ends decoding of that
                        // item.
                        for (boolean more = true; more; more = product.populateBuilderWithField(itemReader, product,
                                BaseProtoBuf.getNextFieldNumber(itemReader))) {
                        }
                        // Entries are appended in the order read, so Products keeps their wire
                        // order.
                        roll.Products.add(product);
                    }
                    break;
                }
                case 18:
                    roll.StatusColor = reader.readString(fieldNumber);
                    break;
                case 19:
                    roll.FeeColor = reader.readString(fieldNumber);
                    break;
                case 20:
                    roll.ActualPayFee = reader.readDouble(fieldNumber);
                    break;
                case 21:
                    roll.BillId = reader.readString(fieldNumber);
                    break;
                default:
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
