/*
 * Serializes a message with one int32 field, number 1, through a single op dispatcher. Op 0 writes
 * it, op 1 returns its encoded size, op 2 parses a byte array into this object, and op 3 stores
 * one decoded field on a target object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CategaryOption extends BaseProtoBuf {

	public int cate_id;

	// op: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read a single field
	@Override
	protected final int op(int op, Object... args) throws IOException {
		int result = 0;
		if (op == 0) {
			CodedWriter codedWriter = (CodedWriter) args[0];
			codedWriter.writeInt32(1, cate_id);
		}
		else if (op == 1) result += ProtoSizeCalculator.computeInt32Size(1, cate_id);
		else if (op == 2) {
			byte[] bytes = (byte[]) args[0];
			CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
			// Parsing stops once the field number read is zero or less. Fields that
			// populateBuilderWithField does not take are skipped, so the reader stays aligned with
			// later fields.
			for (int k = getNextFieldNumber(codedReader); k > 0; k = getNextFieldNumber(codedReader)) {
				if (!super.populateBuilderWithField(codedReader, this, k)) {
					codedReader.skipField();
				}
			}
		}
		else if (op == 3) {
			CodedReader codedReader = (CodedReader) args[0];
			CategaryOption builder = (CategaryOption) args[1];
			int value = (int)args[2];
			switch (value) {
				case 1 : builder.cate_id = codedReader.readInt32(value); break;
			default:
				// -1 reports a field number this message does not define.
				result = -1;
			}
		}
		else result = -1;
		return result;
	}
}
