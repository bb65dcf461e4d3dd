/*
 * Response with a required nested BaseResponse (field 1) and an int Quota (field 2). Op id 0
 * refuses to write without BaseResponse, and id 1 sizes whatever is present. Id 2 parses a byte
 * array and then insists that field 1 was set, and id 3 rebuilds BaseResponse or assigns Quota.
 * The required check happens only when writing and after a full parse, not while fields are sized
 * or assigned.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GrantBigChatRoomResp extends ResponseProtoBuf {
	public int Quota;
	
	@Override
	protected final int op(int id, Object... args) throws IOException {
		if (id == 0) {
			final CodedWriter output = (CodedWriter) args[0];
			// The check comes before any output, so a missing BaseResponse throws without any
			// bytes being written.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (BaseResponse != null) {
				output.writeLength(1, BaseResponse.computeSize());
				BaseResponse.writeFields(output);
			}
			// Quota is written even when 0, so field 2 always appears in the output.
			output.writeInt32(2, Quota);
			
			return 0;
		} else if (id == 1) {
			int size = 0;
			
			// Sizing does not enforce the required field: with BaseResponse null, this returns
			// only the size of field 2.
			if (BaseResponse != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
			}
			size += ProtoSizeCalculator.computeInt32Size(2, Quota);
			
			return size;
		} else if (id == 2) {
			byte[] data = (byte[]) args[0];

			CodedReader input = new CodedReader(data, unknownTagHandler);

			for (int fieldNumber = getNextFieldNumber(input); fieldNumber > 0; fieldNumber = getNextFieldNumber(input)) {
				if (!super.populateBuilderWithField(input, this, fieldNumber)) {
					input.skipUnknownField();
				}
			}
			// The check runs after the whole input is consumed. Input with no field 1 therefore
			// throws, unless BaseResponse was already set before the parse.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			return 0;
		} else if (id == 3) {
			CodedReader input = (CodedReader) args[0];
			GrantBigChatRoomResp obj = (GrantBigChatRoomResp) args[1];
			int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {

			case 1:
				// Each occurrence of field 1 replaces obj.BaseResponse, so the last one in the
				// input is kept.
				LinkedList<byte[]> data1 = input.readRepeatedBytes(fieldNumber);
				int len1 = data1.size();
				for (int n = 0; n < len1; n++) {
					byte[] fieldData = data1.get(n);
					BaseResponse itemObject = new BaseResponse();
					CodedReader inputForSubObject = new CodedReader(fieldData, unknownTagHandler);
					boolean done = false;
					// The nested response is filled until populateBuilderWithField returns false
					// for its next field number.
					while (!done) {
						int innerFieldNumber = getNextFieldNumber(inputForSubObject);
						done = !itemObject.populateBuilderWithField(inputForSubObject, itemObject, innerFieldNumber);
					}
					obj.BaseResponse = itemObject;
				}
				return 0;
			case 2:
				obj.Quota = input.readInt32(fieldNumber);
				return 0;
			default: return -1;
			}
		}
		return -1;
	}
}
