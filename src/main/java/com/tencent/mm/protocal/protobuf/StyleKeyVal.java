/*
 * Pairs an int32 Key, field 1, with a string Val, field 2, and encodes, sizes, parses or assigns
 * them through op with operations 0 to 3, returning -1 for any other operation or tag.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StyleKeyVal extends BaseProtoBuf {
	public int Key;
	public String Val;

	@Override
	protected final int op(int operation, Object... args) throws IOException {
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// Key is always written, even when zero, but Val only when non-null, and operation 1
			// counts the same way: with Val null the size is just computeInt32Size(1, Key).
			writer.writeInt32(1, Key);
			if (Val != null) {
				writer.writeString(2, Val);
			}
			return 0;
		} else if (operation == 1) {
			int size = 0;
			size += ProtoSizeCalculator.computeInt32Size(1, Key);
			if (Val != null) {
				size += ProtoSizeCalculator.computeStringSize(2, Val);
			}

			return size;
		} else if (operation == 2) {
			byte[] buffer = (byte[]) args[0];
			CodedReader reader = new CodedReader(buffer, unknownTagHandler);
			boolean aFailure;
			for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
				aFailure = super.populateBuilderWithField(reader, this, nextFieldNumber);

				if (!aFailure) {
					reader.skipField();
				}
			}

			return 0;
		} else if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			StyleKeyVal obj = (StyleKeyVal) args[1];
			int tag = ((Integer) args[2]).intValue();
			switch (tag) {
			case 1:
				obj.Key = reader.readInt32(tag);
				return 0;
			case 2:
				obj.Val = reader.readString(tag);
				return 0;
			}

			return -1;
		} else {
			return -1;
		}
	}
}
