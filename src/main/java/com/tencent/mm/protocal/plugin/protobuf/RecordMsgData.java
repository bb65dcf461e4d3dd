/*
 * Encodes a recorded-message payload: a title, a description, a repeated list of FavDataItem
 * messages, a source string, one optional FavNoteInfo and an edit time. Write (0) and size (1)
 * mirror each other field by field, so both branches must change together. Parse (2) clears the
 * item list, then walks the field numbers through populateBuilderWithField and skips any it
 * rejects. Op 3 turns each nested entry into an object by giving it its own reader.
 */
package com.tencent.mm.protocal.plugin.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protocal.protobuf.FavDataItem;
import com.tencent.mm.protocal.protobuf.FavNoteInfo;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RecordMsgData extends BaseProtoBuf {
	public String title;

	public String desc;

	public LinkedList<FavDataItem> items = new LinkedList<FavDataItem>();

	public String favFrom;

	public FavNoteInfo noteInfo;

	public long editTime;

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
			writer.writeMessageList(3, 8, items);
			if (favFrom != null) {
				writer.writeString(4, favFrom);
			}
			if (noteInfo != null) {
				// The nested note is length-prefixed: its header carries noteInfo.computeSize(),
				// so that size must equal what writeFields emits right after it.
				writer.writeMessageHeader(5, noteInfo.computeSize());
				noteInfo.writeFields(writer);
			}
			// editTime is written unconditionally, even when it is 0, while null strings and a
			// null noteInfo are left out.
			writer.writeInt64(6, editTime);
			return 0;

		case 1: // compute serialized size
			int size = 0;
			if (title != null) {
				size += ProtoSizeCalculator.computeStringSize(1, title);
			}
			if (desc != null) {
				size += ProtoSizeCalculator.computeStringSize(2, desc);
			}
			size += ProtoSizeCalculator.computeMessageListSize(3, 8, items);
			if (favFrom != null) {
				size += ProtoSizeCalculator.computeStringSize(4, favFrom);
			}
			if (noteInfo != null) {
				size += ProtoSizeCalculator.computeMessageSize(5, noteInfo.computeSize());
			}
			size += ProtoSizeCalculator.computeInt64Size(6, editTime);
			return size;

		case 2: // parse from bytes
			byte[] data = (byte[]) values[0];
			// Clearing items stops repeated parses from appending to old entries. The scalar
			// fields and noteInfo are not reset, so they keep their earlier values when absent.
			items.clear();
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int tag = BaseProtoBuf.getNextFieldNumber(reader); tag > 0; tag = BaseProtoBuf
					.getNextFieldNumber(reader)) {
				boolean b = super.populateBuilderWithField(reader, this, tag);
				if (!b) {
					reader.skipUnknownField();
				}
			}
			return 0;

		case 3: // read a single field
			reader = (CodedReader) values[0];
			RecordMsgData builderTmpObject = (RecordMsgData) values[1];
			int tag = (Integer) values[2];
			switch (tag) {
			case 1:
				builderTmpObject.title = reader.readString(tag);
				break;

			case 2:
				builderTmpObject.desc = reader.readString(tag);
				break;

			case 3:
				LinkedList itemsList = reader.readBytesList(tag);
				for (int i = 0; i < itemsList.size(); i++) {
					FavDataItem builderTmpItem = new FavDataItem();
					reader = new CodedReader((byte[]) itemsList.get(i), unknownTagHandler);
					for (boolean more = true; more; more = builderTmpItem.populateBuilderWithField(
							reader, builderTmpItem, BaseProtoBuf
									.getNextFieldNumber(reader))) {
					}
					builderTmpObject.items.add(builderTmpItem);
				}
				break;

			case 4:
				builderTmpObject.favFrom = reader.readString(tag);
				break;

			case 5:
				// Field 5 holds a single message but is read as a list. Every entry builds a new
				// FavNoteInfo and overwrites noteInfo, so when the field appears twice, the second
				// copy is kept.
				LinkedList noteInfoList = reader.readBytesList(tag);
				for (int i = 0; i < noteInfoList.size(); i++) {
					FavNoteInfo builderTmpItem = new FavNoteInfo();
					reader = new CodedReader((byte[]) noteInfoList.get(i), unknownTagHandler);
					for (boolean more = true; more; more = builderTmpItem.populateBuilderWithField(
							reader, builderTmpItem, BaseProtoBuf
									.getNextFieldNumber(reader))) {
					}
					builderTmpObject.noteInfo = builderTmpItem;
				}
				break;

			case 6:
				builderTmpObject.editTime = reader.readInt64(tag);
				break;

			default:
				// Unknown field numbers return -1 here; the known cases break out and reach the
				// return 0 below.
				return -1;
			}
			return 0;
		}
		return -1;
	}
}
