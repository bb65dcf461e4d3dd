/*
 * Serializes and parses a message whose single string field, text, is required. Writing throws
 * UninitializedMessageException when text is null, and so does parsing when the input never
 * supplied field 1. The size branch does no such check and counts nothing for a null text.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Link extends com.tencent.mm.protobuf.BaseProtoBuf {
	public String text;

	// op: 0 = serialize, 1 = compute size, 2 = parse, 3 = read a single field
	@Override
	protected final int op(final int op, Object... objArgs) throws IOException {
		if (op == 1) {
			int computeSize = 0;
			if (this.text != null) computeSize += ProtoSizeCalculator.computeStringSize(1, this.text);
			return computeSize;
		} else if (op == 0) {
			CodedWriter writer = (CodedWriter) objArgs[0];
			// The check runs before any byte is written, so a null text leaves the writer
			// untouched.
			if (this.text == null) throw new UninitializedMessageException("Not all required fields were included: text");
			if (this.text != null) writer.writeString(1, this.text);
			return 0;
		} else if (op == 2) {
			CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
			BaseProtoBuf message = this;
			int fieldNumber = getNextFieldNumber(reader);
			while (fieldNumber > 0) {
				if (!super.populateBuilderWithField(reader, message, fieldNumber)) {
					reader.skipField();
				}
				fieldNumber = getNextFieldNumber(reader);
			}
			// The check runs only after the loop has consumed the whole input, so field 1 may
			// appear anywhere in it.
			if (this.text == null) throw new UninitializedMessageException("Not all required fields were included: text");
			return 0;
		} else if (op == 3) {
			CodedReader reader = (CodedReader) objArgs[0];
			Link link = (Link) objArgs[1];
			int fieldNumber = ((Integer) objArgs[2]).intValue();
			switch (fieldNumber) {
			case 1:
				link.text = reader.readString(fieldNumber);
				return 0;
			// Any field other than 1 returns -1, marking it as not taken.
			default:
				return -1;
			}
		} else {
			return -1;
		}
	}
	
}
