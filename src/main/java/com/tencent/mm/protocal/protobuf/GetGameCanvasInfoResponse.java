/*
 * Serializes and parses a response with a required BaseResponse (field 1) and an optional string
 * RetJson (field 2). A missing BaseResponse makes writing throw up front and parsing throw after
 * the buffer is read, while sizing just counts whatever is present.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetGameCanvasInfoResponse extends ResponseProtoBuf {
	public String RetJson;

	// operation 0 writes the fields, 1 computes the size, 2 parses raw bytes, 3 reads a single field
	@Override
	protected final int op(int operation, Object... args)
			throws IOException {
		int result = 0;
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// Throwing here means nothing is written for an incomplete response.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
			}
			if (this.BaseResponse != null) {
				writer.writeMessageHeader(1,
						this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			// RetJson is omitted when null.
			if (this.RetJson != null)
				writer.writeString(2, this.RetJson);
		} else if (operation == 1) {
			// With BaseResponse and RetJson both null this returns 0, even though operation 0
			// would refuse to write that object.
			int size = 0;
			if (this.BaseResponse != null) {
				size = size + ProtoSizeCalculator.computeMessageHeaderSize(1,
						this.BaseResponse.computeSize());
			}
			if (this.RetJson != null) {
				size += ProtoSizeCalculator.computeStringSize(2, this.RetJson);
			}
			result = size;
		} else if (operation == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data,
					this.unknownTagHandler);
			for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf
					.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.skipUnknownField();
			}
			// Runs after the loop, so any fields already populated, such as RetJson, stay on this
			// object when the exception is thrown.
			if (this.BaseResponse == null)
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
		} else if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			GetGameCanvasInfoResponse response = (GetGameCanvasInfoResponse) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			case 1: {
				LinkedList list = reader.readBytesList(fieldNumber);
				int count = list.size();
				// Each entry replaces BaseResponse; with two entries the second is kept.
				for (int index = 0; index < count; index++) {
					byte[] bytes = (byte[]) list.get(index);
					BaseResponse baseResponse = new BaseResponse();
					CodedReader fieldReader = new CodedReader(
							bytes, this.unknownTagHandler);
					for (boolean more = true; more; more = baseResponse
							.populateBuilderWithField(fieldReader,
									baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {
					}
					response.BaseResponse = baseResponse;
				}
				break;
			}
			// RetJson is read as a plain string; nothing here checks its content.
			case 2:
				response.RetJson = reader
						.readString(fieldNumber);
				break;
			// Any other field number returns -1.
			default:
				result = -1;
				break;
			}
		} else {
			result = -1;
		}
		return result;
	}
}
