/*
 * Describes one discount entry, made of numeric type codes, text labels, two double amounts, bank
 * details and a list of byte entries, and converts it to and from the protobuf wire format through
 * one op method chosen by opCode. Code 0 writes to a CodedWriter, 1 returns the size of that
 * output, 2 parses a byte array, and 3 stores one field read by number. The list is the one piece
 * of state that parsing resets, and it grows by one entry per field 17 read. Field numbers run 1
 * to 14, then 16 and 17, and must match across all branches.
 */
package com.tencent.mm.plugin.wallet.model;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class TradeFavDo extends BaseProtoBuf {
	public int favType;
	public int favSubType;
	public long favProperty;
	public String favorTypeDesc;
	public String favId;
	public String favName;
	public String favDesc;
	public String favorUseManual;
	public String favorRemarks;
	public double favPrice;
	public double realFavFee;
	public int needBankPay;
	public String bankNo;
	public String bankName;
	public String bankLogoUrl;
	/**
	 * The constructor sets this to an empty list, so the write and size branches can pass it along
	 * without a null check.
	 */
	public LinkedList<ByteString> bind_serial_list;

	public TradeFavDo() {
		this.bind_serial_list = new LinkedList<ByteString>();

	}

	@Override
	protected final int op(int opCode, Object... opArgs) throws IOException {

		// 序列化新对象.
		if (opCode == 0) {
			CodedWriter output = (CodedWriter) opArgs[0];

			// Fields 1 to 3 and 10 to 12 are primitives and are always written, so their zero
			// values still appear in the output.
			output.writeInt32(1, this.favType);
			output.writeInt32(2, this.favSubType);
			output.writeInt64(3, this.favProperty);

			if (this.favorTypeDesc != null) {
				output.writeString(4, this.favorTypeDesc);
			}

			if (this.favId != null) {
				output.writeString(5, this.favId);
			}

			if (this.favName != null) {
				output.writeString(6, this.favName);
			}

			if (this.favDesc != null) {
				output.writeString(7, this.favDesc);
			}

			if (this.favorUseManual != null) {
				output.writeString(8, this.favorUseManual);
			}

			if (this.favorRemarks != null) {
				output.writeString(9, this.favorRemarks);
			}
			output.writeDouble(10, this.favPrice);
			output.writeDouble(11, this.realFavFee);
			output.writeInt32(12, this.needBankPay);

			if (this.bankNo != null) {
				output.writeString(13, this.bankNo);
			}

			if (this.bankName != null) {
				output.writeString(14, this.bankName);
			}

			// The logo URL uses number 16; no field 15 is written, and on read a 15 has no case
			// and falls through to -1.
			if (this.bankLogoUrl != null) {
				output.writeString(16, this.bankLogoUrl);
			}


			// The 6 passed here must match the one given to computeListSize for field 17, or the
			// size will not match what is written.
			output.writeRepeatedField(17, 6, this.bind_serial_list);
			return 0;
		}
		// 检索序列化新对象的大小.
		if (opCode == 1) {

			int rwb = 0;
			// Each line mirrors the write branch above; a change to a field number or a null check
			// there must be made here too.
			rwb += ProtoSizeCalculator.computeInt32Size(1, this.favType);
			rwb += ProtoSizeCalculator.computeInt32Size(2, this.favSubType);
			rwb += ProtoSizeCalculator.computeInt64Size(3, this.favProperty);
			if (this.favorTypeDesc != null) {
				rwb += ProtoSizeCalculator.computeStringSize(4, this.favorTypeDesc);
			}
			if (this.favId != null) {
				rwb += ProtoSizeCalculator.computeStringSize(5, this.favId);
			}

			if (this.favName != null) {
				rwb += ProtoSizeCalculator.computeStringSize(6, this.favName);
			}
			if (this.favDesc != null) {
				rwb += ProtoSizeCalculator.computeStringSize(7, this.favDesc);
			}
			if (this.favorUseManual != null) {
				rwb += ProtoSizeCalculator.computeStringSize(8, this.favorUseManual);
			}
			if (this.favorRemarks != null) {
				rwb += ProtoSizeCalculator.computeStringSize(9, this.favorRemarks);
			}
			rwb += ProtoSizeCalculator.computeDoubleSize(10, this.favPrice);
			rwb += ProtoSizeCalculator.computeDoubleSize(11, this.realFavFee);
			rwb += ProtoSizeCalculator.computeInt32Size(12, this.needBankPay);
			if (this.bankNo != null) {
				rwb += ProtoSizeCalculator.computeStringSize(13, this.bankNo);
			}
			if (this.bankName != null) {
				rwb += ProtoSizeCalculator.computeStringSize(14, this.bankName);
			}

			if (this.bankLogoUrl != null) {
				rwb += ProtoSizeCalculator.computeStringSize(16, this.bankLogoUrl);
			}

			rwb += ProtoSizeCalculator.computeListSize(17, 6, this.bind_serial_list);
			return rwb;
		}
		// 反序列化
		if (opCode == 2) {
			// Clearing is needed because case 17 appends: parsing twice into the same object would
			// otherwise double the list. Scalar fields are not reset, so any field missing from
			// the input keeps its earlier value.
			this.bind_serial_list.clear();
			CodedReader input = new CodedReader((byte[]) opArgs[0], this.unknownTagHandler);
			for (int sz = BaseProtoBuf.getNextFieldNumber(input); sz > 0; sz = BaseProtoBuf.getNextFieldNumber(input)) {
				if (!super.populateBuilderWithField(input, this, sz)) {
					input.skipField();
				}
			}

			return 0;
		}
		// 从缓冲区获取值.
		if (opCode == 3) {
			CodedReader reader = (CodedReader) opArgs[0];
			TradeFavDo tradeFavo = (TradeFavDo) opArgs[1];
			int number = ((Integer) opArgs[2]);
			// Scalar cases overwrite, so if a number repeats, the last value read wins. Case 17
			// appends, so input that holds field 17 three times yields a list of three entries in
			// input order.
			switch (number) {
				case 1:
					tradeFavo.favType = reader.readInt32(number);
					return 0;
				case 2:
					tradeFavo.favSubType = reader.readInt32(number);
					return 0;

				case 3:
					tradeFavo.favProperty = reader.readInt64(number);
					return 0;
				case 4:
					tradeFavo.favorTypeDesc = reader.readString(number);
					return 0;
				case 5:
					tradeFavo.favId = reader.readString(number);
					return 0;

				case 6:
					tradeFavo.favName = reader.readString(number);
					return 0;
				case 7:
					tradeFavo.favDesc = reader.readString(number);
					return 0;
				case 8:
					tradeFavo.favorUseManual = reader.readString(number);
					return 0;
				case 9:
					tradeFavo.favorRemarks = reader.readString(number);
					return 0;
				case 10:
					tradeFavo.favPrice = reader.readDouble(number);
					return 0;
				case 11:
					tradeFavo.realFavFee = reader.readDouble(number);
					return 0;
				case 12:
					tradeFavo.needBankPay = reader.readInt32(number);
					return 0;

				case 13:
					tradeFavo.bankNo = reader.readString(number);
					return 0;
				case 14:
					tradeFavo.bankName = reader.readString(number);
					return 0;
				case 16:
					tradeFavo.bankLogoUrl = reader.readString(number);
					return 0;
				case 17:
					tradeFavo.bind_serial_list.add(reader.readBytes(number));
					return 0;
			}
		}

		// Reached by unknown opCodes, and also by opCode 3 numbers with no case, since that switch
		// has no return after it.
		return -1;
	}
}
