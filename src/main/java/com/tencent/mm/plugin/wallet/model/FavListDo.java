/*
 * Holds the discount breakdown for one trade and converts it to and from protobuf wire format
 * through one op method chosen by an integer code. Code 0 writes each field under its number to a
 * CodedWriter, code 1 adds up the encoded size of the same fields, code 2 parses a whole byte
 * buffer, and code 3 stores one field on a given instance. Parsing passes each field number to
 * populateBuilderWithField and skips the field when that returns false. Each nested message
 * (TradeFavDo, FavorComposeDo, BankCardFavorInfo) is decoded by building a new instance and
 * reading fields from its own CodedReader.
 */
package com.tencent.mm.plugin.wallet.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavListDo extends BaseProtoBuf {
	public double tradeAmount;				//原价
	public double totalFavAmount;			//总优惠金额
	public double afterFavorTradeAmount;	//优惠后的金额
	public String favorComposeId;
	/**
	 * Repeated field 5 starts empty rather than null, and the write and size branches pass it
	 * without a null check.
	 */
	public LinkedList<TradeFavDo> tradeFavList = new LinkedList<TradeFavDo>();
	/**
	 * Despite its name this holds one message. A parse keeps only the last decoded entry, and the
	 * write branch emits it only when it is non-null.
	 */
	public FavorComposeDo favorComposeList;
	public int useNaturalDefense;
	public String discountWording;	//折扣
	public String favorRuleWording;
	public double showFavorAmount;
	public double invariableFavorAmount;	//固定优惠
	public int isVariableFavor;				//是否有变动优惠 0没有 1有变动优惠
	public String invariableFavorDesc;		//固定优惠描述
	public String variableFavorDesc;		//变动优惠描述

    /**
     * Field 15 is written only when non-null. As with favorComposeList, a buffer that repeats the
     * field leaves the last entry here.
     */
    public BankCardFavorInfo bank_card_info;
	
	@Override
	protected final int op(int op, Object... varArgs) throws IOException {
		if(op == 0)	// write fields to stream
		{
			CodedWriter stream = (CodedWriter) varArgs[0];
			// Doubles and int32 fields are passed to the writer unconditionally, so zero amounts
			// are handed over like any other value. Only strings and nested messages are guarded
			// by null checks.
			stream.writeDouble(1, this.tradeAmount);
			stream.writeDouble(2, this.totalFavAmount);
			stream.writeDouble(3, this.afterFavorTradeAmount);
			if(this.favorComposeId != null) {
				stream.writeString(4, this.favorComposeId);
			}
			// The size branch passes the same 8 for field 5, so the two calls must stay in step.
			stream.writeMessageList(5, 8, this.tradeFavList);
			if(this.favorComposeList != null){
				// A nested message is framed by its length, then its fields. The length comes from
				// computeSize, so if it does not match what writeFields emits, the bytes that
				// follow are misread.
				stream.writeLength(6, this.favorComposeList.computeSize());
				this.favorComposeList.writeFields(stream);
			}
			stream.writeInt32(7, this.useNaturalDefense);
			if(this.discountWording != null) {
				stream.writeString(8, this.discountWording);
			}
			if(this.favorRuleWording != null) {
				stream.writeString(9, this.favorRuleWording);
			}
			stream.writeDouble(10, this.showFavorAmount);
			stream.writeDouble(11, this.invariableFavorAmount);
			stream.writeInt32(12, this.isVariableFavor);
			if(this.invariableFavorDesc != null) {
				stream.writeString(13, this.invariableFavorDesc);
			}
			if(this.variableFavorDesc != null) {
				stream.writeString(14, this.variableFavorDesc);
			}
            if (this.bank_card_info != null)  {
                stream.writeLength(15, this.bank_card_info.computeSize());
                this.bank_card_info.writeFields(stream);
            }
			return 0;
		}
		else if(op == 1)	// compute serialized size
		{
			// Mirrors the write branch field by field, with the same null checks. A field added to
			// one branch and not the other makes the reported size disagree with the bytes
			// written.
			int size = 0;
			size += ProtoSizeCalculator.computeDoubleSize(1, this.tradeAmount);
			size += ProtoSizeCalculator.computeDoubleSize(2, this.totalFavAmount);
			size += ProtoSizeCalculator.computeDoubleSize(3, this.afterFavorTradeAmount);
			if(this.favorComposeId != null) {
				size += ProtoSizeCalculator.computeStringSize(4, this.favorComposeId);
			}
			size += ProtoSizeCalculator.computeMessageListSize(5, 8, this.tradeFavList);
			if(this.favorComposeList != null){
				size += ProtoSizeCalculator.computeMessageSize(6, this.favorComposeList.computeSize());
			}
			size += ProtoSizeCalculator.computeInt32Size(7, this.useNaturalDefense);
			if(this.discountWording != null) {
				size += ProtoSizeCalculator.computeStringSize(8, this.discountWording);
			}
			if(this.favorRuleWording != null) {
				size += ProtoSizeCalculator.computeStringSize(9, this.favorRuleWording);
			}
			size += ProtoSizeCalculator.computeDoubleSize(10, this.showFavorAmount);
			size += ProtoSizeCalculator.computeDoubleSize(11, this.invariableFavorAmount);
			size += ProtoSizeCalculator.computeInt32Size(12, this.isVariableFavor);
			if(this.invariableFavorDesc != null) {
				size += ProtoSizeCalculator.computeStringSize(13, this.invariableFavorDesc);
			}
			if(this.variableFavorDesc != null) {
				size += ProtoSizeCalculator.computeStringSize(14, this.variableFavorDesc);
			}
            if (this.bank_card_info != null) {
                size += ProtoSizeCalculator.computeMessageSize(15, this.bank_card_info.computeSize());
            }
			return size;
		}
		else if(op == 2)	// parse from byte buffer
		{
			byte[] buffer = (byte[])varArgs[0];
			// Only the repeated list is reset. Scalar and nested fields keep earlier values unless
			// the buffer supplies them again.
			this.tradeFavList.clear();

			CodedReader reader = new CodedReader(buffer, unknownTagHandler);
			
			int fieldNumber;
			// A field number of zero or less ends the loop. When populateBuilderWithField returns
			// false, the field was not consumed, so skipUnknownField steps over it.
			while((fieldNumber = getNextFieldNumber(reader)) > 0)
			{
				if(!populateBuilderWithField(reader, this, fieldNumber)) {
					reader.skipUnknownField();
				}
			}
			return 0;
		}
		else if(op == 3)	// populate a single field
		{
			CodedReader reader = (CodedReader) varArgs[0];
			// Values go onto the builder argument, not this. The result is 0 for a handled field
			// and -1 for any number outside 1 to 15.
			FavListDo builder = (FavListDo) varArgs[1];
			int fieldNumber = (Integer) varArgs[2];
			
			switch(fieldNumber) {
			case 1:
				builder.tradeAmount = reader.readDouble(fieldNumber);
				return 0;
			case 2:
				builder.totalFavAmount = reader.readDouble(fieldNumber);
				return 0;
			case 3:
				builder.afterFavorTradeAmount = reader.readDouble(fieldNumber);
				return 0;
			case 4:
				builder.favorComposeId = reader.readString(fieldNumber);
				return 0;
			case 5:
			{
				// Each raw entry for field 5 is decoded into a new TradeFavDo and appended, so
				// three entries add three items.
				LinkedList<byte[]> result5 = reader.readMessageBytesList(fieldNumber);
				for(int i5 = 0; i5 < result5.size(); i5++) {
					byte[] data5 = result5.get(i5);
					TradeFavDo item5 = new TradeFavDo();
					CodedReader reader5 = new CodedReader(data5, unknownTagHandler);
					// read fields until the nested message reports no more
					boolean hasMore = true;
					while(hasMore) {
						// Fields for this entry are read until populateBuilderWithField returns
						// false.
						hasMore = item5.populateBuilderWithField(reader5, item5, getNextFieldNumber(reader5));
					}
					builder.tradeFavList.add(item5);
				}
				return 0;
			}
			case 6:
			{
				LinkedList<byte[]> result6 = reader.readMessageBytesList(fieldNumber);
				for(int i6 = 0; i6 < result6.size(); i6++) {
					byte[] data6 = result6.get(i6);
					FavorComposeDo item6 = new FavorComposeDo();
					CodedReader reader6 = new CodedReader(data6, unknownTagHandler);
					boolean hasMore = true;
					while(hasMore) {
						hasMore = item6.populateBuilderWithField(reader6, item6, getNextFieldNumber(reader6));
					}
					// Each decoded entry overwrites the one before. With two entries, result6 has
					// size 2 and favorComposeList ends as the second.
					builder.favorComposeList = item6;
				}
				return 0;
			}
			case 7:
				builder.useNaturalDefense = reader.readInt32(fieldNumber);
				return 0;
			case 8:
				builder.discountWording = reader.readString(fieldNumber);
				return 0;
			case 9:
				builder.favorRuleWording = reader.readString(fieldNumber);
				return 0;
			case 10:
				builder.showFavorAmount = reader.readDouble(fieldNumber);
				return 0;
			case 11:
				builder.invariableFavorAmount = reader.readDouble(fieldNumber);
				return 0;
			case 12:
				builder.isVariableFavor = reader.readInt32(fieldNumber);
				return 0;
			case 13:
				builder.invariableFavorDesc = reader.readString(fieldNumber);
				return 0;
			case 14:
				builder.variableFavorDesc = reader.readString(fieldNumber);
				return 0;
            case 15:
            {
                LinkedList<byte[]> result15 = reader.readMessageBytesList(fieldNumber);
                for(int i = 0; i < result15.size(); i++) {
                    byte[] data15 = result15.get(i);
                    BankCardFavorInfo item15 = new BankCardFavorInfo();
                    CodedReader reader15 = new CodedReader(data15, unknownTagHandler);
                    boolean hasMore = true;
                    while(hasMore) {
                        hasMore = item15.populateBuilderWithField(reader15, item15, getNextFieldNumber(reader15));
                    }
                    // The last entry wins here too, as with field 6.
                    builder.bank_card_info = item15;
                }
                return 0;
            }
			default:
				return -1;
			}
		}
		// Any op code other than 0 to 3 returns -1.
		return -1;
	}
}
