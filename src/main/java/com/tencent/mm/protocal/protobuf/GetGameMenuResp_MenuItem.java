/*
 * Serializes and parses one menu entry with five optional strings and an int type, extending
 * BaseProtoBuf directly since it carries no BaseRequest or BaseResponse. Fields map to numbers
 * icon_url 1, title 2, type 3, h5_url 4, username 5 and path 6, and writing, sizing and the
 * per-field switch all use that mapping.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetGameMenuResp_MenuItem extends BaseProtoBuf {
	public String h5_url;
	public String icon_url;
	public String path;
	public String title;
	public int type;
	public String username;

	// operation 0 writes the fields, 1 computes the size, 2 parses raw bytes, 3 reads a single field
	@Override
	protected final int op(int operation, Object... args)
			throws IOException {
		int result = 0;
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// Fields are written in number order 1 to 6; strings are skipped when null while type
			// is always written.
			if (this.icon_url != null)
				writer.writeString(1, this.icon_url);
			if (this.title != null)
				writer.writeString(2, this.title);
			writer.writeInt32(3, this.type);
			if (this.h5_url != null)
				writer.writeString(4, this.h5_url);
			if (this.username != null)
				writer.writeString(5, this.username);
			if (this.path != null)
				writer.writeString(6, this.path);
		} else if (operation == 1) {
			int size = 0;
			if (this.icon_url != null) {
				size += ProtoSizeCalculator.computeStringSize(1, this.icon_url);
			}
			if (this.title != null) {
				size += ProtoSizeCalculator.computeStringSize(2, this.title);
			}
			// type is counted unconditionally to match its unconditional write, so even type = 0
			// adds its encoded size.
			size += ProtoSizeCalculator.computeInt32Size(3, this.type);
			if (this.h5_url != null) {
				size += ProtoSizeCalculator.computeStringSize(4, this.h5_url);
			}
			if (this.username != null) {
				size += ProtoSizeCalculator.computeStringSize(5, this.username);
			}
			if (this.path != null) {
				size += ProtoSizeCalculator.computeStringSize(6, this.path);
			}
			result = size;
		} else if (operation == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data,
					this.unknownTagHandler);
			// Same loop as the request and response messages: stop at a field number of 0 or less,
			// and skip fields the populator rejects.
			for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf
					.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.skipUnknownField();
			}
		} else if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			GetGameMenuResp_MenuItem item = (GetGameMenuResp_MenuItem) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			case 1:
				item.icon_url = reader
						.readString(fieldNumber);
				break;
			case 2:
				item.title = reader
						.readString(fieldNumber);
				break;
			// type is read as int32, matching writeInt32.
			case 3:
				item.type = reader
						.readInt32(fieldNumber);
				break;
			case 4:
				item.h5_url = reader
						.readString(fieldNumber);
				break;
			case 5:
				item.username = reader
						.readString(fieldNumber);
				break;
			case 6:
				item.path = reader
						.readString(fieldNumber);
				break;
			// Field numbers outside 1 to 6 return -1.
			default:
				result = -1;
				break;
			}
		} else {
			result = -1;
		}
		return result;
	}
}
