/*
 * Wraps a single optional string, GoogleContactName, as protobuf field 1. The op dispatcher writes
 * it (id 0), sizes it (id 1), parses it from bytes (id 2) and assigns it when field 1 is decoded
 * (id 3).
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GoogleContactUploadItem extends BaseProtoBuf {
	public String GoogleContactName;
	
	@Override
	protected final int op(int id, Object... args) throws IOException {
		if (id == 0) {
			final CodedWriter output = (CodedWriter) args[0];
			// When the name is null, nothing is written and id 1 returns a size of 0.
			if (GoogleContactName != null) {
				output.writeString(1, GoogleContactName);
			}
			
			return 0;
		} else if (id == 1) {
			int size = 0;
			
			if (GoogleContactName != null) {
				size += ProtoSizeCalculator.computeStringSize(1, GoogleContactName);
			}
			
			return size;
		} else if (id == 2) {
			byte[] data = (byte[]) args[0];

			// Any field other than 1 is skipped, so data that carries only unknown fields leaves
			// GoogleContactName unchanged.
			CodedReader input = new CodedReader(data, unknownTagHandler);

			for (int fieldNumber = getNextFieldNumber(input); fieldNumber > 0; fieldNumber = getNextFieldNumber(input)) {
				if (!super.populateBuilderWithField(input, this, fieldNumber)) {
					input.skipUnknownField();
				}
			}
			return 0;
		} else if (id == 3) {
			CodedReader input = (CodedReader) args[0];
			GoogleContactUploadItem obj = (GoogleContactUploadItem) args[1];
			int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {

			case 1:
				obj.GoogleContactName = input.readString(fieldNumber);
				return 0;
			// Every field number except 1 is refused with -1.
			default: return -1;
			}
		}
		return -1;
	}
}
