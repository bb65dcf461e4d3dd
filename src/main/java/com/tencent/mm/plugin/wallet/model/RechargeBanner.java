/*
 * Holds one banner entry, a numeric id plus four optional text fields, and converts it to and from
 * the protobuf wire format through one op method chosen by opCode. Code 0 writes the fields to a
 * CodedWriter, code 1 returns the byte size of that same output, code 2 parses a byte array, and
 * code 3 stores one field read by number into a given instance. The write and size branches must
 * keep the same fields, numbers and null checks, or the size will not match the bytes written.
 */
package com.tencent.mm.plugin.wallet.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class RechargeBanner extends BaseProtoBuf {
	public int id;

	public String name;

	public String url;
	public String weappId;
	public String weappPath;

	@Override
	protected final int op(int opCode, Object... opArgs) throws IOException {
		// 序列化新对象.
		if (opCode == 0) {
			CodedWriter output = (CodedWriter) opArgs[0];
			// The id is written even when it is 0, so every serialized banner carries field 1.
			output.writeInt32(1, this.id);
			if (this.name != null) {
				output.writeString(2, this.name);
			}

			if (this.url != null) {
				output.writeString(3, this.url);
			}

			//set weappId
			if (this.weappId != null) {
				output.writeString(4, this.weappId);
			}

			// set weappPath
			if (this.weappPath != null) {
				output.writeString(5, this.weappPath);
			}

			return 0;
		}
		// 检索序列化新对象的大小.
		if (opCode == 1) {
			int rwb = 0;
			rwb += ProtoSizeCalculator.computeInt32Size(1, this.id);
			if (this.name != null) {
				rwb += ProtoSizeCalculator.computeStringSize(2, this.name);
			}

			if (this.url != null) {
				rwb += ProtoSizeCalculator.computeStringSize(3, this.url);
			}

			//set weappId
			if (this.weappId != null) {
				rwb += ProtoSizeCalculator.computeStringSize(4, this.weappId);
			}

			// set weappPath
			if (this.weappPath != null) {
				rwb += ProtoSizeCalculator.computeStringSize(5, this.weappPath);
			}

			return rwb;
		}
		// 反序列化
		if (opCode == 2) {
			CodedReader input = new CodedReader((byte[]) opArgs[0], this.unknownTagHandler);
			// The loop stops once getNextFieldNumber returns zero or less; when the base class
			// does not take a field, it is skipped so the rest of the input can still be read.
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
			RechargeBanner rechargeBannerObj = (RechargeBanner) opArgs[1];
			int number = ((Integer) opArgs[2]);
			switch (number) {
				case 1:
					rechargeBannerObj.id = reader.readInt32(number);
					return 0;
				case 2:
					rechargeBannerObj.name = reader.readString(number);
					return 0;
				case 3:
					rechargeBannerObj.url = reader.readString(number);
					return 0;
				case 4:
					rechargeBannerObj.weappId = reader.readString(number);
					return 0;
				case 5:
					rechargeBannerObj.weappPath = reader.readString(number);
					return 0;
			}

			// Any number outside 1 to 5 returns -1 and leaves the target unchanged.
			return -1;
		}

		return -1;
	}
}
