/*
 * Encodes a request built on RequestProtoBuf, placing the inherited BaseRequest as nested field 1
 * and an optional appId string as field 2. Nothing here throws when BaseRequest is null: it is
 * simply left out on write and may stay null after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaAppGetAuthInfoReq extends RequestProtoBuf {
	public String appId;


	// action 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads one field into params[1]
	@Override
	protected final int op(int action, Object... params) throws IOException {
		int len;
		if (action == 0) {
			CodedWriter writer = (CodedWriter) params[0];
			// BaseRequest goes out as a length from its computeSize followed by its own fields, so
			// its writeFields output must be exactly that many bytes.
			if (this.BaseRequest != null) {
				writer.writeMessageLength(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			if (this.appId != null) {
				writer.writeString(2, this.appId);
			}
			return 0;
		} else if (action == 1) {
			// Counts BaseRequest through computeMessageSize of its computeSize, and appId by its
			// string size. With both null the result is 0.
			len = 0 + 0;
			if (this.BaseRequest != null) {
				len += ProtoSizeCalculator.computeMessageSize(1,
						this.BaseRequest.computeSize());
			}
			if (this.appId != null) {
				len += ProtoSizeCalculator.computeStringSize(2, this.appId);
			}
			return len;
		} else if (action == 2) {
			byte[] data = (byte[]) params[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int nextTag = RequestProtoBuf.getNextFieldNumber(reader); nextTag > 0; nextTag = RequestProtoBuf
					.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this,
						nextTag)) {
					reader.skipUnknownField();
				}
			}

			return 0;
		} else if (action == 3) {
			CodedReader reader = (CodedReader) params[0];
			WxaAppGetAuthInfoReq obj = (WxaAppGetAuthInfoReq) params[1];
			int tag = ((Integer) params[2]).intValue();
			switch (tag) {
			case 1:
				// Decodes every entry of the list into a new BaseRequest with its own reader and
				// keeps the last one. With no entries, BaseRequest is not assigned.
				LinkedList data = reader.readBytesList(tag);
				int i = 0;
				for (int j = data.size(); i < j; i++) {
					byte[] value = (byte[]) data.get(i);
					BaseRequest data_is_asm_field = new BaseRequest();
					CodedReader data_is_asm_reader = new CodedReader(value,
							unknownTagHandler);
					boolean data_is_asm_parsing = true;
					while (data_is_asm_parsing) {
						int data_is_asm_tag = RequestProtoBuf
								.getNextFieldNumber(data_is_asm_reader);
						data_is_asm_parsing = data_is_asm_field
								.populateBuilderWithField(data_is_asm_reader,
										data_is_asm_field, data_is_asm_tag);
					}
					obj.BaseRequest = data_is_asm_field;
				}
				return 0;
			case 2:
				obj.appId = reader.readString(tag);
				return 0;
			}

			return -1;
		}

		return -1;
	}

}
