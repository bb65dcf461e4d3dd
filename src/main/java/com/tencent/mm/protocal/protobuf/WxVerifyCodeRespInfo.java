/*
 * Encodes a response with an optional signature string and a required nested buffer message.
 * VerifyBuff must be non-null both before writing and after parsing, or an
 * UninitializedMessageException is thrown. The nested message is written as a length prefix
 * followed by its own fields, so its computeSize must match what writeFields produces.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxVerifyCodeRespInfo extends BaseProtoBuf {
	public String VerifySignature;
	public SKBuiltinBuffer_t VerifyBuff;


	// action 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads one field into params[1]
	@Override
	protected final int op(int action, Object... params) throws IOException {
		int len;
		if (action == 0) {
			CodedWriter writer = (CodedWriter) params[0];
			// Checked before anything is written, so a missing buffer fails without leaving
			// partial output in the writer.
			if (this.VerifyBuff == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: VerifyBuff");
			}

			if (this.VerifySignature != null) {
				writer.writeString(1, this.VerifySignature);
			}
			if (this.VerifyBuff != null) {
				writer.writeMessageLength(2, this.VerifyBuff.computeSize());
				this.VerifyBuff.writeFields(writer);
			}
			return 0;
		} else if (action == 1) {
			len = 0 + 0;
			if (this.VerifySignature != null) {
				len += ProtoSizeCalculator.computeStringSize(1,
						this.VerifySignature);
			}
			if (this.VerifyBuff != null) {
				len += ProtoSizeCalculator.computeMessageSize(2,
						this.VerifyBuff.computeSize());
			}
			return len;
		} else if (action == 2) {
			byte[] data = (byte[]) params[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int nextTag = BaseProtoBuf.getNextFieldNumber(reader); nextTag > 0; nextTag = BaseProtoBuf
					.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this,
						nextTag)) {
					reader.skipUnknownField();
				}
			}

			// Checked after the tag loop, so field 2 may arrive anywhere in the input. A message
			// that never contains it is still rejected, even if the rest parsed without error.
			if (this.VerifyBuff == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: VerifyBuff");
			}

			return 0;
		} else if (action == 3) {
			CodedReader reader = (CodedReader) params[0];
			WxVerifyCodeRespInfo obj = (WxVerifyCodeRespInfo) params[1];
			int tag = ((Integer) params[2]).intValue();
			switch (tag) {
			case 1:
				obj.VerifySignature = reader.readString(tag);
				return 0;
			case 2:
				// Each byte array in the list is decoded into a fresh SKBuiltinBuffer_t with its
				// own reader, and the field is reassigned on each pass. With two entries, the
				// second one wins; an empty list leaves VerifyBuff unchanged.
				LinkedList data = reader.readBytesList(tag);
				int i = 0;
				for (int j = data.size(); i < j; i++) {
					byte[] value = (byte[]) data.get(i);
					SKBuiltinBuffer_t data_is_asm_field = new SKBuiltinBuffer_t();
					CodedReader data_is_asm_reader = new CodedReader(value,
							unknownTagHandler);
					boolean data_is_asm_parsing = true;
					while (data_is_asm_parsing) {
						int data_is_asm_tag = BaseProtoBuf
								.getNextFieldNumber(data_is_asm_reader);
						data_is_asm_parsing = data_is_asm_field
								.populateBuilderWithField(data_is_asm_reader,
										data_is_asm_field, data_is_asm_tag);
					}
					obj.VerifyBuff = data_is_asm_field;
				}
				return 0;
			}

			return -1;
		}

		return -1;
	}

}
