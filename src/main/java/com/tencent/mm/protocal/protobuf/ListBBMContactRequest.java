/*
 * Sizes, writes and parses a request carrying the inherited BaseRequest as field 1, a count, a
 * repeated list of BBMContactUploadItem as field 3 and three integer flags. Serialization writes
 * BaseRequest as a nested message with a length prefix taken from its own computeSize, so that
 * size must equal what its writeFields emits. Parsing first clears List, then walks the tags. The
 * per-field reads in op 3 decode nested messages from byte arrays into new objects.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ListBBMContactRequest extends RequestProtoBuf {
	public int Count;
	/**
	 * List is created in the constructor so that the size and write branches can pass it on
	 * without a null check; op 2 clears it in place.
	 */
	public LinkedList<BBMContactUploadItem> List;
	public int ContinueFlag;
	public int ClickSource;
	public int Opcode;

	public ListBBMContactRequest() {
		this.List = new LinkedList<BBMContactUploadItem>();
	}

	// op: 0 = serialize, 1 = compute size, 2 = parse, 3 = read a single field
	@Override
	protected final int op(final int op, Object... objArgs) throws IOException {
		if (op == 1) {
			int computeSize = 0;
			// BaseRequest is optional here: when it is null it adds nothing to the size and is not
			// written.
			if (this.BaseRequest != null) computeSize += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
			// Count is sized and written as set; nothing here keeps it equal to List.size().
			computeSize += ProtoSizeCalculator.computeInt32Size(2, Count);
			computeSize += ProtoSizeCalculator.computeListSize(3, 8, List);
			computeSize += ProtoSizeCalculator.computeInt32Size(4, ContinueFlag);
			computeSize += ProtoSizeCalculator.computeInt32Size(5, ClickSource);
			computeSize += ProtoSizeCalculator.computeInt32Size(6, Opcode);
			return computeSize;
		} else if (op == 0) {
			CodedWriter writer = (CodedWriter) objArgs[0];
			if (this.BaseRequest != null) {
				// The length prefix comes from BaseRequest.computeSize, and writeFields must then
				// emit exactly that many bytes so the fields after it are read at the right
				// offsets.
				writer.writeMessageLength(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			writer.writeInt32(2, Count);
			writer.writeList(3, 8, List);
			writer.writeInt32(4, ContinueFlag);
			writer.writeInt32(5, ClickSource);
			writer.writeInt32(6, Opcode);
			return 0;
		} else if (op == 2) {
			// List is cleared first because field 3 entries are appended, not assigned, so entries
			// from an earlier use of this object would otherwise remain.
			this.List.clear();
			CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
			BaseProtoBuf message = this;
			int fieldNumber = getNextFieldNumber(reader);
			while (fieldNumber > 0) {
				if (!super.populateBuilderWithField(reader, message, fieldNumber)) {
					reader.skipField();
				}
				fieldNumber = getNextFieldNumber(reader);
			}
			return 0;
		} else if (op == 3) {
			CodedReader reader = (CodedReader) objArgs[0];
			ListBBMContactRequest request = (ListBBMContactRequest) objArgs[1];
			int fieldNumber = ((Integer) objArgs[2]).intValue();
			switch (fieldNumber) {
			case 1:
				// Each byte array becomes a new BaseRequest, and each one is assigned over the
				// previous one, so with two entries only the second is kept.
				LinkedList list = reader.readBytesList(fieldNumber);
				int size = list.size();
				for (int index = 0; index < size; ++index) {
					byte[] bytes = (byte[]) list.get(index);

					BaseRequest baseRequest = new BaseRequest();
					CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
					BaseProtoBuf nestedMessage = baseRequest;
					// reads fields until one is not taken; unknown fields are not skipped here
					boolean populated = true;
					while (populated) {
						populated = baseRequest.populateBuilderWithField(nestedReader, nestedMessage, getNextFieldNumber(nestedReader));
					}
					request.BaseRequest = baseRequest;
				}
				return 0;
			case 2:
				request.Count = reader.readInt32(fieldNumber);
				return 0;
			case 3:
				list = reader.readBytesList(fieldNumber);
				size = list.size();
				// Items are appended in input order, so three field-3 entries add three items
				// after any already in the list.
				for (int index = 0; index < size; ++index) {
					byte[] bytes = (byte[]) list.get(index);

					BBMContactUploadItem item = new BBMContactUploadItem();
					CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
					BaseProtoBuf nestedMessage = item;
					boolean populated = true;
					while (populated) {
						populated = item.populateBuilderWithField(nestedReader, nestedMessage, getNextFieldNumber(nestedReader));
					}
					request.List.add(item);
				}
				return 0;
			case 4:
				request.ContinueFlag = reader.readInt32(fieldNumber);
				return 0;
			case 5:
				request.ClickSource = reader.readInt32(fieldNumber);
				return 0;
			case 6:
				request.Opcode = reader.readInt32(fieldNumber);
				return 0;
			// Unknown field numbers return -1 so the caller can tell the field was not stored.
			default:
				return -1;
			}
		} else {
			return -1;
		}
	}
	
}
