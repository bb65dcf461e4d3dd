/*
 * Encodes, sizes and decodes one simple roll entry: a transaction id, fee and time values, status
 * and type codes, display strings, a product count and a list of products. The op method switches
 * on a code. Code 0 writes fields 1 to 17 in number order, and code 1 adds up their encoded size
 * under the same null tests. Code 2 clears the product list and parses a byte array by passing
 * each field number to populateBuilderWithField, and code 3 decodes one numbered field into the
 * given instance. Instances appear as the elements of PayQueryUserRollResponse's UserRollList.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.plugin.order.model.SimpleProduct;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PaySimpleUserRoll extends BaseProtoBuf {
    public String Transid;
    public int TotalFee;
    public String GoodsName;
    public int CreateTime;
    public String TradeStateName;
    public int ModifyTime;
    public String FeeType;
    public int StatusType;
    public int PayType;
    /**
     * Unlike the int TotalFee, this fee is a string, so it is written with writeString and left
     * out when null.
     */
    public String IapTotalFee;
    public String AppName;
    public String AppNickName;
    public String AppThumbUrl;
    public String StatusHead;
    public String StatusBody;
    /**
     * Stored and sent as its own field 16; nothing in this class sets it from Products.size(), so
     * the two values can differ.
     */
    public int ProductCount;
    /**
     * Initialized here so writing and sizing never meet a null list; op 2 clears it before each
     * parse.
     */
    public LinkedList<SimpleProduct> Products = new LinkedList<SimpleProduct>();
       
    @Override
    protected final int op(int op, Object... obj) throws IOException {
        if(op == 0) { // write fields
            CodedWriter writer = (CodedWriter) obj[0];
            if(this.Transid != null) {
                writer.writeString(1, this.Transid);
            }
            // Int fields such as TotalFee are written every time, even as 0, while string fields
            // are skipped when null; the size branch mirrors each of these choices.
            writer.writeInt32(2, this.TotalFee);
            if(this.GoodsName != null) {
                writer.writeString(3, this.GoodsName);
            }
            writer.writeInt32(4, this.CreateTime);            
            if(this.TradeStateName != null) {
                writer.writeString(5, this.TradeStateName);
            }   
            writer.writeInt32(6, this.ModifyTime);
            if(this.FeeType != null) {
                writer.writeString(7, this.FeeType);
            }
            writer.writeInt32(8, this.StatusType);
            writer.writeInt32(9, this.PayType);
            if(this.IapTotalFee != null) {
                writer.writeString(10, this.IapTotalFee);
            }
            if(this.AppName != null) {
                writer.writeString(11, this.AppName);
            }
            if(this.AppNickName != null) {
                writer.writeString(12, this.AppNickName);
            }            
            if(this.AppThumbUrl != null) {
                writer.writeString(13, this.AppThumbUrl);
            }
            if(this.StatusHead != null) {
                writer.writeString(14, this.StatusHead);
            }
            if(this.StatusBody != null) {
                writer.writeString(15, this.StatusBody);
            }
            writer.writeInt32(16, this.ProductCount);
            // Products is written last as field 17, and its size term below closes the size sum in
            // the same position.
            writer.writeRepeatedMessage(17, 8, this.Products);            
            return 0;
        } else if(op == 1) { // compute size
            // Each term must match the write branch above; a string counted here but skipped
            // there, or the reverse, would make the reported size wrong for the bytes produced.
            int size = 0;
            if(this.Transid != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.Transid);
            }
            size += ProtoSizeCalculator.computeInt32Size(2, this.TotalFee);
            if(this.GoodsName != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.GoodsName);
            }
            size += ProtoSizeCalculator.computeInt32Size(4, this.CreateTime);
            if(this.TradeStateName != null) {
                size += ProtoSizeCalculator.computeStringSize(5, this.TradeStateName);
            }            
            size += ProtoSizeCalculator.computeInt32Size(6, this.ModifyTime);
            if(this.FeeType != null) {
                size += ProtoSizeCalculator.computeStringSize(7, this.FeeType);
            }            
            size += ProtoSizeCalculator.computeInt32Size(8, this.StatusType);
            size += ProtoSizeCalculator.computeInt32Size(9, this.PayType);
            if(this.IapTotalFee != null) {
                size += ProtoSizeCalculator.computeStringSize(10, this.IapTotalFee);
            }
            if(this.AppName != null) {
                size += ProtoSizeCalculator.computeStringSize(11, this.AppName);
            }
            if(this.AppNickName != null) {
                size += ProtoSizeCalculator.computeStringSize(12, this.AppNickName);
            }
            if(this.AppThumbUrl != null) {
                size += ProtoSizeCalculator.computeStringSize(13, this.AppThumbUrl);
            }
            if(this.StatusHead != null) {
                size += ProtoSizeCalculator.computeStringSize(14, this.StatusHead);
            }
            if(this.StatusBody != null) {
                size += ProtoSizeCalculator.computeStringSize(15, this.StatusBody);
            }
            size += ProtoSizeCalculator.computeInt32Size(16, this.ProductCount);
            return size += ProtoSizeCalculator.computeRepeatedMessageSize(17, 8, this.Products);
        } else if(op == 2) { // parse from bytes
            byte[] data = (byte[]) obj[0];
            // Only Products is reset; other fields keep prior values if absent from data, so
            // parsing into a reused entry can mix old and new fields.
            this.Products.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            // A field number of 0 or less ends the loop; fields that populateBuilderWithField does
            // not accept are skipped rather than stopping the parse.
            for (int next = PaySimpleUserRoll.getNextFieldNumber(reader); next > 0; next = PaySimpleUserRoll.getNextFieldNumber(reader)) {
                boolean found = super.populateBuilderWithField(reader, this, next);
                if (!found) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if(op == 3) { // parse a single field
            CodedReader reader = (CodedReader) obj[0];
            // The target is passed in rather than assumed to be this, matching the reader,
            // instance, number order used when op 2 calls populateBuilderWithField.
            PaySimpleUserRoll paySimpleUserRoll = (PaySimpleUserRoll) obj[1];
            int number = (Integer) obj[2];
            switch(number) {
            case 1:
                paySimpleUserRoll.Transid = reader.readString(number);
                return 0;
            case 2:
                paySimpleUserRoll.TotalFee = reader.readInt32(number);
                return 0;
            case 3:
                paySimpleUserRoll.GoodsName = reader.readString(number);
                return 0;
            case 4:
                paySimpleUserRoll.CreateTime = reader.readInt32(number);
                return 0;
            case 5:
                paySimpleUserRoll.TradeStateName = reader.readString(number);
                return 0;
            case 6:
                paySimpleUserRoll.ModifyTime = reader.readInt32(number);
                return 0;
            case 7:
                paySimpleUserRoll.FeeType = reader.readString(number);
                return 0;
            case 8:
                paySimpleUserRoll.StatusType = reader.readInt32(number);
                return 0;
            case 9:
                paySimpleUserRoll.PayType = reader.readInt32(number);
                return 0;
            case 10:
                paySimpleUserRoll.IapTotalFee = reader.readString(number);
                return 0;
            case 11:
                paySimpleUserRoll.AppName = reader.readString(number);
                return 0;
            case 12:
                paySimpleUserRoll.AppNickName = reader.readString(number);
                return 0;
            case 13:
                paySimpleUserRoll.AppThumbUrl = reader.readString(number);
                return 0;
            case 14:
                paySimpleUserRoll.StatusHead = reader.readString(number);
                return 0;
            case 15:
                paySimpleUserRoll.StatusBody = reader.readString(number);
                return 0;
            case 16:
                paySimpleUserRoll.ProductCount = reader.readInt32(number);
                return 0;
            case 17:
                // Each byte array holds one encoded SimpleProduct; three arrays produce three new
                // products appended after any already in the list.
                LinkedList<byte[]> products = reader.readBytesList(number);
                int productSize = products.size();
                for (int i = 0; i < productSize; i++) {
                    SimpleProduct product = new SimpleProduct();
                    byte[] data = products.get(i);
                    CodedReader reader2 = new CodedReader(data, unknownTagHandler);
                    boolean noError = true;
                    // The nested loop has no skip step and ends at the first
                    // populateBuilderWithField call that returns false.
                    while (noError) {
                        int next2 = PaySimpleUserRoll.getNextFieldNumber(reader2);
                        noError = product.populateBuilderWithField(reader2, product, next2);
                    }
                    paySimpleUserRoll.Products.add(product);
                }
                return 0;
            default:
                // A field number above 17 or below 1 returns -1 and leaves the target unchanged.
                return -1;
            }
        }
        return -1;
    }
}
