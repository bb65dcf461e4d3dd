/*
 * Request carrying the inherited BaseRequest as nested field 1 and a ToUserName string as field 2.
 * Op id 0 writes the nested request as a length prefix followed by its fields, and id 1 adds the
 * same sizes. Id 2 parses a byte array field by field, and id 3 rebuilds the nested BaseRequest or
 * assigns ToUserName.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GrantBigChatRoomReq extends RequestProtoBuf {
	public String ToUserName;
	
	@Override
	protected final int op(int id, Object... args) throws IOException {
		if (id == 0) {
			final CodedWriter output = (CodedWriter) args[0];
			// BaseRequest comes from RequestProtoBuf. The length written here comes from
			// computeSize, so computeSize has to equal what writeFields emits, or the bytes after
			// it would be read out of step.
			if (BaseRequest != null) {
				output.writeLength(1, BaseRequest.computeSize());
				BaseRequest.writeFields(output);
			}
			if (ToUserName != null) {
				output.writeString(2, ToUserName);
			}
			
			return 0;
		} else if (id == 1) {
			int size = 0;
			
			if (BaseRequest != null) {
				// Field 1 is sized as a nested message, which adds its tag and length prefix to
				// BaseRequest.computeSize(). This matches the writeLength-plus-fields form used by
				// id 0.
				size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			if (ToUserName != null) {
				size += ProtoSizeCalculator.computeStringSize(2, ToUserName);
			}
			
			return size;
		} else if (id == 2) {
			byte[] data = (byte[]) args[0];

			CodedReader input = new CodedReader(data, unknownTagHandler);

			for (int fieldNumber = getNextFieldNumber(input); fieldNumber > 0; fieldNumber = getNextFieldNumber(input)) {
				if (!super.populateBuilderWithField(input, this, fieldNumber)) {
					input.skipUnknownField();
				}
			}
			return 0;
		} else if (id == 3) {
			CodedReader input = (CodedReader) args[0];
			GrantBigChatRoomReq obj = (GrantBigChatRoomReq) args[1];
			int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {

			case 1:
				// Every occurrence of field 1 is decoded, and each one replaces obj.BaseRequest.
				// With two field-1 entries in the input, the second is the one kept.
				LinkedList<byte[]> data1 = input.readRepeatedBytes(fieldNumber);
				int len1 = data1.size();
				for (int n = 0; n < len1; n++) {
					byte[] fieldData = data1.get(n);
					BaseRequest itemObject = new BaseRequest();
					CodedReader inputForSubObject = new CodedReader(fieldData, unknownTagHandler);
					boolean done = false;
					// The nested request is filled until populateBuilderWithField returns false
					// for its next field number.
					while (!done) {
						int innerFieldNumber = getNextFieldNumber(inputForSubObject);
						done = !itemObject.populateBuilderWithField(inputForSubObject, itemObject, innerFieldNumber);
					}
					obj.BaseRequest = itemObject;
				}
				return 0;
			case 2:
				obj.ToUserName = input.readString(fieldNumber);
				return 0;
			// A -1 result marks the field number as not belonging to this message.
			default: return -1;
			}
		}
		return -1;
	}
}
