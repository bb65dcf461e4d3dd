/*
 * Holds three optional strings as fields 1 to 3, and encodes, sizes and decodes them through one
 * action-coded dispatcher that writes in field-number order.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WorkerInfo extends BaseProtoBuf {
	public String KfOpenid;
	public String HeadImgUrl;
	public String Nickname;


	// action 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads one field into params[1]
	@Override
	protected final int op(int action, Object... params) throws IOException {
		if (action == 0) {
			CodedWriter writer = (CodedWriter) params[0];
			// Null strings are skipped rather than written, so the fields present on the wire are
			// exactly the non-null ones here.
			if (this.KfOpenid != null) {
				writer.writeString(1, this.KfOpenid);
			}
			if (this.HeadImgUrl != null) {
				writer.writeString(2, this.HeadImgUrl);
			}
			if (this.Nickname != null) {
				writer.writeString(3, this.Nickname);
			}
			return 0;
		} else if (action == 1) {
			// Uses the same null checks as the write branch. The two must stay in step, since this
			// sum is the byte length the writer is expected to produce.
			int len = 0;
			if (this.KfOpenid != null) {
				len += ProtoSizeCalculator
						.computeStringSize(1, this.KfOpenid);
			}
			if (this.HeadImgUrl != null) {
				len += ProtoSizeCalculator.computeStringSize(2,
						this.HeadImgUrl);
			}
			if (this.Nickname != null) {
				len += ProtoSizeCalculator
						.computeStringSize(3, this.Nickname);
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
			WorkerInfo obj = (WorkerInfo) params[1];
			int tag = ((Integer) params[2]).intValue();
			// Maps wire tags back to fields. Any other tag, such as 4, returns -1 and leaves obj
			// untouched.
			switch (tag) {
			case 1:
				obj.KfOpenid = reader.readString(tag);
				return 0;
			case 2:
				obj.HeadImgUrl = reader.readString(tag);
				return 0;
			case 3:
				obj.Nickname = reader.readString(tag);
				return 0;
			default:
				return -1;
			}
		}

		return -1;
	}
}
