/*
 * A pair of int fields, timestamp at field 1 and step at field 2, handled with the same operation
 * codes: 0 writes both, 1 sizes both, 2 parses bytes into this object, and 3 decodes a single
 * field into args[1]. Both ints are written on every call, even when zero.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StepItem
		extends BaseProtoBuf {
	public int timestamp;
	public int step;

	public StepItem() {
	}

	@Override
	protected final int op(int paramInt, Object... args)
			throws IOException {
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			localCodedWriter.writeInt(1, this.timestamp);
			localCodedWriter.writeInt(2, this.step);
			return 0;
		}
		if (paramInt == 1) {
			// The size is always the sum of the two int field sizes, since neither field can be
			// null.
			return 0 + ProtoSizeCalculator.computeIntSize(1, this.timestamp) + ProtoSizeCalculator.computeIntSize(2, this.step);
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			StepItem localStepItem = this;
			CodedReader codedReader = new CodedReader(data, unknownTagHandler);
			for (int i = BaseProtoBuf.getNextFieldNumber(codedReader); ; i = BaseProtoBuf.getNextFieldNumber(codedReader)) {
				if (i <= 0) {
					return 0;
				}
				if (!super.populateBuilderWithField(codedReader, localStepItem, i)) {
					codedReader.skipUnknownField();
				}
			}
		}
		if (paramInt == 3) {
			CodedReader codedReader = (CodedReader) args[0];
			StepItem localStepItem = (StepItem) args[1];
			paramInt = ((Integer) args[2]).intValue();
			// Field 2 falls out of its empty case into the step read below. Any other unmatched
			// number returns -1.
			switch (paramInt) {
			default:
				return -1;
			case 1:
				localStepItem.timestamp = codedReader.readInt(paramInt);
				return 0;
			case 2:
			}
			localStepItem.step = codedReader.readInt(paramInt);
			return 0;
		}
		return -1;
	}
}
