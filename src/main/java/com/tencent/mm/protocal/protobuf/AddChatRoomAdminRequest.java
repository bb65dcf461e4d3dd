/*
 * Encodes and decodes a request with a nested BaseRequest (field 1), a required ChatRoomName
 * string (field 2) and a repeated UserNameList of strings (field 3). Writing throws
 * UninitializedMessageException when ChatRoomName is null, and op 2 throws the same exception if
 * no field 2 was parsed. Op 3 appends one name for each occurrence of field 3, so op 2 clears the
 * list before parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AddChatRoomAdminRequest extends RequestProtoBuf {
	public String ChatRoomName;
	/**
	 * The list is initialized non-null, so writing and sizing can pass it straight through even
	 * when no names were set; op 2 clears it before each parse.
	 */
	public LinkedList<String> UserNameList = new LinkedList<>();

	@Override
	protected final int op(int paramInt, Object... args) throws IOException {
		int i = 0;
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			// The required check wraps all of the writing, so nothing reaches the writer when
			// ChatRoomName is missing.
			if (this.ChatRoomName != null) {
				if (this.BaseRequest != null) {
					localCodedWriter.writeMessageSize(1, this.BaseRequest.computeSize());
					this.BaseRequest.writeFields(localCodedWriter);
				}
				if (this.ChatRoomName != null) {
					localCodedWriter.writeString(2, this.ChatRoomName);
				}
				localCodedWriter.writeStringList(3, 1, this.UserNameList);
				return 0;
			}
			throw new UninitializedMessageException("Not all required fields were included: ChatRoomName");
		}
		if (paramInt == 1) {
			if (this.BaseRequest != null) {
				i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
			}
			paramInt = i;
			if (this.ChatRoomName != null) {
				paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.ChatRoomName);
			}
			// Example: with BaseRequest null, ChatRoomName "room" and two names, the size is
			// computeStringSize(2, "room") plus computeStringListSize over both names.
			return paramInt + ProtoSizeCalculator.computeStringListSize(3, 1, this.UserNameList);
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			// Without this clear, parsing into a reused instance would append the new names after
			// the old ones.
			this.UserNameList.clear();
			CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
			for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
				if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
					localCodedReader.skipField();
				}
			}
			if (this.ChatRoomName != null) {
				return 0;
			}
			throw new UninitializedMessageException("Not all required fields were included: ChatRoomName");
		}
		if (paramInt == 3) {
			CodedReader localCodedReader = (CodedReader) args[0];
			AddChatRoomAdminRequest localAddChatRoomAdminRequest = (AddChatRoomAdminRequest) args[1];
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
						BaseRequest localBaseRequest = new BaseRequest();
						localObject = new CodedReader((byte[]) localObject, unknownTagHandler);
						for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField((CodedReader) localObject, localBaseRequest, getNextFieldNumber((CodedReader) localObject))) {
						}
						localAddChatRoomAdminRequest.BaseRequest = localBaseRequest;
					}
					return 0;
				case 2:
					localAddChatRoomAdminRequest.ChatRoomName = localCodedReader.readString(paramInt);
					return 0;
				case 3:
					// Each occurrence of field 3 adds one element in wire order, and duplicates
					// are kept.
					localAddChatRoomAdminRequest.UserNameList.add(localCodedReader.readString(paramInt));
					return 0;
			}
		}
		return -1;
	}
}
