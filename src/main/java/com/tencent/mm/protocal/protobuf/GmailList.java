/*
 * Holds a count and a list of GmailInfo entries, and moves them to and from protobuf wire format
 * through the single op dispatcher. Id 0 writes Count as field 1 and the list as repeated field 2.
 * Id 1 returns the byte size of exactly those writes. Id 2 parses a byte array field by field, and
 * id 3 stores one decoded field into the object it is given. A parse with id 2 hands each field
 * number to populateBuilderWithField and skips the field when that call returns false.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GmailList extends BaseProtoBuf {
	/**
	 * Count is stored apart from List, and nothing here keeps it equal to List.size().
	 */
	public int Count;
	public LinkedList<GmailInfo> List;
	
	public GmailList() {
		List = new LinkedList<GmailInfo>();
	}

	@Override
	protected final int op(int id, Object... args) throws IOException {
		if (id == 0) {
			final CodedWriter output = (CodedWriter) args[0];
			// Count is written even when it is 0, unlike a null string, so it always adds to the
			// size that id 1 computes.
			output.writeInt32(1, Count);
			output.writeRepeatedMessage(2, 8, List);

			return 0;
		} else if (id == 1) {
			int size = 0;

			size += ProtoSizeCalculator.computeInt32Size(1, Count);
			size += ProtoSizeCalculator.computeRepeatedMessageSize(2, 8, List);

			return size;
		} else if (id == 2) {
			byte[] data = (byte[]) args[0];
			// Case 2 below appends to List, so without this clear a second parse would keep the
			// items from the first.
			List.clear();

			CodedReader input = new CodedReader(data, unknownTagHandler);

			for (int fieldNumber = getNextFieldNumber(input); fieldNumber > 0; fieldNumber = getNextFieldNumber(input)) {
				if (!super.populateBuilderWithField(input, this, fieldNumber)) {
					input.skipUnknownField();
				}
			}
			return 0;
		} else if (id == 3) {
			CodedReader input = (CodedReader) args[0];
			GmailList obj = (GmailList) args[1];
			int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {

			case 1:
				obj.Count = input.readInt32(fieldNumber);
				return 0;
			case 2:
				// Each occurrence of field 2 is its own encoded GmailInfo. Each one is decoded
				// into a new object and appended in wire order.
				LinkedList<byte[]> data3 = input.readRepeatedBytes(fieldNumber);
				int len3 = data3.size();
				for (int n = 0; n < len3; n++) {
					byte[] fieldData = data3.get(n);
					GmailInfo itemObject = new GmailInfo();
					CodedReader inputForSubObject = new CodedReader(fieldData, unknownTagHandler);
					boolean done = false;
					// Decoding of one item stops the first time populateBuilderWithField returns
					// false for the item's next field number. This loop has no skip step.
					while (!done) {
						int innerFieldNumber = getNextFieldNumber(inputForSubObject);
						done = !itemObject.populateBuilderWithField(inputForSubObject, itemObject, innerFieldNumber);
					}
					obj.List.add(itemObject);
				}
				return 0;
			// A -1 result marks the field number as not belonging to this message.
			default: return -1;
			}
		}
		return -1;
	}
}
