/*
 * Request that carries the inherited BaseRequest as nested field 1 and three strings: sendId,
 * transId and id_sign as fields 2 to 4. Op id 0 writes each non-null field, with the nested
 * request written as a length prefix followed by its fields, and id 1 adds up the matching sizes.
 * Id 2 parses a byte array by field number. Id 3 rebuilds BaseRequest or assigns one of the
 * strings.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class HBBusinessCallbackReq extends RequestProtoBuf {
	public String sendId;
	public String transId;
	public String id_sign;
	
	@Override
	protected final int op(int id, Object... args) throws IOException {
		if (id == 0) {
			final CodedWriter output = (CodedWriter) args[0];
			// A null BaseRequest is simply omitted. This request type, unlike the response types,
			// does not require it.
			if (BaseRequest != null) {

				// The length prefix comes from computeSize, so it must equal what writeFields then
				// emits.
				output.writeLength(1, BaseRequest.computeSize());
				BaseRequest.writeFields(output);
			}
			if (sendId != null) {
				output.writeString(2, sendId);
			}
			if (transId != null) {
				output.writeString(3, transId);
			}
			if (id_sign != null) {
				output.writeString(4, id_sign);
			}
			
			return 0;
		} else if (id == 1) {
			int size = 0;
			
			// This is sized as a nested message, which adds its tag and length prefix on top of
			// BaseRequest.computeSize().
			if (BaseRequest != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			if (sendId != null) {
				size += ProtoSizeCalculator.computeStringSize(2, sendId);
			}
			if (transId != null) {
				size += ProtoSizeCalculator.computeStringSize(3, transId);
			}
			if (id_sign != null) {
				size += ProtoSizeCalculator.computeStringSize(4, id_sign);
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
			HBBusinessCallbackReq obj = (HBBusinessCallbackReq) args[1];
			int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {

			case 1:
				// Every occurrence of field 1 is parsed, and each one replaces obj.BaseRequest, so
				// the last one in the input is kept.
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
				obj.sendId = input.readString(fieldNumber);
				return 0;
			case 3:
				obj.transId = input.readString(fieldNumber);
				return 0;
			case 4:
				obj.id_sign = input.readString(fieldNumber);
				return 0;
			// Field numbers other than 1 to 4 return -1. The parse loop then skips them when
			// populateBuilderWithField reports false.
			default: return -1;
			}
		}
		return -1;
	}
}
