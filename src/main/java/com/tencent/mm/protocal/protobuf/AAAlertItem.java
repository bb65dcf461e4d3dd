/*
 * Carries a flag, a message wording, the wording of a left and a right button, and the right
 * button's URL, all encoded with the shared op dispatcher. Write (0) emits the flag
 * unconditionally and each string only when it is non-null; size (1) adds up exactly the same
 * terms, so the two stay consistent. Parse (2) builds a reader over the byte array, feeds every
 * field number to populateBuilderWithField and skips rejected ones. Op 3 assigns fields 1 to 5
 * straight from the reader.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAAlertItem  extends BaseProtoBuf {
	public int flag;
	public String wording;
	public String left_button_wording;
	public String right_button_wording;
	public String right_button_url;

	@Override
	protected final int op(int op, Object... values) throws IOException {
		switch (op) {
		case 0: // write fields
			CodedWriter writer = (CodedWriter) values[0];
			writer.writeInt32(1, flag);
			if (wording != null) {writer.writeString(2, wording);}
			if (left_button_wording != null) {writer.writeString(3, left_button_wording);}
			if (right_button_wording != null) {writer.writeString(4, right_button_wording);}
			if (right_button_url != null) {writer.writeString(5, right_button_url);}
			return 0;
		case 1: // compute serialized size
			int size = 0;
			// This sum must cover exactly what case 0 writes, term for term. A field added to only
			// one branch makes the reported size differ from the bytes produced.
			size += ProtoSizeCalculator.computeInt32Size(1, flag);
			if (wording != null) {size += ProtoSizeCalculator.computeStringSize(2, wording);}
			if (left_button_wording != null) {size += ProtoSizeCalculator.computeStringSize(3, left_button_wording);}
			if (right_button_wording != null) {size += ProtoSizeCalculator.computeStringSize(4, right_button_wording);}
			if (right_button_url != null) {size += ProtoSizeCalculator.computeStringSize(5, right_button_url);}
			return size;
		case 2: // parse from bytes
			byte[] data = (byte[]) values[0];
				
			// Nothing is reset before the loop, so fields absent from data keep whatever value the
			// object already had.
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int tag = BaseProtoBuf.getNextFieldNumber(reader); tag > 0; tag = BaseProtoBuf.getNextFieldNumber(reader)) {
				if(!super.populateBuilderWithField(reader, this, tag)){
					reader.skipUnknownField();
				}	
			}
			return 0;
		case 3: // read a single field
			reader = (CodedReader) values[0];
			AAAlertItem builderTmpObject = (AAAlertItem) values[1];
			int tag = (Integer) values[2];
			switch (tag) {
			case 1: builderTmpObject.flag = reader.readInt32(tag); return 0;
			case 2: builderTmpObject.wording = reader.readString(tag); return 0;
			case 3: builderTmpObject.left_button_wording = reader.readString(tag); return 0;
			case 4: builderTmpObject.right_button_wording = reader.readString(tag); return 0;
			case 5: builderTmpObject.right_button_url = reader.readString(tag); return 0;
			}			
		}
		// Any op other than 0 to 3, and any field number other than 1 to 5, ends here with -1,
		// since the inner switch has no default.
		return -1;
	}
}
