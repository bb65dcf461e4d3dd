/*
 * Serializes and parses a request holding the optional nested BaseRequest (field 1) and three
 * optional strings AppId, ShareType and UserInfo (fields 2 to 4) through the op dispatcher. Every
 * field is null-checked in both writing and sizing, so an all-null request writes nothing and
 * sizes to 0; parsing only sets the fields it finds.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetGameCanvasInfoRequest extends RequestProtoBuf {
	public String AppId;
	public String ShareType;
	public String UserInfo;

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
			// Strings are written in field order 2, 3, 4 and each is skipped when null, so null
			// and absent look the same on the wire.
			if (this.AppId != null)
				writer.writeString(2, this.AppId);
			if (this.ShareType != null)
				writer.writeString(3, this.ShareType);
			if (this.UserInfo != null)
				writer.writeString(4, this.UserInfo);
		} else if (operation == 1) {
			// Each term here pairs with a write in operation 0; changing one without the other
			// would make the reported size disagree with the bytes written.
			int size = 0;
			if (this.BaseRequest != null) {
				size = size + ProtoSizeCalculator.computeMessageHeaderSize(1,
						this.BaseRequest.computeSize());
			}
			if (this.AppId != null) {
				size += ProtoSizeCalculator.computeStringSize(2, this.AppId);
			}
			if (this.ShareType != null) {
				size += ProtoSizeCalculator.computeStringSize(3, this.ShareType);
			}
			if (this.UserInfo != null) {
				size += ProtoSizeCalculator.computeStringSize(4, this.UserInfo);
			}
			result = size;
		} else if (operation == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data,
					this.unknownTagHandler);
			// Unrecognized fields are passed to skipUnknownField so later known fields are still
			// read.
			for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf
					.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.skipUnknownField();
			}
		} else if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			GetGameCanvasInfoRequest request = (GetGameCanvasInfoRequest) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			case 1: {
				LinkedList list = reader.readBytesList(fieldNumber);
				int count = list.size();
				// Every entry replaces BaseRequest; only the last survives.
				for (int index = 0; index < count; index++) {
					byte[] bytes = (byte[]) list.get(index);
					BaseRequest baseRequest = new BaseRequest();
					CodedReader fieldReader = new CodedReader(
							bytes, this.unknownTagHandler);
					for (boolean more = true; more; more = baseRequest
							.populateBuilderWithField(fieldReader,
									baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader))) {
					}
					request.BaseRequest = baseRequest;
				}
				break;
			}
			case 2:
				request.AppId = reader
						.readString(fieldNumber);
				break;
			case 3:
				request.ShareType = reader
						.readString(fieldNumber);
				break;
			case 4:
				request.UserInfo = reader
						.readString(fieldNumber);
				break;
			// Any field number other than 1 to 4 yields -1.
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
