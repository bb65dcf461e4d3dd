/*
 * Holds a reply with a required BaseResponse, a URL string, an error message and an error code,
 * and converts it to and from a tagged binary form through one op dispatcher. Operations 0 and 1
 * visit the same fields under the same null checks, so the size agrees with the bytes written.
 * Operation 2 feeds each field number to populateBuilderWithField, and operation 3 decodes a
 * single field into the reply passed in. Both writing and parsing throw
 * UninitializedMessageException when BaseResponse is absent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetTestCodeDownloadInfoResponse extends ResponseProtoBuf {
	public String download_url;
	public int error_code;
	public String error_msg;

	// operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
	@Override
	protected final int op(int operation, Object... args)
			throws IOException {
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// Checked before any write, so a reply without its required BaseResponse raises an
			// exception rather than producing partial output.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
			}
			if (this.BaseResponse != null) {
				writer.writeMessageSize(1, this.BaseResponse
						.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			if (this.download_url != null) {
				writer.writeString(2, this.download_url);
			}
			if (this.error_msg != null) {
				writer.writeString(3, this.error_msg);
			}
			// error_code is always written, even when zero, while the two strings are left out
			// when null.
			writer.writeInt32(4, this.error_code);
			return 0;
		}
		if (operation == 1) {
			int size = 0;
			if (this.BaseResponse != null)
				size = 0 + ProtoSizeCalculator.computeMessageSize(1,
						this.BaseResponse.computeSize());
			if (this.download_url != null)
				size += ProtoSizeCalculator
						.computeStringSize(2, this.download_url);
			if (this.error_msg != null)
				size += ProtoSizeCalculator.computeStringSize(3, this.error_msg);
			return size
					+ ProtoSizeCalculator.computeInt32Size(4, this.error_code);
		}
		if (operation == 2) {
			byte[] bytes = (byte[]) args[0];
			CodedReader reader = new CodedReader(bytes,
					unknownTagHandler);
			int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
			while (true) {
				// The end of fields is signalled by a number of zero or less; parsing then
				// succeeds only if field 1 was seen.
				if (fieldNumber <= 0) {
					if (this.BaseResponse != null) {
						break;
					}
					throw new UninitializedMessageException(
							"Not all required fields were included: BaseResponse");
				}
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.skipField();
				fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
			}
			return 0;
		}
		if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			GetTestCodeDownloadInfoResponse response = (GetTestCodeDownloadInfoResponse) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			default:
				// Unknown field numbers return -1; known ones fall through to return 0.
				return -1;
			// Decodes every encoded copy of field 1 into a fresh BaseResponse by reading nested
			// fields until populateBuilderWithField returns false; each copy replaces the previous
			// one, so the last one stays.
			case 1: {
				Iterator iterator = reader.readRepeatedBytes(fieldNumber)
						.iterator();
				while (iterator.hasNext()) {
					byte[] nestedBytes = (byte[]) iterator.next();
					BaseResponse baseResponse = new BaseResponse();
					CodedReader nestedReader = new CodedReader(
							nestedBytes, unknownTagHandler);
					boolean more = true;
					while (more)
						more = baseResponse.populateBuilderWithField(
								nestedReader, baseResponse,
								ResponseProtoBuf
										.getNextFieldNumber(nestedReader));
					response.BaseResponse = baseResponse;
				}
				break;
			}
			case 2:
				response.download_url = reader
						.readString(fieldNumber);
				break;
			case 3:
				response.error_msg = reader
						.readString(fieldNumber);
				break;
			case 4:
				response.error_code = reader
						.readInt32(fieldNumber);
				break;
			}
			return 0;
		}
		return -1;
	}
}
