/*
 * Holds a response made of a required BaseResponse, a PrepareId string, an integer RetCode and a
 * RetMsg string, and converts it to and from the protobuf wire form through op. Operation 0 writes
 * the fields, 1 adds up their encoded size, 2 parses a byte array field by field, and 3 stores one
 * identified field into the given object. BaseResponse is enforced on write and after a full
 * parse: both throw UninitializedMessageException when it is null. Operations 1 and 3 do not check
 * it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SubmitMallFreeOrderResponse extends ResponseProtoBuf {
	public String PrepareId;
	public int RetCode;
	public String RetMsg;

	@Override
	protected final int op(int operation, Object... args) throws IOException {
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// Checked before anything is written, so a missing BaseResponse leaves the writer
			// untouched.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}

			if (this.BaseResponse != null) {
				writer.writeMessageLength(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}

			if (this.PrepareId != null) {
				writer.writeString(2, this.PrepareId);
			}

			// RetCode is a primitive, so it is always written; an unset value goes out as 0.
			writer.writeInt32(3, this.RetCode);
			if (this.RetMsg != null) {
				writer.writeString(4, this.RetMsg);
			}

			return 0;
		} else {
			int value = 0;
			if (operation == 1) {
				if (this.BaseResponse != null) {
					value += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
				}

				if (this.PrepareId != null) {
					value += ProtoSizeCalculator.computeStringSize(2, this.PrepareId);
				}

				// Counted every time, to match op 0, which always writes RetCode.
				value += ProtoSizeCalculator.computeInt32Size(3, this.RetCode);
				if (this.RetMsg != null) {
					value += ProtoSizeCalculator.computeStringSize(4, this.RetMsg);
				}
				return value;
			} else if (operation == 2) {
				byte[] buffer = (byte[]) args[0];
				CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
				boolean aFailure;
				int nextFieldNumber;
				for (nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
					aFailure = super.populateBuilderWithField(reader, this, nextFieldNumber);
					if (!aFailure) {
						reader.skipField();
					}
				}

				// Checked only after the loop, so BaseResponse may appear anywhere in the buffer.
				// If none was read, parsing throws even though other fields have already been
				// stored on this object.
				if (this.BaseResponse == null) {
					throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
				} else {
					return 0;
				}
			} else if (operation == 3) {
				CodedReader reader = (CodedReader) args[0];
				SubmitMallFreeOrderResponse obj = (SubmitMallFreeOrderResponse) args[1];
				int tag = ((Integer) args[2]).intValue();
				LinkedList list;
				switch (tag) {
				case 1:
					list = reader.readBytesList(tag);
					int i = 0;

					// Every chunk builds a new BaseResponse, read until populateBuilderWithField
					// returns false; the last chunk wins.
					for (int j = list.size(); i < j; ++i) {
						byte[] data = (byte[]) list.get(i);
						BaseResponse localObj = new BaseResponse();
						CodedReader localReader = new CodedReader(data, this.unknownTagHandler);

						boolean rt = true;
						while (rt) {
							rt = localObj.populateBuilderWithField(localReader, localObj, ResponseProtoBuf.getNextFieldNumber(localReader));
						}
						obj.BaseResponse = localObj;
					}

					return 0;
				case 2:
					obj.PrepareId = reader.readString(tag);
					return 0;
				case 3:
					// A repeated field 3 overwrites RetCode, so the last value read is kept.
					obj.RetCode = reader.readInt32(tag);
					return 0;
				case 4:
					obj.RetMsg = reader.readString(tag);
					return 0;
				}

				// Tags other than 1 to 4 return -1.
				return -1;
			} else {
				return -1;
			}
		}
	}
}
