/*
 * Pairs a signature string (field 1) with a content string (field 2), both optional, and
 * serializes, sizes or parses them according to the action code passed to op.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxVerifyCodeReqInfo extends BaseProtoBuf {
	public String VerifySignature;
	public String VerifyContent;


	// action 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads one field into params[1]
	@Override
	protected final int op(int action, Object... params) throws IOException {
		int len;
		if (action == 0) {
			CodedWriter writer = (CodedWriter) params[0];
			if (this.VerifySignature != null) {
				writer.writeString(1, this.VerifySignature);
			}
			if (this.VerifyContent != null) {
				writer.writeString(2, this.VerifyContent);
			}
			return 0;
		} else if (action == 1) {
			// Starts from zero and adds a field's size only when that field is non-null, matching
			// the write branch. With both fields null the result is 0, an empty message.
			len = 0 + 0;
			if (this.VerifySignature != null) {
				len += ProtoSizeCalculator.computeStringSize(1,
						this.VerifySignature);
			}
			if (this.VerifyContent != null) {
				len += ProtoSizeCalculator.computeStringSize(2,
						this.VerifyContent);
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

			return 0;
		} else if (action == 3) {
			CodedReader reader = (CodedReader) params[0];
			WxVerifyCodeReqInfo obj = (WxVerifyCodeReqInfo) params[1];
			int tag = ((Integer) params[2]).intValue();
			// There is no default branch: tags other than 1 and 2 fall out of the switch to the -1
			// below, and obj is left as it was.
			switch (tag) {
			case 1:
				obj.VerifySignature = reader.readString(tag);
				return 0;
			case 2:
				obj.VerifyContent = reader.readString(tag);
				return 0;
			}

			return -1;
		}

		return -1;
	}

}
