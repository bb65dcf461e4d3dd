/*
 * Sizes, writes and parses a request with an optional BaseRequest as field 1, Count, a repeated
 * list of GoogleContactUploadItem as field 3, and ContinueFlag and ClickSource as fields 4 and 5.
 * The size branch and the write branch include the same fields in the same order. The nested
 * BaseRequest length written before its fields comes from its computeSize. Parsing clears List,
 * then walks the tags, skipping any field that the populate step declines.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * Request message carrying the inherited BaseRequest, a count, a repeated GoogleContactUploadItem
 * list and two integer flags.
 */
public class ListGoogleContactRequest extends RequestProtoBuf {
	public int Count;
	public LinkedList<GoogleContactUploadItem> List;
	public int ContinueFlag;
	public int ClickSource;

	public ListGoogleContactRequest() {
		// List is allocated here so that op 1 and op 0 can use it directly; parsing clears it
		// rather than replacing it.
		this.List = new LinkedList<GoogleContactUploadItem>();
	}

	// op: 0 = serialize, 1 = compute size, 2 = parse, 3 = read a single field
	@Override
	protected final int op(final int op, Object... objArgs) throws IOException {
		if (op == 1) {
			int computeSize = 0;
			// A null BaseRequest adds no bytes to the size and is also skipped when writing, so
			// the two branches stay in step.
			if (this.BaseRequest != null) computeSize += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
			computeSize += ProtoSizeCalculator.computeInt32Size(2, Count);
			computeSize += ProtoSizeCalculator.computeListSize(3, 8, List);
			computeSize += ProtoSizeCalculator.computeInt32Size(4, ContinueFlag);
			computeSize += ProtoSizeCalculator.computeInt32Size(5, ClickSource);
			return computeSize;
		} else if (op == 0) {
			CodedWriter writer = (CodedWriter) objArgs[0];
			if (this.BaseRequest != null) {
				// The prefix must equal the byte count that writeFields produces, or the reader
				// would misplace every field that follows.
				writer.writeMessageLength(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			writer.writeInt32(2, Count);
			writer.writeList(3, 8, List);
			writer.writeInt32(4, ContinueFlag);
			writer.writeInt32(5, ClickSource);
			return 0;
		} else if (op == 2) {
			// Field 3 values are appended, so the list is emptied before parsing to keep entries
			// from an earlier use out of the result.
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
			ListGoogleContactRequest request = (ListGoogleContactRequest) objArgs[1];
			int fieldNumber = ((Integer) objArgs[2]).intValue();
			switch (fieldNumber) {
			case 1:
				// Every byte array in the list is decoded into a fresh BaseRequest that overwrites
				// the previous one; with three entries, only the third is kept.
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
				// Each nested item is decoded from its own byte array and appended, so the list
				// order follows the input order.
				for (int index = 0; index < size; ++index) {
					byte[] bytes = (byte[]) list.get(index);

					GoogleContactUploadItem item = new GoogleContactUploadItem();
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
			// Numbers other than 1 to 5 return -1, marking the field as not stored.
			default:
				return -1;
			}
		} else {
			return -1;
		}
	}
	
}
