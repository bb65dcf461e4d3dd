/*
 * Holds a record message's title, description, thumbnail path, thumbnail id and card user name,
 * and converts them to and from the wire format through one op dispatcher. Write (0) and size (1)
 * cover the same five fields in the same order, skipping null strings and always including
 * thumbId. Parse (2) reads field numbers from a byte array until none remain, passes each to
 * populateBuilderWithField and skips any it rejects. Op 3 maps field numbers 1 to 5 onto the
 * target object.
 */
package com.tencent.mm.protocal.plugin.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RecordMsgStruct extends BaseProtoBuf {
	public String title;
	public String desc;
	public String thumbPath;
	public int thumbId;
	public String cardUsername;

	@Override
	protected final int op(int op, Object... values) throws IOException {
		switch (op) {
		case 0: // write fields
			CodedWriter writer = (CodedWriter) values[0];
			if (title != null) {
				writer.writeString(1, title);
			}
			if (desc != null) {
				writer.writeString(2, desc);
			}
			if (thumbPath != null) {
				writer.writeString(3, thumbPath);
			}
			// thumbId goes out even when it is 0, matching the unconditional size term in case 1.
			writer.writeInt32(4, thumbId);
			if(cardUsername != null) {
				writer.writeString(5, cardUsername);
			}
			return 0;
		case 1: // compute serialized size
			int size = 0;
			if (title != null) {
				size += ProtoSizeCalculator.computeStringSize(1, title);
			}
			if (desc != null) {
				size += ProtoSizeCalculator.computeStringSize(2, desc);
			}
			if (thumbPath != null) {
				size += ProtoSizeCalculator.computeStringSize(3, thumbPath);
			}
			size += ProtoSizeCalculator.computeInt32Size(4, thumbId);
			if(cardUsername != null) {
				size += ProtoSizeCalculator.computeStringSize(5, cardUsername);
			}
			return size;
		case 2: // parse from bytes
			byte[] data = (byte[]) values[0];
			// No field is cleared first, so a reused instance keeps its previous values for any
			// fields missing from data.
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int tag = BaseProtoBuf.getNextFieldNumber(reader); tag > 0; tag = BaseProtoBuf.getNextFieldNumber(reader)) {
				if(!super.populateBuilderWithField(reader, this, tag)){
					reader.skipUnknownField();
				}
			}
			return 0;
		case 3: // read a single field
			reader = (CodedReader) values[0];
			RecordMsgStruct builderTmpObject = (RecordMsgStruct) values[1];
			int tag = (Integer) values[2];
			switch (tag) {
			case 1:
				builderTmpObject.title = reader.readString(tag); return 0;
			case 2:
				builderTmpObject.desc = reader.readString(tag); return 0;
			case 3:
				builderTmpObject.thumbPath = reader.readString(tag); return 0;
			case 4:
				builderTmpObject.thumbId = reader.readInt32(tag); return 0;
			case 5:
				builderTmpObject.cardUsername = reader.readString(tag); return 0;
			default:
				// Field numbers outside 1 to 5 return -1 and leave the target object untouched.
				return -1;
			}
		}
		return -1;
	}
}
