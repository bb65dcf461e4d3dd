/*
 * Describes one group: a group_key string (field 1), an int group_id (field 2) and an invoice_url
 * string (field 3). The op dispatcher writes them (id 0), sizes them with the same null checks (id
 * 1), parses a byte array field by field (id 2) and assigns one decoded field to a given object
 * (id 3).
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GroupItem extends BaseProtoBuf {
	public String group_key;
	public int group_id;
	public String invoice_url;
	
	@Override
	protected final int op(int id, Object... args) throws IOException {
		if (id == 0) {
			final CodedWriter output = (CodedWriter) args[0];
			if (group_key != null) {
				output.writeString(1, group_key);
			}
			// group_id is always written, even as 0. A null string field is left out instead.
			output.writeInt32(2, group_id);
			if (invoice_url != null) {
				output.writeString(3, invoice_url);
			}
			
			return 0;
		} else if (id == 1) {
			int size = 0;
			
			if (group_key != null) {
				size += ProtoSizeCalculator.computeStringSize(1, group_key);
			}
			size += ProtoSizeCalculator.computeInt32Size(2, group_id);
			if (invoice_url != null) {
				size += ProtoSizeCalculator.computeStringSize(3, invoice_url);
			}
			
			return size;
		} else if (id == 2) {
			byte[] data = (byte[]) args[0];

			// Fields are not reset before the parse, so any of the three fields that is missing
			// from the data keeps its earlier value.
			CodedReader input = new CodedReader(data, unknownTagHandler);

			for (int fieldNumber = getNextFieldNumber(input); fieldNumber > 0; fieldNumber = getNextFieldNumber(input)) {
				if (!super.populateBuilderWithField(input, this, fieldNumber)) {
					input.skipUnknownField();
				}
			}
			return 0;
		} else if (id == 3) {
			CodedReader input = (CodedReader) args[0];
			GroupItem obj = (GroupItem) args[1];
			int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {

			case 1:
				obj.group_key = input.readString(fieldNumber);
				return 0;
			case 2:
				obj.group_id = input.readInt32(fieldNumber);
				return 0;
			case 3:
				obj.invoice_url = input.readString(fieldNumber);
				return 0;
			// Field numbers other than 1 to 3 return -1.
			default: return -1;
			}
		}
		return -1;
	}
}
