/*
 * Encodes and decodes the SMS-send response through op: action 0 writes, 1 sizes, 2 parses bytes
 * and 3 stores one field into the given instance. BaseResponse is required. Writing throws
 * UninitializedMessageException before any byte is written if it is null, and parsing throws the
 * same after all fields are read if it never arrived. auth_base_response and verify_token are
 * optional and are left out when null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SendSmsResp extends ResponseProtoBuf {
	public AuthorizeUserIDBaseResponse auth_base_response;
	public String verify_token;

	@Override
	protected final int op(int action, Object... args)
			throws IOException {
		int result = 0;
		if (action == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// The check runs first, so no partial output reaches the writer.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
			}
			if (this.BaseResponse != null) {
				writer.writeMessageHeader(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			if (this.auth_base_response != null) {
				writer.writeMessageHeader(2, this.auth_base_response.computeSize());
				this.auth_base_response.writeFields(writer);
			}
			if (this.verify_token != null) {
				writer.writeString(3, this.verify_token);
			}
			return 0;
		}
		if (action == 1) {
			int size = 0;
			// Sizing keeps the null guard and does not throw, so an incomplete response can still
			// be measured. Each set field adds its encoded size to the running total.
			if (this.BaseResponse != null) {
				size = 0 + ProtoSizeCalculator.computeMessageSize(1,
						this.BaseResponse.computeSize());
			}
			result = size;
			if (this.auth_base_response != null) {
				result = size
						+ ProtoSizeCalculator.computeMessageSize(2,
								this.auth_base_response.computeSize());
			}
			size = result;
			if (this.verify_token != null) {
				size = result
						+ ProtoSizeCalculator.computeStringSize(3,
								this.verify_token);
			}
			return size;
		}
		if (action == 2) {
			byte[] bytes = (byte[]) args[0];
			CodedReader reader = new CodedReader(bytes,
					this.unknownTagHandler);
			// Loops until getNextFieldNumber yields zero or less. Unhandled numbers are skipped
			// instead of failing the parse.
			for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf
					.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this,
						fieldNumber)) {
					reader.skipUnknownField();
				}
			}
			// Checked only after the whole buffer is read, since field 1 may appear anywhere in
			// it.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
			}
			return 0;
		}
		if (action == 3) {
			CodedReader reader = (CodedReader) args[0];
			SendSmsResp resp = (SendSmsResp) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			default:
				return -1;
			case 1: {
				// Every field-1 chunk is parsed into its own BaseResponse, and the assignment
				// keeps the last one.
				LinkedList list = reader.readMessages(fieldNumber);
				int count = list.size();
				for (int index = 0; index < count; index++) {
					byte[] bytes = (byte[]) list.get(index);
					BaseResponse response = new BaseResponse();
					CodedReader messageReader = new CodedReader(bytes,
							this.unknownTagHandler);
					// populate the nested message until no field is left
					for (boolean more = true; more; more = response.populateBuilderWithField(messageReader, response,
							ResponseProtoBuf.getNextFieldNumber(messageReader))) {
					}
					resp.BaseResponse = response;
				}
				return 0;
			}
			case 2: {
				LinkedList list = reader.readMessages(fieldNumber);
				int count = list.size();
				for (int index = 0; index < count; index++) {
					byte[] bytes = (byte[]) list.get(index);
					// Field 2 is decoded the same way as field 1, with the same unknownTagHandler,
					// but into an AuthorizeUserIDBaseResponse.
					AuthorizeUserIDBaseResponse response = new AuthorizeUserIDBaseResponse();
					CodedReader messageReader = new CodedReader(bytes,
							this.unknownTagHandler);
					for (boolean more = true; more; more = response.populateBuilderWithField(messageReader, response,
							ResponseProtoBuf.getNextFieldNumber(messageReader))) {
					}
					resp.auth_base_response = response;
				}
				return 0;
			}
			case 3:
				resp.verify_token = reader
						.readString(fieldNumber);
				return 0;
			}
		}
		// Unknown action codes return -1.
		return -1;
	}
}
