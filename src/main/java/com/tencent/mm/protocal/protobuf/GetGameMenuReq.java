/*
 * Serializes and parses a request of an optional nested BaseRequest (field 1) and an optional
 * string appid (field 2) through the op dispatcher; writing and sizing skip null fields the same
 * way, so an empty request writes nothing and sizes to 0.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetGameMenuReq extends RequestProtoBuf {
	public String appid;

	// operation 0 writes the fields, 1 computes the size, 2 parses raw bytes, 3 reads a single field
	@Override
	protected final int op(int operation, Object... args)
			throws IOException {
		int result = 0;
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (this.BaseRequest != null) {
				writer.writeMessageHeader(1,
						this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			// appid is left off the wire when null.
			if (this.appid != null)
				writer.writeString(2, this.appid);
		} else if (operation == 1) {
			int size = 0;
			if (this.BaseRequest != null) {
				size = size + ProtoSizeCalculator.computeMessageHeaderSize(1,
						this.BaseRequest.computeSize());
			}
			if (this.appid != null) {
				size += ProtoSizeCalculator.computeStringSize(2, this.appid);
			}
			result = size;
		} else if (operation == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data,
					this.unknownTagHandler);
			// Ends when getNextFieldNumber returns 0 or less; rejected fields are skipped.
			for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf
					.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.skipUnknownField();
			}
		} else if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			GetGameMenuReq req = (GetGameMenuReq) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			case 1: {
				LinkedList list = reader.readBytesList(fieldNumber);
				int count = list.size();
				// Each entry overwrites BaseRequest, so the last entry wins.
				for (int index = 0; index < count; index++) {
					byte[] bytes = (byte[]) list.get(index);
					BaseRequest baseRequest = new BaseRequest();
					CodedReader fieldReader = new CodedReader(
							bytes, this.unknownTagHandler);
					// The loop update reads and stores nested fields until
					// populateBuilderWithField returns false.
					for (boolean more = true; more; more = baseRequest
							.populateBuilderWithField(fieldReader,
									baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader))) {
					}
					req.BaseRequest = baseRequest;
				}
				break;
			}
			// appid is read as a string, matching writeString in operation 0.
			case 2:
				req.appid = reader.readString(fieldNumber);
				break;
			// Other field numbers return -1.
			default:
				result = -1;
				break;
			}
		} else {
			// An operation code other than 0 to 3 also returns -1.
			result = -1;
		}
		return result;
	}
}
