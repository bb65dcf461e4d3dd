/*
 * Carries five int fields and one optional string, numbered 1 to 6, and serializes them through an
 * action-coded op method. Field numbers do not follow declaration order: VersionType is field 1
 * and AppVersion is field 2. The tag, not the position, ties each value to its field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaAppBaseInfo extends BaseProtoBuf {
	public int AppVersion;
	public int BackGround;
	public int Scene;
	public String PagePath;
	public int VersionType;
	public int PreScene;


	// action 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads one field into params[1]
	@Override
	protected final int op(int action, Object... params) throws IOException {
		if (action == 0) {
			CodedWriter writer = (CodedWriter) params[0];
			// Int fields are written unconditionally, so a zero value is still emitted. Only
			// PagePath, the one reference field, can be absent.
			writer.writeInt32(1, this.VersionType);
			writer.writeInt32(2, this.AppVersion);
			writer.writeInt32(3, this.Scene);
			if (this.PagePath != null) {
				writer.writeString(4, this.PagePath);
			}
			writer.writeInt32(5, this.BackGround);
			writer.writeInt32(6, this.PreScene);
			return 0;
		} else if (action == 1) {
			// Mirrors the write branch term for term: all five ints always count, and PagePath
			// counts only when non-null.
			int len = 0 + ProtoSizeCalculator.computeInt32Size(1,
					this.VersionType);
			len += ProtoSizeCalculator.computeInt32Size(2, this.AppVersion);
			len += ProtoSizeCalculator.computeInt32Size(3, this.Scene);
			if (this.PagePath != null) {
				len += ProtoSizeCalculator.computeStringSize(4, this.PagePath);
			}
			len += ProtoSizeCalculator.computeInt32Size(5, this.BackGround);
			len += ProtoSizeCalculator.computeInt32Size(6, this.PreScene);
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
			WxaAppBaseInfo obj = (WxaAppBaseInfo) params[1];
			int tag = ((Integer) params[2]).intValue();
			// Each case must assign the same field that the write branch put under that tag.
			// Swapping cases 1 and 2 here, for example, would silently exchange VersionType and
			// AppVersion.
			switch (tag) {
			case 1:
				obj.VersionType = reader.readInt32(tag);
				return 0;
			case 2:
				obj.AppVersion = reader.readInt32(tag);
				return 0;
			case 3:
				obj.Scene = reader.readInt32(tag);
				return 0;
			case 4:
				obj.PagePath = reader.readString(tag);
				return 0;
			case 5:
				obj.BackGround = reader.readInt32(tag);
				return 0;
			case 6:
				obj.PreScene = reader.readInt32(tag);
				return 0;
			default:
				return -1;
			}
		}

		return -1;
	}

}
