/*
 * Converts an alert record (an id, a title, a message and a list of nested GlobalAlertBtn
 * messages) to and from the wire format through a single op dispatcher. Op 0 writes the fields, op
 * 1 computes the encoded size, op 2 parses a byte array, and op 3 decodes one field by its number.
 * Parsing walks the field numbers, hands each to the inherited populateBuilderWithField, and skips
 * any field it rejects.
 */
package com.tencent.mm.protocal.plugin.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GlobalAlertStruct  extends BaseProtoBuf {
	public int id;
	public String title;
	public String msg;
	public LinkedList<GlobalAlertBtn> btnList = new LinkedList<GlobalAlertBtn>();
	
	@Override
	protected final int op(int op, Object... values) throws IOException {
		switch (op) {
		case 0: // write fields
			CodedWriter writer = (CodedWriter) values[0];
			writer.writeInt32(1, id);
			if (title != null) {writer.writeString(2, title);}
			if (msg != null) {writer.writeString(3, msg);}
			// The list goes out under field 4 with the same arguments as the size path below. Keep
			// the two matched, or the computed size will disagree with the bytes written.
			writer.writeMessageList(4, 8, btnList);
			return 0;
		case 1: // compute serialized size
			int size = 0;
			size += ProtoSizeCalculator.computeInt32Size(1, id);
			if (title != null) {size += ProtoSizeCalculator.computeStringSize(2, title);}
			if (msg != null) {size += ProtoSizeCalculator.computeStringSize(3, msg);}
			size += ProtoSizeCalculator.computeMessageListSize(4, 8, btnList);
			return size;
		case 2: // parse from bytes
			byte[] data = (byte[]) values[0];
			// Only the list is cleared before parsing, so a reused object does not pile up old
			// buttons. The id, title and msg fields keep their earlier values when the data lacks
			// them.
			btnList.clear();
				
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int tag = BaseProtoBuf.getNextFieldNumber(reader); tag > 0; tag = BaseProtoBuf.getNextFieldNumber(reader)) {
				if(!super.populateBuilderWithField(reader, this, tag)){
					reader.skipUnknownField();
				}	
			}
			return 0;
		case 3: // read a single field
			reader = (CodedReader) values[0];
			GlobalAlertStruct builderTmpObject = (GlobalAlertStruct) values[1];
			int tag = (Integer) values[2];
			switch (tag) {
			case 1: builderTmpObject.id = reader.readInt32(tag); return 0;
			case 2: builderTmpObject.title = reader.readString(tag); return 0;
			case 3: builderTmpObject.msg = reader.readString(tag); return 0;
			case 4:
				// Each field-4 entry arrives as its own byte array. Each one gets a fresh reader
				// and a new GlobalAlertBtn, which is filled field by field until
				// populateBuilderWithField returns false and is then appended.
				LinkedList btnListList = reader.readBytesList(tag);
				for (int i = 0; i < btnListList.size(); i++) {
					GlobalAlertBtn builderTmpItem = new GlobalAlertBtn();
					reader = new CodedReader((byte[]) btnListList.get(i), unknownTagHandler);
					for (boolean more = true; more; more = builderTmpItem.populateBuilderWithField(reader, builderTmpItem, BaseProtoBuf.getNextFieldNumber(reader))) {
					}
					builderTmpObject.btnList.add(builderTmpItem);
				}
				return 0;
			}			
		}
		// Reached for any unknown op and, because the inner switch has no default, for any field
		// number other than 1 to 4.
		return -1;
	}
}
