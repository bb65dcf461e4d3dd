/*
 * Serializes, sizes and parses a message with two numeric fields and two optional strings,
 * choosing the operation from the op code passed to op. The size branch and the write branch must
 * cover the same fields under the same null checks. Otherwise a parent that prefixes this message
 * with its computeSize would declare a length that does not match the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LimitInfoResp extends com.tencent.mm.protobuf.BaseProtoBuf {
	/**
	 * Field 1 is counted and written on every serialize, so a zero status still appears in the
	 * output.
	 */
	public int status;
	public long lmt;
	public String retcode;
	public String retsubstitute;

	// op: 0 = serialize, 1 = compute size, 2 = parse, 3 = read a single field
	@Override
	protected final int op(final int op, Object... objArgs) throws IOException {
		if (op == 1) {
			int computeSize = 0;
			computeSize += ProtoSizeCalculator.computeInt32Size(1, status);
			computeSize += ProtoSizeCalculator.computeInt64Size(2, lmt);
			// Strings are left out of both size and output when null; with retcode set and
			// retsubstitute null, fields 1, 2 and 3 are counted and field 4 is not.
			if (retcode != null) computeSize += ProtoSizeCalculator.computeStringSize(3, retcode);
			if (retsubstitute != null) computeSize += ProtoSizeCalculator.computeStringSize(4, retsubstitute);
			return computeSize;
		} else if (op == 0) {
			CodedWriter writer = (CodedWriter) objArgs[0];
			writer.writeInt32(1, status);
			writer.writeInt64(2, lmt);
			if (retcode != null) writer.writeString(3, retcode);
			if (retsubstitute != null) writer.writeString(4, retsubstitute);
			return 0;
		} else if (op == 2) {
			// Parsing resets no field first, so a value already set on this object stays when the
			// input omits that field.
			CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
			BaseProtoBuf message = this;
			int fieldNumber = getNextFieldNumber(reader);
			while (fieldNumber > 0) {
				// A field that the inherited populate step declines is skipped, so the read goes
				// on with the next tag.
				if (!super.populateBuilderWithField(reader, message, fieldNumber)) {
					reader.skipField();
				}
				fieldNumber = getNextFieldNumber(reader);
			}
			return 0;
		} else if (op == 3) {
			CodedReader reader = (CodedReader) objArgs[0];
			LimitInfoResp resp = (LimitInfoResp) objArgs[1];
			int fieldNumber = ((Integer) objArgs[2]).intValue();
			switch (fieldNumber) {
			case 1:
				resp.status = reader.readInt32(fieldNumber);
				return 0;
			case 2:
				resp.lmt = reader.readInt64(fieldNumber);
				return 0;
			case 3:
				resp.retcode = reader.readString(fieldNumber);
				return 0;
			case 4:
				resp.retsubstitute = reader.readString(fieldNumber);
				return 0;
			// Any field number other than 1 to 4 returns -1, telling the caller nothing was
			// stored.
			default:
				return -1;
			}
		} else {
			return -1;
		}
	}
	
}
