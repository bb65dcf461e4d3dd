/*
 * Serializes a login-check response built on ResponseProtoBuf. Its inherited BaseResponse becomes
 * field 1 and is required, alongside optional nested and string fields and an int that is always
 * written. Writing without BaseResponse, or parsing input that never supplies it, throws
 * UninitializedMessageException. Nested messages go out as a length from their computeSize
 * followed by their own fields, and come back by decoding each length-delimited entry with a
 * separate reader.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaAppCheckLoginResponse extends ResponseProtoBuf {
	public WxaAppBaseResponse wxaAppBaseResponse;
	public int lifeSpan;
	public String openId;
	public String signature;


	// action 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads one field into params[1]
	@Override
	protected final int op(int action, Object... params) throws IOException {
		if (action == 0) {
			CodedWriter writer = (CodedWriter) params[0];
			// The required check runs before any bytes are written, so a failure leaves the writer
			// untouched by this message.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
			}

			if (this.BaseResponse != null) {
				writer.writeMessageLength(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			if (this.wxaAppBaseResponse != null) {
				writer.writeMessageLength(2, this.wxaAppBaseResponse
						.computeSize());
				this.wxaAppBaseResponse.writeFields(writer);
			}
			if (this.openId != null) {
				writer.writeString(3, this.openId);
			}
			if (this.signature != null) {
				writer.writeString(4, this.signature);
			}
			// lifeSpan is written last and unconditionally, even when it is 0, though it is
			// declared second; its position follows its field number.
			writer.writeInt32(5, this.lifeSpan);
			return 0;
		} else if (action == 1) {
			// Pairs computeMessageSize with the same computeSize the write branch passes to
			// writeMessageLength, so both branches agree on each nested message.
			int len2 = 0 + 0;
			if (this.BaseResponse != null) {
				len2 += ProtoSizeCalculator.computeMessageSize(1,
						this.BaseResponse.computeSize());
			}
			if (this.wxaAppBaseResponse != null) {
				len2 += ProtoSizeCalculator.computeMessageSize(2,
						this.wxaAppBaseResponse.computeSize());
			}
			if (this.openId != null) {
				len2 += ProtoSizeCalculator.computeStringSize(3, this.openId);
			}
			if (this.signature != null) {
				len2 += ProtoSizeCalculator.computeStringSize(4,
						this.signature);
			}
			len2 += ProtoSizeCalculator.computeInt32Size(5, this.lifeSpan);
			return len2;
		} else if (action == 2) {
			byte[] data = (byte[]) params[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int nextTag = ResponseProtoBuf.getNextFieldNumber(reader); nextTag > 0; nextTag = ResponseProtoBuf
					.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this,
						nextTag)) {
					reader.skipUnknownField();
				}
			}

			// A missing BaseResponse is detected only after all tags are consumed, so it may
			// appear at any position in the input.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
			}

			return 0;
		} else if (action == 3) {
			CodedReader reader = (CodedReader) params[0];
			WxaAppCheckLoginResponse obj = (WxaAppCheckLoginResponse) params[1];
			int tag = ((Integer) params[2]).intValue();
			switch (tag) {
			case 1:
				// Every entry in the list is parsed into a new BaseResponse and assigned in turn,
				// leaving the last entry in place. The inner loop feeds the nested reader to
				// populateBuilderWithField until that call returns false.
				LinkedList data = reader.readBytesList(tag);
				int i = 0;
				for (int j = data.size(); i < j; i++) {
					byte[] value = (byte[]) data.get(i);
					BaseResponse data_is_asm_field = new BaseResponse();
					CodedReader data_is_asm_reader = new CodedReader(value,
							unknownTagHandler);
					boolean data_is_asm_parsing = true;
					while (data_is_asm_parsing) {
						int data_is_asm_tag = ResponseProtoBuf
								.getNextFieldNumber(data_is_asm_reader);
						data_is_asm_parsing = data_is_asm_field
								.populateBuilderWithField(data_is_asm_reader,
										data_is_asm_field, data_is_asm_tag);
					}
					obj.BaseResponse = data_is_asm_field;
				}
				return 0;
			case 2:
				// Decodes the same way as field 1, building a WxaAppBaseResponse from each entry.
				// If the list is empty, the field keeps its previous value.
				LinkedList data2 = reader.readBytesList(tag);
				int i2 = 0;
				for (int j2 = data2.size(); i2 < j2; i2++) {
					byte[] value2 = (byte[]) data2.get(i2);
					WxaAppBaseResponse data_is_asm_field2 = new WxaAppBaseResponse();
					CodedReader data_is_asm_reader2 = new CodedReader(value2,
							unknownTagHandler);
					boolean data_is_asm_parsing2 = true;
					while (data_is_asm_parsing2) {
						int data_is_asm_tag2 = ResponseProtoBuf
								.getNextFieldNumber(data_is_asm_reader2);
						data_is_asm_parsing2 = data_is_asm_field2
								.populateBuilderWithField(data_is_asm_reader2,
										data_is_asm_field2, data_is_asm_tag2);
					}
					obj.wxaAppBaseResponse = data_is_asm_field2;
				}
				return 0;
			case 3:
				obj.openId = reader.readString(tag);
				return 0;
			case 4:
				obj.signature = reader.readString(tag);
				return 0;
			case 5:
				obj.lifeSpan = reader.readInt32(tag);
				return 0;
			}

			return -1;
		}

		return -1;
	}

}
