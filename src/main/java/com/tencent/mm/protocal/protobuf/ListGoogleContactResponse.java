/*
 * Sizes, writes and parses a response with a required BaseResponse at field 1, a Count at field 2
 * and a repeated GoogleContactItem list at field 3. Writing and parsing both reject a null
 * BaseResponse with UninitializedMessageException, but computing the size does not. Tags are read
 * through ResponseProtoBuf.getNextFieldNumber, and nested messages are rebuilt in op 3 from byte
 * arrays.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ListGoogleContactResponse extends ResponseProtoBuf {
	public int Count;
	public LinkedList<GoogleContactItem> List;

	/**
	 * Starting with an empty list keeps the size and write branches free of null handling.
	 */
	public ListGoogleContactResponse() {
		this.List = new LinkedList<GoogleContactItem>();
	}

	// op: 0 = serialize, 1 = compute size, 2 = parse, 3 = read a single field
	@Override
	protected final int op(final int op, Object... objArgs) throws IOException {
		if (op == 1) {
			int computeSize = 0;
			if (this.BaseResponse != null) computeSize += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
			computeSize += ProtoSizeCalculator.computeInt32Size(2, Count);
			// Count and the list are sized separately; Count is taken as set, whatever the list
			// length.
			computeSize += ProtoSizeCalculator.computeListSize(3, 8, List);
			return computeSize;
		} else if (op == 0) {
			CodedWriter writer = (CodedWriter) objArgs[0];
			// Failing here, before any write, means a response without BaseResponse produces no
			// output at all.
			if (this.BaseResponse == null) throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			if (this.BaseResponse != null) {
				// writeFields must emit exactly the number of bytes computeSize reported, since
				// that number is written as the length prefix.
				writer.writeMessageLength(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			writer.writeInt32(2, Count);
			writer.writeList(3, 8, List);
			return 0;
		} else if (op == 2) {
			// Clearing first matters because field 3 entries are appended to whatever the list
			// already holds.
			this.List.clear();
			CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
			BaseProtoBuf message = this;
			int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
			while (fieldNumber > 0) {
				if (!super.populateBuilderWithField(reader, message, fieldNumber)) {
					reader.skipField();
				}
				fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
			}
			// The required check comes after the loop, so BaseResponse may appear anywhere in the
			// input.
			if (this.BaseResponse == null) throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			return 0;
		} else if (op == 3) {
			CodedReader reader = (CodedReader) objArgs[0];
			ListGoogleContactResponse response = (ListGoogleContactResponse) objArgs[1];
			int fieldNumber = ((Integer) objArgs[2]).intValue();
			switch (fieldNumber) {
			case 1:
				LinkedList list = reader.readBytesList(fieldNumber);
				int size = list.size();
				for (int index = 0; index < size; ++index) {
					byte[] bytes = (byte[]) list.get(index);

					// Each byte array yields a new BaseResponse assigned over the last one, so
					// only the final field-1 entry survives.
					BaseResponse baseResponse = new BaseResponse();
					CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
					BaseProtoBuf nestedMessage = baseResponse;
					// reads fields until one is not taken; unknown fields are not skipped here
					boolean populated = true;
					while (populated) {
						populated = baseResponse.populateBuilderWithField(nestedReader, nestedMessage, ResponseProtoBuf.getNextFieldNumber(nestedReader));
					}
					response.BaseResponse = baseResponse;
				}
				return 0;
			case 2:
				response.Count = reader.readInt32(fieldNumber);
				return 0;
			case 3:
				list = reader.readBytesList(fieldNumber);
				size = list.size();
				for (int index = 0; index < size; ++index) {
					byte[] bytes = (byte[]) list.get(index);

					GoogleContactItem item = new GoogleContactItem();
					CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
					BaseProtoBuf nestedMessage = item;
					boolean populated = true;
					while (populated) {
						populated = item.populateBuilderWithField(nestedReader, nestedMessage, ResponseProtoBuf.getNextFieldNumber(nestedReader));
					}
					// Appended one per byte array, in the order the reader returned them.
					response.List.add(item);
				}
				return 0;
			default:
				return -1;
			}
		} else {
			return -1;
		}
	}
	
}
