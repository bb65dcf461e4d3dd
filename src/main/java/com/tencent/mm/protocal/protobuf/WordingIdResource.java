/*
 * Carries four optional string fields, numbered 1 to 4, and converts them to and from a
 * protobuf-style wire form through one dispatcher keyed by an action code. The write, size and
 * per-field read branches must agree on the same field numbers, so a new field needs a branch in
 * each of them.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WordingIdResource extends BaseProtoBuf {
	public String wording_id;
	public String wording;
	public String pinyin;
	public String quanpin;


	// action 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads one field into params[1]
	@Override
	protected final int op(int action, Object... params) throws IOException {
		// Each string is written only when non-null, in field-number order, so a null field is
		// simply absent from the output.
		if (action == 0) {
			CodedWriter writer = (CodedWriter) params[0];
			if (this.wording_id != null) {
				writer.writeString(1, this.wording_id);
			}
			if (this.wording != null) {
				writer.writeString(2, this.wording);
			}
			if (this.pinyin != null) {
				writer.writeString(3, this.pinyin);
			}
			if (this.quanpin != null) {
				writer.writeString(4, this.quanpin);
			}
			return 0;
		} else if (action == 1) {
			// Must count exactly the fields the write branch emits, using the same null checks.
			// Otherwise a caller that sizes first gets a length that disagrees with the bytes
			// written.
			int len = 0;
			if (this.wording_id != null) {
				len += ProtoSizeCalculator.computeStringSize(1,
						this.wording_id);
			}
			if (this.wording != null) {
				len += ProtoSizeCalculator.computeStringSize(2, this.wording);
			}
			if (this.pinyin != null) {
				len += ProtoSizeCalculator.computeStringSize(3, this.pinyin);
			}
			if (this.quanpin != null) {
				len += ProtoSizeCalculator.computeStringSize(4, this.quanpin);
			}
			return len;
		} else if (action == 2) {
			byte[] data = (byte[]) params[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			// Reads tags until getNextFieldNumber returns zero or less. A tag that the base
			// class's populateBuilderWithField does not accept is skipped, so later fields still
			// load.
			for (int nextTag = getNextFieldNumber(reader); nextTag > 0; nextTag = getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader,
						this, nextTag)) {
					reader.skipUnknownField();
				}
			}
			return 0;
		} else if (action == 3) {
			CodedReader reader = (CodedReader) params[0];
			WordingIdResource obj = (WordingIdResource) params[1];
			int tag = ((Integer) params[2]).intValue();
			switch (tag) {
			case 1:
				obj.wording_id = reader.readString(tag);
				return 0;
			case 2:
				obj.wording = reader.readString(tag);
				return 0;
			case 3:
				obj.pinyin = reader.readString(tag);
				return 0;
			case 4:
				obj.quanpin = reader.readString(tag);
				return 0;
			default:
				return -1;
	        }
	    }

	    return -1;
	}
}
