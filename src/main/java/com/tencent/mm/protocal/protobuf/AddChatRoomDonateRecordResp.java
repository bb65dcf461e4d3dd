/*
 * Encodes and decodes a response with a required nested BaseResponse (field 1) and an int32
 * MaxCount (field 2). Op 0 writes both fields only when BaseResponse is present and otherwise
 * throws UninitializedMessageException. Op 2 throws the same exception if BaseResponse is still
 * null after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AddChatRoomDonateRecordResp extends ResponseProtoBuf {
	public int MaxCount;

	@Override
	protected final int op(int paramInt, Object... args) throws IOException {
		int i = 0;
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.BaseResponse != null) {
				localCodedWriter.writeMessageSize(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(localCodedWriter);
				// MaxCount is written inside the check, right after BaseResponse, so both fields
				// go out in field-number order and a value of 0 is still emitted.
				localCodedWriter.writeInt32(2, this.MaxCount);
				return 0;
			}
			throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		}
		if (paramInt == 1) {
			paramInt = i;
			if (this.BaseResponse != null) {
				paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
			}
			// Example: with BaseResponse null, op 1 still returns computeInt32Size(2, MaxCount)
			// instead of throwing.
			return paramInt + ProtoSizeCalculator.computeInt32Size(2, this.MaxCount);
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
			for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
				if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
					localCodedReader.skipField();
				}
			}
			// Only BaseResponse is validated, so if MaxCount is absent it keeps its previous
			// value, which is 0 on a new instance.
			if (this.BaseResponse != null) {
				return 0;
			}
			throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		}
		if (paramInt == 3) {
			CodedReader localCodedReader = (CodedReader) args[0];
			AddChatRoomDonateRecordResp localAddChatRoomDonateRecordResp = (AddChatRoomDonateRecordResp) args[1];
			paramInt = ((Integer) args[2]).intValue();
			LinkedList localLinkedList;
			Object localObject;
			switch (paramInt) {
				default:
					return -1;
				case 1:
					localLinkedList = localCodedReader.readBytesList(paramInt);
					paramInt = localLinkedList.size();
					for (i = 0; i < paramInt; i++) {
						localObject = (byte[]) localLinkedList.get(i);
						BaseResponse localBaseResponse = new BaseResponse();
						localObject = new CodedReader((byte[]) localObject, unknownTagHandler);
						for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField((CodedReader) localObject, localBaseResponse, getNextFieldNumber((CodedReader) localObject))) {
						}
						localAddChatRoomDonateRecordResp.BaseResponse = localBaseResponse;
					}
					return 0;
				case 2:
					// Decoding field 2 does not touch BaseResponse, so the order of fields on the
					// wire does not affect the required check.
					localAddChatRoomDonateRecordResp.MaxCount = localCodedReader.readInt32(paramInt);
					return 0;
			}
		}
		return -1;
	}
}
