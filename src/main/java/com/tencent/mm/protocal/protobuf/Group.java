/*
 * A named group holding a list of MediaObj entries: Name is field 1 and the list is repeated field
 * 2. Op id 0 writes them and id 1 returns their size. Id 2 clears the list, then parses a byte
 * array field by field. Id 3 assigns Name, or decodes each field-2 occurrence and appends it to
 * MediaObjList.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Group extends BaseProtoBuf {
	public String Name;
	public LinkedList<MediaObj> MediaObjList;
	
	public Group() {
		// The list starts out empty rather than null, so id 0, id 1 and id 2 can use it directly.
		MediaObjList = new LinkedList<MediaObj>();
	}
	
	@Override
	protected final int op(int id, Object... args) throws IOException {
		if (id == 0) {
			final CodedWriter output = (CodedWriter) args[0];
			if (Name != null) {
				output.writeString(1, Name);
			}
			output.writeRepeatedMessage(2, 8, MediaObjList);
			
			return 0;
		} else if (id == 1) {
			int size = 0;
			
			if (Name != null) {
				size += ProtoSizeCalculator.computeStringSize(1, Name);
			}
			size += ProtoSizeCalculator.computeRepeatedMessageSize(2, 8, MediaObjList);
			
			return size;
		} else if (id == 2) {
			byte[] data = (byte[]) args[0];
			// Only the list is cleared. Name keeps its old value if the new data has no field 1,
			// while the list always reflects only the data just parsed.
			MediaObjList.clear();

			CodedReader input = new CodedReader(data, unknownTagHandler);

			for (int fieldNumber = getNextFieldNumber(input); fieldNumber > 0; fieldNumber = getNextFieldNumber(input)) {
				if (!super.populateBuilderWithField(input, this, fieldNumber)) {
					input.skipUnknownField();
				}
			}
			return 0;
		} else if (id == 3) {
			CodedReader input = (CodedReader) args[0];
			Group obj = (Group) args[1];
			int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {

			case 1:
				obj.Name = input.readString(fieldNumber);
				return 0;
			case 2:
				// Each occurrence is decoded into a new MediaObj and appended, so three field-2
				// entries in the input yield three list items in the same order.
				LinkedList<byte[]> data2 = input.readRepeatedBytes(fieldNumber);
				int len2 = data2.size();
				for (int n = 0; n < len2; n++) {
					byte[] fieldData = data2.get(n);
					MediaObj itemObject = new MediaObj();
					CodedReader inputForSubObject = new CodedReader(fieldData, unknownTagHandler);
					boolean done = false;
					// Decoding of one item stops the first time populateBuilderWithField returns
					// false for its next field number.
					while (!done) {
						int innerFieldNumber = getNextFieldNumber(inputForSubObject);
						done = !itemObject.populateBuilderWithField(inputForSubObject, itemObject, innerFieldNumber);
					}
					obj.MediaObjList.add(itemObject);
				}
				return 0;
			default: return -1;
			}
		}
		return -1;
	}
}
