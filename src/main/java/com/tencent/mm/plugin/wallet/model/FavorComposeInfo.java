/*
 * Describes one combination of discounts. It holds total and after-discount amounts, fixed and
 * variable discount parts with their descriptions, and nested lists of ComposeInfo and TradeFavDo
 * entries. Code 0 of op writes fields 1 to 11 in number order, code 1 sums their encoded sizes
 * with the same null checks, code 2 parses a buffer after clearing both lists, and code 3 stores
 * one field on the given builder. FavorComposeDo holds a list of these, and FavListDo reaches them
 * through that wrapper.
 */
package com.tencent.mm.plugin.wallet.model;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavorComposeInfo extends BaseProtoBuf {
	public String faovrComposeId;			//活动合并id
	public double totalFavorAmount;			//总优惠金额
	public double afterFavorTradeAmount;	//优惠后的金额
	/**
	 * Fields 4 and 5 are repeated nested messages. Both lists start empty, so an instance that was
	 * never parsed writes empty lists rather than null.
	 */
	public LinkedList<ComposeInfo> composeArray = new LinkedList<ComposeInfo>();
	public LinkedList<TradeFavDo> tradeFavList = new LinkedList<TradeFavDo>();
	public double showFavorAmount;

	public double invariableFavorAmount;	//固定优惠
	public int isVariableFavor;				//是否有变动优惠 0没有 1有变动优惠
	public String invariableFavorDesc;		//固定优惠描述
	public String variableFavorDesc;			//变动优惠描述
	/**
	 * These are opaque bytes. The write and size branches skip them when null, so an unset value
	 * adds nothing to the size.
	 */
	public ByteString reserve;				//保留字段
	
	@Override
	protected final int op(int op, Object... varArgs) throws IOException {
		if(op == 0)	// write fields to stream
		{
			CodedWriter stream = (CodedWriter) varArgs[0];
			if(this.faovrComposeId != null) {
				stream.writeString(1, this.faovrComposeId);
			}
			// The amounts and isVariableFavor are passed to the writer unconditionally, while the
			// string and bytes fields are guarded by null checks.
			stream.writeDouble(2, this.totalFavorAmount);
			stream.writeDouble(3, this.afterFavorTradeAmount);
			stream.writeMessageList(4, 8, this.composeArray);
			stream.writeMessageList(5, 8, this.tradeFavList);
			stream.writeDouble(6, this.showFavorAmount);
			stream.writeDouble(7, this.invariableFavorAmount);
			stream.writeInt32(8, this.isVariableFavor);
			if(this.invariableFavorDesc != null) {
				stream.writeString(9, this.invariableFavorDesc);
			}
			if(this.variableFavorDesc != null) {
				stream.writeString(10, this.variableFavorDesc);
			}
			if(this.reserve != null) {
				stream.writeBytes(11, this.reserve);
			}
			return 0;
		}
		else if(op == 1)	// compute serialized size
		{
			int size = 0;
			if(this.faovrComposeId != null) {
				size += ProtoSizeCalculator.computeStringSize(1, this.faovrComposeId);
			}
			size += ProtoSizeCalculator.computeDoubleSize(2, this.totalFavorAmount);
			size += ProtoSizeCalculator.computeDoubleSize(3, this.afterFavorTradeAmount);
			size += ProtoSizeCalculator.computeMessageListSize(4, 8, this.composeArray);
			size += ProtoSizeCalculator.computeMessageListSize(5, 8, this.tradeFavList);
			size += ProtoSizeCalculator.computeDoubleSize(6, this.showFavorAmount);
			size += ProtoSizeCalculator.computeDoubleSize(7, this.invariableFavorAmount);
			size += ProtoSizeCalculator.computeInt32Size(8, this.isVariableFavor);
			if(this.invariableFavorDesc != null) {
				size += ProtoSizeCalculator.computeStringSize(9, this.invariableFavorDesc);
			}
			if(this.variableFavorDesc != null) {
				size += ProtoSizeCalculator.computeStringSize(10, this.variableFavorDesc);
			}
			if(this.reserve != null) {
				size += ProtoSizeCalculator.computeBytesSize(11, this.reserve);
			}
			return size;
		}
		else if(op == 2)	// parse from byte buffer
		{
			byte[] buffer = (byte[])varArgs[0];
			// Both lists are emptied so that a second parse into the same instance does not append
			// to the first parse's entries. Other fields are overwritten only when present in the
			// buffer.
			this.composeArray.clear();
			this.tradeFavList.clear();

			CodedReader reader = new CodedReader(buffer, unknownTagHandler);
			
			int fieldNumber;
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
			FavorComposeInfo builder = (FavorComposeInfo) varArgs[1];
			int fieldNumber = (Integer) varArgs[2];
			
			// Known cases break out of the switch and share the final return 0. Only the default
			// returns -1 directly.
			switch(fieldNumber) {
			case 1:
				builder.faovrComposeId = reader.readString(fieldNumber);
				break;
			case 2:
				builder.totalFavorAmount = reader.readDouble(fieldNumber);
				break;
			case 3:
				builder.afterFavorTradeAmount = reader.readDouble(fieldNumber);
				break;
			case 4:
			{
				// Each field 4 entry arrives as its own byte array and becomes one ComposeInfo,
				// appended in order.
				LinkedList<byte[]> result4 = reader.readMessageBytesList(fieldNumber);
				for(int i4 = 0; i4 < result4.size(); i4++) {
					byte[] data4 = result4.get(i4);
					ComposeInfo item4 = new ComposeInfo();
					CodedReader reader4 = new CodedReader(data4, unknownTagHandler);
					// read fields until the nested message reports no more
					boolean hasMore = true;
					while(hasMore) {
						// Decoding of this entry stops as soon as populateBuilderWithField returns
						// false.
						hasMore = item4.populateBuilderWithField(reader4, item4, getNextFieldNumber(reader4));
					}
					builder.composeArray.add(item4);
				}
				break;
			}
			case 5:
			{
				LinkedList<byte[]> result5 = reader.readMessageBytesList(fieldNumber);
				for(int i5 = 0; i5 < result5.size(); i5++) {
					byte[] data5 = result5.get(i5);
					TradeFavDo item5 = new TradeFavDo();
					CodedReader reader5 = new CodedReader(data5, unknownTagHandler);
					boolean hasMore = true;
					while(hasMore) {
						hasMore = item5.populateBuilderWithField(reader5, item5, getNextFieldNumber(reader5));
					}
					// Entries are appended rather than replaced, so field 5 entries build up
					// across the whole buffer.
					builder.tradeFavList.add(item5);
				}
				break;
			}
			case 6:
				builder.showFavorAmount = reader.readDouble(fieldNumber);
				break;
			case 7:
				builder.invariableFavorAmount = reader.readDouble(fieldNumber);
				break;
			case 8:
				builder.isVariableFavor = reader.readInt32(fieldNumber);
				break;
			case 9:
				builder.invariableFavorDesc = reader.readString(fieldNumber);
				break;
			case 10:
				builder.variableFavorDesc = reader.readString(fieldNumber);
				break;
			case 11:
				builder.reserve = reader.readBytes(fieldNumber);
				break;
			default:
				return -1;
			}
			return 0;
		}
		return -1;
	}
}
