/*
 * Wraps one optional string, GroupCardName, as protobuf field 1. The op dispatcher writes it (id
 * 0), sizes it (id 1), parses it from bytes (id 2) and assigns it when field 1 is decoded (id 3).
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GroupCardReq extends BaseProtoBuf {
		public String GroupCardName;
		
		@Override
		protected final int op(int id, Object... args) throws IOException {
			if (id == 0) {
				final CodedWriter output = (CodedWriter) args[0];
				// When the name is null, the output is empty and id 1 returns 0.
				if (GroupCardName != null) {
					output.writeString(1, GroupCardName);
				}
				
				return 0;
			} else if (id == 1) {
				int size = 0;
				
				if (GroupCardName != null) {
					size += ProtoSizeCalculator.computeStringSize(1, GroupCardName);
				}
				
				return size;
			} else if (id == 2) {
				byte[] data = (byte[]) args[0];

				CodedReader input = new CodedReader(data, unknownTagHandler);

				// The parse does not clear GroupCardName first, so input without field 1 leaves
				// the previous value in place.
				for (int fieldNumber = getNextFieldNumber(input); fieldNumber > 0; fieldNumber = getNextFieldNumber(input)) {
					if (!super.populateBuilderWithField(input, this, fieldNumber)) {
						input.skipUnknownField();
					}
				}
				return 0;
			} else if (id == 3) {
				CodedReader input = (CodedReader) args[0];
				GroupCardReq obj = (GroupCardReq) args[1];
				int fieldNumber = (Integer) args[2];
				switch (fieldNumber) {

				case 1:
					obj.GroupCardName = input.readString(fieldNumber);
					return 0;
				// Every field number except 1 is refused with -1.
				default: return -1;
				}
			}
			return -1;
		}
}
