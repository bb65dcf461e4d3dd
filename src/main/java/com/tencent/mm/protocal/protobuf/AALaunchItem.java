/*
 * Small nested message pairing a username string (field 1) with a long amount (field 2), encoded
 * through a flag-selected op method and used as the element type of AALaunchByPersonReq's payer
 * list. Nothing is required, so an object with a null username still writes, sizes and parses.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AALaunchItem extends BaseProtoBuf {
	public long amount;
	public String username;

	// flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
	@Override
	protected final int op(int flag, Object... args) throws IOException {
		if (flag == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (this.username != null) {
				writer.writeString(1, this.username);
			}
			// The amount is always written, even when it is zero.
			writer.writeLong(2, this.amount);
			return 0;
		} else if (flag == 1) {
			// Example: with username null the size is just computeLongSize(2, amount); with a name
			// set, its string size is added.
			int computeStringSize = this.username != null ? ProtoSizeCalculator.computeStringSize(1, this.username) + 0 : 0;
			return computeStringSize + ProtoSizeCalculator.computeLongSize(2, this.amount);
		} else if (flag == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
					reader.skipUnknownField();
				}
			}
			return 0;
		} else if (flag == 3) {
			CodedReader reader = (CodedReader) args[0];
			AALaunchItem target = (AALaunchItem) args[1];
			int intValue = ((Integer) args[2]).intValue();
			switch (intValue) {
				case 1:
					target.username = reader.readString(intValue);
					return 0;
				case 2:
					target.amount = reader.readLong(intValue);
					return 0;
				default:
					return -1;
			}
		} else {
			return -1;
		}
	}
}
