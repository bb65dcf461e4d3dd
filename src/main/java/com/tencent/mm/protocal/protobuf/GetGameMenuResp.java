/*
 * Serializes and parses a response made of a required BaseResponse (field 1) and a repeated list
 * of GetGameMenuResp_MenuItem entries (field 2). Unlike the single nested field, which each
 * occurrence replaces, menu items are appended, so the list grows with every field-2 entry in the
 * buffer. Parsing clears the list first and throws at the end if BaseResponse was never set.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetGameMenuResp extends ResponseProtoBuf {
	/**
	 * Starts as an empty list, so it is never null unless reassigned; writing and sizing pass it
	 * on without a null check.
	 */
	public LinkedList<GetGameMenuResp_MenuItem> menu_list = new LinkedList<>();

	// operation 0 writes the fields, 1 computes the size, 2 parses raw bytes, 3 reads a single field
	@Override
	protected final int op(int operation, Object... args)
			throws IOException {
		int result = 0;
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
			}
			if (this.BaseResponse != null) {
				writer.writeMessageHeader(1,
						this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			// No null check on the list; sizing passes the same arguments 2 and 8, and the two
			// calls must stay in step.
			writer.writeRepeated(2, 8, this.menu_list);
		} else if (operation == 1) {
			int size = 0;
			if (this.BaseResponse != null) {
				size = size + ProtoSizeCalculator.computeMessageHeaderSize(1,
						this.BaseResponse.computeSize());
			}
			result = size
					+ ProtoSizeCalculator.computeRepeatedSize(2, 8,
							this.menu_list);
		} else if (operation == 2) {
			byte[] data = (byte[]) args[0];
			// Cleared before parsing so that decoding into a reused object does not append to
			// items from a previous parse.
			this.menu_list.clear();
			CodedReader reader = new CodedReader(data,
					this.unknownTagHandler);
			for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf
					.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.skipUnknownField();
			}
			// Checked after the loop, so menu items read before the exception stay in menu_list.
			if (this.BaseResponse == null)
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
		} else if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			GetGameMenuResp resp = (GetGameMenuResp) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			case 1: {
				LinkedList list = reader.readBytesList(fieldNumber);
				int count = list.size();
				for (int index = 0; index < count; index++) {
					byte[] bytes = (byte[]) list.get(index);
					BaseResponse baseResponse = new BaseResponse();
					CodedReader fieldReader = new CodedReader(
							bytes, this.unknownTagHandler);
					for (boolean more = true; more; more = baseResponse
							.populateBuilderWithField(fieldReader,
									baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {
					}
					resp.BaseResponse = baseResponse;
				}
				break;
			}
			case 2: {
				LinkedList list = reader.readBytesList(fieldNumber);
				int count = list.size();
				// Every entry becomes a new item; with three entries the list gains three items in
				// buffer order.
				for (int index = 0; index < count; index++) {
					byte[] bytes = (byte[]) list.get(index);
					GetGameMenuResp_MenuItem item = new GetGameMenuResp_MenuItem();
					CodedReader fieldReader = new CodedReader(bytes,
							this.unknownTagHandler);
					for (boolean more = true; more; more = item
							.populateBuilderWithField(fieldReader,
									item,
									ResponseProtoBuf.getNextFieldNumber(fieldReader))) {
					}
					resp.menu_list.add(item);
				}
				break;
			}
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
