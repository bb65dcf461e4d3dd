/*
 * Groups a list of FavorInfo entries with amounts, a sort flag and descriptive strings, and
 * converts them to and from fields 1–8 through op. Writing emits each string only when it is
 * non-null, but always calls writeLong for the three long fields and writeList for the list. The
 * size branch repeats exactly those choices. Parsing clears the list and then feeds each field
 * number to populateBuilderWithField. In opcode 3, field 2 decodes each embedded FavorInfo from
 * its own bytes and appends it.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavorComposeInfo extends BaseProtoBuf {
	public long compose_sort_flag;
	public String extend_str;
	public LinkedList<FavorInfo> favor_info_list;
	public String favor_compose_id;
	public String favor_desc;
	public long show_favor_amount;
	public long show_pay_amount;
	public String total_favor_amount;

	/**
	 * The list starts empty rather than null, so writeList and computeListSize at field 2 always
	 * receive a list object, and parsing can append to it.
	 */
	public FavorComposeInfo() {
		this.favor_info_list = new LinkedList<>();
	}

	/**
	 * 0: write fields, 1: compute serialized size, 2: parse from bytes,
	 * 3: read a single field into the given message.
	 */
	@Override
	protected final int op(int opCode, Object... args)
			throws IOException {
		if (opCode == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.favor_compose_id != null)
				localCodedWriter.writeString(1, this.favor_compose_id);
			// The 8 passed here alongside field number 2 is the same value given to
			// computeListSize in the size branch. The two calls must agree, or the reported size
			// will not match the bytes written.
			localCodedWriter.writeList(2, 8, this.favor_info_list);
			localCodedWriter.writeLong(3, this.show_favor_amount);
			localCodedWriter.writeLong(4, this.show_pay_amount);
			if (this.total_favor_amount != null)
				localCodedWriter.writeString(5, this.total_favor_amount);
			if (this.favor_desc != null)
				localCodedWriter.writeString(6, this.favor_desc);
			localCodedWriter.writeLong(7, this.compose_sort_flag);
			if (this.extend_str != null)
				localCodedWriter.writeString(8, this.extend_str);
			return 0;
		}
		if (opCode == 1) {
			int i = 0;
			if (this.favor_compose_id != null)
				i = 0 + ProtoSizeCalculator.computeStringSize(1,
						this.favor_compose_id);
			int k = i + ProtoSizeCalculator.computeListSize(2, 8, this.favor_info_list)
					+ ProtoSizeCalculator.computeLongSize(3, this.show_favor_amount)
					+ ProtoSizeCalculator.computeLongSize(4, this.show_pay_amount);
			if (this.total_favor_amount != null)
				k += ProtoSizeCalculator.computeStringSize(5,
						this.total_favor_amount);
			if (this.favor_desc != null)
				k += ProtoSizeCalculator.computeStringSize(6,
						this.favor_desc);
			int m = k
					+ ProtoSizeCalculator.computeLongSize(7, this.compose_sort_flag);
			if (this.extend_str != null)
				m += ProtoSizeCalculator.computeStringSize(8,
						this.extend_str);
			return m;
		}
		if (opCode == 2) {
			byte[] data = (byte[]) args[0];
			// The list is cleared first because opcode 3 appends to favor_info_list. Without this,
			// parsing into a reused object would keep the old entries ahead of the new ones.
			this.favor_info_list.clear();
			CodedReader localCodedReader = new CodedReader(data,
					unknownTagHandler);
			for (int j = BaseProtoBuf
					.getNextFieldNumber(localCodedReader); j > 0; j = BaseProtoBuf
					.getNextFieldNumber(localCodedReader)) {
				if (!super.populateBuilderWithField(localCodedReader, this,
						j))
					localCodedReader.skipUnknownField();
			}
			return 0;
		}
		if (opCode != 3)
			return -1;
		CodedReader localCodedReader1 = (CodedReader) args[0];
		FavorComposeInfo localFavorComposeInfo = (FavorComposeInfo) args[1];
		int n = ((Integer) args[2]).intValue();
		switch (n) {
		default:
			return -1;
		case 1:
			localFavorComposeInfo.favor_compose_id = localCodedReader1
					.readString(n);
			return 0;
		case 2:
			// readMessageList returns raw byte arrays. Each one becomes a fresh FavorInfo whose
			// fields are filled until populateBuilderWithField returns false, and every entry is
			// appended, so repeated field-2 entries build up in arrival order.
			LinkedList localLinkedList = localCodedReader1.readMessageList(n);
			int size = localLinkedList.size();
			for (int i1 = 0; i1 < size; i1++) {
				byte[] itemData = (byte[]) localLinkedList.get(i1);
				FavorInfo localFavorInfo = new FavorInfo();
				CodedReader itemReader = new CodedReader(itemData,
						unknownTagHandler);
				for (boolean hasMore = true; hasMore; hasMore = localFavorInfo
						.populateBuilderWithField(itemReader,
								localFavorInfo,
								BaseProtoBuf.getNextFieldNumber(itemReader)))
					;
				localFavorComposeInfo.favor_info_list.add(localFavorInfo);
			}
			return 0;
		case 3:
			localFavorComposeInfo.show_favor_amount = localCodedReader1.readLong(n);
			return 0;
		case 4:
			localFavorComposeInfo.show_pay_amount = localCodedReader1.readLong(n);
			return 0;
		case 5:
			localFavorComposeInfo.total_favor_amount = localCodedReader1
					.readString(n);
			return 0;
		case 6:
			localFavorComposeInfo.favor_desc = localCodedReader1.readString(n);
			return 0;
		case 7:
			localFavorComposeInfo.compose_sort_flag = localCodedReader1.readLong(n);
			return 0;
		case 8:
			localFavorComposeInfo.extend_str = localCodedReader1.readString(n);
			return 0;
		}
	}
}
