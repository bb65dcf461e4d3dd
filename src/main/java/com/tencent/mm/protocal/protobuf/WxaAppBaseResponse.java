/*
 * Holds an error code (field 1) and an optional error message (field 2), and encodes, sizes or
 * decodes them according to op's action code.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaAppBaseResponse extends BaseProtoBuf {
	public int ErrCode;
	public String ErrMsg;


	// action 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads one field into params[1]
	@Override
	protected final int op(int action, Object... params) throws IOException {
		if (action == 0) {
			CodedWriter writer = (CodedWriter) params[0];
			// ErrCode is written even when it is 0, so the output always holds field 1. ErrMsg is
			// omitted when null.
			writer.writeInt32(1, this.ErrCode);
			if (this.ErrMsg != null) {
				writer.writeString(2, this.ErrMsg);
			}
			return 0;
		} else if (action == 1) {
			// Sums the int field unconditionally and the string only when it is non-null, exactly
			// as the write branch does.
			int len = 0;
			len += ProtoSizeCalculator.computeInt32Size(1, this.ErrCode);
			if (this.ErrMsg != null) {
				len += ProtoSizeCalculator.computeStringSize(2, this.ErrMsg);
			}
			return len;
		} else if (action == 2) {
			byte[] data = (byte[]) params[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int nextTag = getNextFieldNumber(reader); nextTag > 0; nextTag = getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader,
						this, nextTag)) {
					reader.skipUnknownField();
				}
			}

			return 0;
		} else if (action == 3) {
			CodedReader reader = (CodedReader) params[0];
			WxaAppBaseResponse obj = (WxaAppBaseResponse) params[1];
			int tag = ((Integer) params[2]).intValue();
			// Unrecognized tags such as 3 return -1 without touching obj.
			switch (tag) {
			case 1:
				obj.ErrCode = reader.readInt32(tag);
				return 0;
			case 2:
				obj.ErrMsg = reader.readString(tag);
				return 0;
			default:
				return -1;
			}
		}

		return -1;
	}

}
