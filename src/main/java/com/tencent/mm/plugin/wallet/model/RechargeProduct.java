/*
 * Describes one rechargeable product and converts it to and from the protobuf wire format through
 * one op method chosen by opCode: 0 writes to a CodedWriter, 1 returns the size of that output, 2
 * parses a byte array, and 3 stores one field read by number. The field numbers 1 to 14 must stay
 * the same across all three of the write, size and read branches. The size branch has to repeat
 * the write branch's null checks exactly, or the computed length will differ from the bytes
 * produced.
 */
package com.tencent.mm.plugin.wallet.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class RechargeProduct extends BaseProtoBuf {

	public String id;
	public String name;
	public String desc;
	public int status;
	public String url;
	public int type;
	public String typename;
	public String productAttr;
	public String isColor;
	public String colorCode;
	public int isReConfirm; // 是否需要二次确认
	public String weappId;
	public String weappPath;
	public int isRecommend;

	/**
	 * isColor and colorCode start as "0" rather than null, so a new product writes fields 9 and 10
	 * unless a caller sets them to null. A parse that lacks those fields keeps these defaults,
	 * because opCode 2 does not reset any field.
	 */
	public RechargeProduct() {
		this.isColor = "0";
		this.colorCode = "0";
		this.isReConfirm = 0;
	}

	@Override
	protected final int op(int opCode, Object... opArgs) throws IOException {
		// 序列化新对象.
		if (opCode == 0) {
			CodedWriter output = (CodedWriter) opArgs[0];
			// Strings are written only when non-null; an empty string is still written.
			if (this.id != null) {
				output.writeString(1, this.id);
			}

			if (this.name != null) {
				output.writeString(2, this.name);
			}
			if (this.desc != null) {
				output.writeString(3, this.desc);
			}
			// status, type, isReConfirm and isRecommend are ints and are always written, even at
			// 0.
			output.writeInt32(4, this.status);
			if (this.url != null) {
				output.writeString(5, this.url);
			}

			output.writeInt32(6, this.type);
			if (this.typename != null) {
				output.writeString(7, this.typename);
			}

			if (this.productAttr != null) {
				output.writeString(8, this.productAttr);
			}

			if (this.isColor != null) {
				output.writeString(9, this.isColor);
			}
			if (this.colorCode != null) {
				output.writeString(10, this.colorCode);
			}
			output.writeInt32(11, this.isReConfirm);

			if (this.weappId != null) {
				output.writeString(12, this.weappId);
			}

			if (this.weappPath != null) {
				output.writeString(13, this.weappPath);
			}
			output.writeInt32(14, this.isRecommend);
			return 0;
		}
		// 检索序列化新对象的大小.
		if (opCode == 1) {
			// Mirrors opCode 0 field for field. For example, with only id and the ints set and the
			// two color fields left at "0", the result is the string size of field 1, plus the
			// int32 sizes of fields 4, 6, 11 and 14, plus the string sizes of fields 9 and 10.
			int rwb = 0;
			if (this.id != null) {
				rwb += ProtoSizeCalculator.computeStringSize(1, this.id);
			}
			if (this.name != null) {
				rwb += ProtoSizeCalculator.computeStringSize(2, this.name);
			}
			if (this.desc != null) {
				rwb += ProtoSizeCalculator.computeStringSize(3, this.desc);
			}
			rwb += ProtoSizeCalculator.computeInt32Size(4, this.status);
			if (this.url != null) {
				rwb += ProtoSizeCalculator.computeStringSize(5, this.url);
			}
			rwb += ProtoSizeCalculator.computeInt32Size(6, this.type);
			if (this.typename != null) {
				rwb += ProtoSizeCalculator.computeStringSize(7, this.typename);
			}

			if (this.productAttr != null) {
				rwb += ProtoSizeCalculator.computeStringSize(8, this.productAttr);
			}

			if (this.isColor != null) {
				rwb += ProtoSizeCalculator.computeStringSize(9, this.isColor);
			}
			if (this.colorCode != null) {
				rwb += ProtoSizeCalculator.computeStringSize(10, this.colorCode);
			}
			rwb+=ProtoSizeCalculator.computeInt32Size(11, this.isReConfirm);

			if (this.weappId != null) {
				rwb += ProtoSizeCalculator.computeStringSize(12, this.weappId);
			}

			if (this.weappPath != null) {
				rwb += ProtoSizeCalculator.computeStringSize(13, this.weappPath);
			}

			rwb+=ProtoSizeCalculator.computeInt32Size(14, this.isRecommend);
			return rwb;
		}
		// 反序列化
		if (opCode == 2) {
			// Fields absent from the input keep whatever value the object already had, including
			// the constructor defaults.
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
			RechargeProduct rechargeObj = (RechargeProduct) opArgs[1];
			int number = ((Integer) opArgs[2]);

			// Each case must use the same number as the write branch; a repeated number overwrites
			// the earlier value, and a number with no case returns -1.
			switch (number) {
				case 1:
					rechargeObj.id = reader.readString(number);
					return 0;
				case 2:
					rechargeObj.name = reader.readString(number);
					return 0;
				case 3:
					rechargeObj.desc = reader.readString(number);
					return 0;
				case 4:
					rechargeObj.status = reader.readInt32(number);
					return 0;
				case 5:
					rechargeObj.url = reader.readString(number);
					return 0;
				case 6:
					rechargeObj.type = reader.readInt32(number);
					return 0;
				case 7:
					rechargeObj.typename = reader.readString(number);
					return 0;
				case 8:
					rechargeObj.productAttr = reader.readString(number);
					return 0;

				case 9:
					rechargeObj.isColor = reader.readString(number);
					return 0;
				case 10:
					rechargeObj.colorCode =  reader.readString(number);
					return 0;
				case 11:
					rechargeObj.isReConfirm =  reader.readInt32(number);
					return 0;

				case 12:
					rechargeObj.weappId =  reader.readString(number);
					return 0;
				case 13:
					rechargeObj.weappPath =  reader.readString(number);
					return 0;
				case 14:
					rechargeObj.isRecommend =  reader.readInt32(number);
					return 0;
			}

			return -1;
		}

		return -1;
	}
}
