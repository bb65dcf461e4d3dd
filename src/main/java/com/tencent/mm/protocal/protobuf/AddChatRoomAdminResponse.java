/*
 * Encodes and decodes a response whose only field is the nested BaseResponse, inherited from
 * ResponseProtoBuf and sent as field 1. The field is required: op 0 throws
 * UninitializedMessageException when it is null, and op 2 throws the same exception when parsing
 * leaves it null. Op 1 simply returns 0 in that case.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AddChatRoomAdminResponse extends ResponseProtoBuf {
	@Override
	protected final int op(int paramInt, Object... args) throws IOException {
		int i = 0;
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.BaseResponse != null) {
				localCodedWriter.writeMessageSize(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(localCodedWriter);
				// This is the only way op 0 returns successfully.
				return 0;
			}
			throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		}
		if (paramInt == 1) {
			paramInt = i;
			if (this.BaseResponse != null) {
				paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
			}
			return paramInt;
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
			// Op 3 below knows no field number except 1 and returns -1 for any other.
			for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
				if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
					localCodedReader.skipField();
				}
			}
			if (this.BaseResponse != null) {
				return 0;
			}
			throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		}
		if (paramInt == 3) {
			CodedReader localCodedReader = (CodedReader) args[0];
			AddChatRoomAdminResponse localAddChatRoomAdminResponse = (AddChatRoomAdminResponse) args[1];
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
						// The nested reader is built over this entry's own byte array, so it
						// cannot run past the entry into the outer message.
						for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField((CodedReader) localObject, localBaseResponse, getNextFieldNumber((CodedReader) localObject))) {
						}
						// When field 1 repeats, every entry is parsed but only the last one is
						// kept.
						localAddChatRoomAdminResponse.BaseResponse = localBaseResponse;
					}
					return 0;
			}
		}
		return -1;
	}
}
