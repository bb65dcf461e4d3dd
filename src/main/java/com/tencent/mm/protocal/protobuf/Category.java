/*
 * Encodes and decodes a message of two strings and four int32s through one op dispatcher whose
 * modes mirror each other. Op 1 must add a size term for exactly the fields op 0 writes, so both
 * skip a null string, while the ints are always emitted, even when zero. Op 2 parses bytes into
 * this object, and op 3 stores one decoded field on a target, returning -1 for any field number
 * other than 1 to 6.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class Category extends BaseProtoBuf {

	public int first_id;
	public String first;
	public int second_id;
	public String second;
	public int audit_status;
	public int audit_id;

	// op: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read a single field
	@Override
	protected final int op(int op, Object... args) throws IOException {
		int result = 0;
		if (op == 0) {
			CodedWriter codedWriter = (CodedWriter) args[0];
			// The string fields 1 and 2 are written first. For example, with first null and second
			// set, only fields 2 through 6 are written.
			if (first != null) codedWriter.writeString(1, first);
			if (second != null) codedWriter.writeString(2, second);
			codedWriter.writeInt32(3, first_id);
			codedWriter.writeInt32(4, second_id);
			codedWriter.writeInt32(5, audit_status);
			codedWriter.writeInt32(6, audit_id);
		}
		else if (op == 1) {
			if (first != null) result += ProtoSizeCalculator.computeStringSize(1, first);
			if (second != null) result += ProtoSizeCalculator.computeStringSize(2, second);
			result += ProtoSizeCalculator.computeInt32Size(3, first_id);
			result += ProtoSizeCalculator.computeInt32Size(4, second_id);
			result += ProtoSizeCalculator.computeInt32Size(5, audit_status);
			result += ProtoSizeCalculator.computeInt32Size(6, audit_id);
		}
		else if (op == 2) {
			byte[] bytes = (byte[]) args[0];
			CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
			// A field number of zero or less ends parsing. Unhandled fields are skipped to keep
			// the reader aligned.
			for (int k = getNextFieldNumber(codedReader); k > 0; k = getNextFieldNumber(codedReader)) {
				if (!super.populateBuilderWithField(codedReader, this, k)) {
					codedReader.skipField();
				}
			}
		}
		else if (op == 3) {
			CodedReader codedReader = (CodedReader) args[0];
			Category builder = (Category) args[1];
			int value = (int)args[2];
			switch (value) {
				case 1 : builder.first = codedReader.readString(value); break;
				case 2 : builder.second = codedReader.readString(value); break;
				case 3 : builder.first_id = codedReader.readInt32(value); break;
				case 4 : builder.second_id = codedReader.readInt32(value); break;
				case 5 : builder.audit_status = codedReader.readInt32(value); break;
				case 6 : builder.audit_id = codedReader.readInt32(value); break;
			default:
				result = -1;
			}
		}
		else result = -1;
		return result;
	}
}
