/*
 * Carries fifteen fields that describe one favor entry (longs, ints and strings) and encodes them
 * as fields 1–15 through op. FavorComposeInfo builds instances of this class from embedded bytes.
 * The long and int fields are written unconditionally, while each string is written only when it
 * is non-null, and the size branch adds the same terms in the same order. Opcode 2 walks the byte
 * array field by field through populateBuilderWithField and skips any field that call does not
 * accept. Opcode 3 maps a field number to one assignment.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavorInfo extends BaseProtoBuf {
	public String business_receipt_no;
	public String extend_str;
	public String fav_desc;
	public long fav_id;
	public String fav_name;
	public String fav_price;
	public long fav_property;
	/**
	 * This is field 12, encoded with writeInt and readInt, unlike the long-typed fav_ fields.
	 */
	public int fav_scope_type;
	public long fav_sub_type;
	public long fav_type;
	public String favor_remarks;
	public String favor_type_desc;
	public String favor_use_manual;
	public String real_fav_fee;
	/**
	 * This is field 14, an int that is always written, so a zero value still goes through writeInt
	 * instead of being left out the way a null string is.
	 */
	public int unavailable;

	/**
	 * 0: write fields, 1: compute serialized size, 2: parse from bytes,
	 * 3: read a single field into the given message.
	 */
	@Override
	protected final int op(int opCode, Object... args)
			throws IOException {
		if (opCode == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			// Primitive fields have no null state, so they are written every time. Making one of
			// them a boxed type would require matching null checks both here and in the size
			// branch.
			localCodedWriter.writeLong(1, this.fav_type);
			localCodedWriter.writeLong(2, this.fav_sub_type);
			localCodedWriter.writeLong(3, this.fav_property);
			if (this.favor_type_desc != null)
				localCodedWriter.writeString(4, this.favor_type_desc);
			localCodedWriter.writeLong(5, this.fav_id);
			if (this.fav_name != null)
				localCodedWriter.writeString(6, this.fav_name);
			if (this.fav_desc != null)
				localCodedWriter.writeString(7, this.fav_desc);
			if (this.favor_use_manual != null)
				localCodedWriter.writeString(8, this.favor_use_manual);
			if (this.favor_remarks != null)
				localCodedWriter.writeString(9, this.favor_remarks);
			if (this.fav_price != null)
				localCodedWriter.writeString(10, this.fav_price);
			if (this.real_fav_fee != null)
				localCodedWriter.writeString(11, this.real_fav_fee);
			localCodedWriter.writeInt(12, this.fav_scope_type);
			if (this.business_receipt_no != null)
				localCodedWriter.writeString(13, this.business_receipt_no);
			localCodedWriter.writeInt(14, this.unavailable);
			if (this.extend_str != null)
				localCodedWriter.writeString(15, this.extend_str);
			return 0;
		}
		if (opCode == 1) {
			// The size is built in stages (k, m, n, i1) that follow the write order, and each
			// optional string adds its computeStringSize term only when it is non-null. For
			// example, if every string is null, the result is just the six numeric terms for
			// fields 1, 2, 3, 5, 12 and 14.
			int k = 0
					+ ProtoSizeCalculator.computeLongSize(1, this.fav_type)
					+ ProtoSizeCalculator.computeLongSize(2, this.fav_sub_type)
					+ ProtoSizeCalculator.computeLongSize(3, this.fav_property);
			if (this.favor_type_desc != null)
				k += ProtoSizeCalculator.computeStringSize(4,
						this.favor_type_desc);
			int m = k + ProtoSizeCalculator.computeLongSize(5, this.fav_id);
			if (this.fav_name != null)
				m += ProtoSizeCalculator.computeStringSize(6, this.fav_name);
			if (this.fav_desc != null)
				m += ProtoSizeCalculator.computeStringSize(7, this.fav_desc);
			if (this.favor_use_manual != null)
				m += ProtoSizeCalculator.computeStringSize(8,
						this.favor_use_manual);
			if (this.favor_remarks != null)
				m += ProtoSizeCalculator.computeStringSize(9,
						this.favor_remarks);
			if (this.fav_price != null)
				m += ProtoSizeCalculator.computeStringSize(10, this.fav_price);
			if (this.real_fav_fee != null)
				m += ProtoSizeCalculator
						.computeStringSize(11, this.real_fav_fee);
			int n = m
					+ ProtoSizeCalculator.computeIntSize(12, this.fav_scope_type);
			if (this.business_receipt_no != null)
				n += ProtoSizeCalculator.computeStringSize(13,
						this.business_receipt_no);
			int i1 = n
					+ ProtoSizeCalculator.computeIntSize(14, this.unavailable);
			if (this.extend_str != null)
				i1 += ProtoSizeCalculator
						.computeStringSize(15, this.extend_str);
			return i1;
		}
		if (opCode == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader localCodedReader = new CodedReader(data,
					unknownTagHandler);
			for (int j = BaseProtoBuf.getNextFieldNumber(localCodedReader); j > 0; j = BaseProtoBuf
					.getNextFieldNumber(localCodedReader)) {
				// When populateBuilderWithField returns false, skipUnknownField runs, so a field
				// this class does not accept is stepped over instead of ending the loop.
				if (!super.populateBuilderWithField(localCodedReader, this, j))
					localCodedReader.skipUnknownField();
			}
			return 0;
		}
		if (opCode != 3)
			return -1;
		CodedReader localCodedReader2 = (CodedReader) args[0];
		FavorInfo localFavorInfo = (FavorInfo) args[1];
		int i = ((Integer) args[2]).intValue();
		// Any field number outside 1–15 reaches default and returns -1 without reading anything
		// from the reader.
		switch (i) {
		default:
			return -1;
		case 1:
			localFavorInfo.fav_type = localCodedReader2.readLong(i);
			return 0;
		case 2:
			localFavorInfo.fav_sub_type = localCodedReader2.readLong(i);
			return 0;
		case 3:
			localFavorInfo.fav_property = localCodedReader2.readLong(i);
			return 0;
		case 4:
			localFavorInfo.favor_type_desc = localCodedReader2.readString(i);
			return 0;
		case 5:
			localFavorInfo.fav_id = localCodedReader2.readLong(i);
			return 0;
		case 6:
			localFavorInfo.fav_name = localCodedReader2.readString(i);
			return 0;
		case 7:
			localFavorInfo.fav_desc = localCodedReader2.readString(i);
			return 0;
		case 8:
			localFavorInfo.favor_use_manual = localCodedReader2.readString(i);
			return 0;
		case 9:
			localFavorInfo.favor_remarks = localCodedReader2.readString(i);
			return 0;
		case 10:
			localFavorInfo.fav_price = localCodedReader2.readString(i);
			return 0;
		case 11:
			localFavorInfo.real_fav_fee = localCodedReader2.readString(i);
			return 0;
		case 12:
			localFavorInfo.fav_scope_type = localCodedReader2.readInt(i);
			return 0;
		case 13:
			localFavorInfo.business_receipt_no = localCodedReader2
					.readString(i);
			return 0;
		case 14:
			localFavorInfo.unavailable = localCodedReader2.readInt(i);
			return 0;
		case 15:
			localFavorInfo.extend_str = localCodedReader2.readString(i);
			return 0;
		}
	}
}
