/*
 * Serializes and parses a message of three strings, none of them required. Each field is counted
 * and written only when non-null, and the size and write branches apply the same checks in the
 * same order, fields 1 to 3, so the computed size matches the bytes produced. An object with all
 * three fields null sizes to 0 and writes nothing.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LinkedinContactItem extends com.tencent.mm.protobuf.BaseProtoBuf {
	public String LinkedinName;
	public String LinkedinMemberID;
	public String LinkedinPublicUrl;

	// op: 0 = serialize, 1 = compute size, 2 = parse, 3 = read a single field
	@Override
	protected final int op(final int op, Object... objArgs) throws IOException {
		if (op == 1) {
			int computeSize = 0;
			if (LinkedinName != null) computeSize += ProtoSizeCalculator.computeStringSize(1, LinkedinName);
			if (LinkedinMemberID != null) computeSize += ProtoSizeCalculator.computeStringSize(2, LinkedinMemberID);
			if (LinkedinPublicUrl != null) computeSize += ProtoSizeCalculator.computeStringSize(3, LinkedinPublicUrl);
			return computeSize;
		} else if (op == 0) {
			CodedWriter writer = (CodedWriter) objArgs[0];
			if (LinkedinName != null) writer.writeString(1, LinkedinName);
			if (LinkedinMemberID != null) writer.writeString(2, LinkedinMemberID);
			if (LinkedinPublicUrl != null) writer.writeString(3, LinkedinPublicUrl);
			return 0;
		} else if (op == 2) {
			// The reader wraps the byte array given in objArgs[0] and receives the inherited
			// unknownTagHandler.
			CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
			BaseProtoBuf message = this;
			int fieldNumber = getNextFieldNumber(reader);
			// The loop runs while the next field number is positive; a field that the populate
			// step declines is skipped rather than ending the parse.
			while (fieldNumber > 0) {
				if (!super.populateBuilderWithField(reader, message, fieldNumber)) {
					reader.skipField();
				}
				fieldNumber = getNextFieldNumber(reader);
			}
			return 0;
		} else if (op == 3) {
			CodedReader reader = (CodedReader) objArgs[0];
			LinkedinContactItem item = (LinkedinContactItem) objArgs[1];
			int fieldNumber = ((Integer) objArgs[2]).intValue();
			switch (fieldNumber) {
			case 1:
				item.LinkedinName = reader.readString(fieldNumber);
				return 0;
			case 2:
				item.LinkedinMemberID = reader.readString(fieldNumber);
				return 0;
			case 3:
				item.LinkedinPublicUrl = reader.readString(fieldNumber);
				return 0;
			// Returning -1 tells the caller the field number is not one of this message's three.
			default:
				return -1;
			}
		} else {
			return -1;
		}
	}
	
}
