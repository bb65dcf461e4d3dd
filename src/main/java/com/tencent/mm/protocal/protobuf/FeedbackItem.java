/*
 * Pairs an id with a wording string and encodes them as optional string fields 1 and 2 through op.
 * Opcode 0 writes whichever strings are non-null, opcode 1 adds up their sizes, opcode 2 parses
 * bytes through populateBuilderWithField, and opcode 3 assigns a single field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FeedbackItem extends BaseProtoBuf {
	public String id;
	public String wording;

	/**
	 * 0: write fields, 1: compute serialized size, 2: parse from bytes,
	 * 3: read a single field into the given message.
	 */
	@Override
	protected final int op(int opCode, Object... args)
			throws IOException {
		if (opCode == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.id != null)
				localCodedWriter.writeString(1, this.id);
			if (this.wording != null)
				localCodedWriter.writeString(2, this.wording);
			return 0;
		}
		if (opCode == 1) {
			// With id null, i stays 0 and the result is only the wording term. With both fields
			// null the size is 0, which matches a write that emits nothing.
			int i = 0;
			if (this.id != null)
				i = 0 + ProtoSizeCalculator.computeStringSize(1, this.id);
			if (this.wording != null)
				i += ProtoSizeCalculator.computeStringSize(2, this.wording);
			return i;
		}
		if (opCode == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader localCodedReader = new CodedReader(data,
					unknownTagHandler);
			for (int j = BaseProtoBuf.getNextFieldNumber(localCodedReader); j > 0; j = BaseProtoBuf
					.getNextFieldNumber(localCodedReader)) {
				if (!super.populateBuilderWithField(localCodedReader, this, j))
					localCodedReader.skipUnknownField();
			}
			return 0;
		}
		if (opCode != 3)
			return -1;
		CodedReader localCodedReader1 = (CodedReader) args[0];
		FeedbackItem localFeedbackItem = (FeedbackItem) args[1];
		int i2 = ((Integer) args[2]).intValue();
		// Field numbers other than 1 and 2 return -1 and leave the reader untouched.
		switch (i2) {
		default:
			return -1;
		case 1:
			localFeedbackItem.id = localCodedReader1.readString(i2);
			return 0;
		case 2:
			localFeedbackItem.wording = localCodedReader1.readString(i2);
			return 0;
		}
	}
}
