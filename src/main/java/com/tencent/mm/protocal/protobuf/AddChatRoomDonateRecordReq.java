/*
 * Encodes and decodes a request with a nested BaseRequest (field 1) and four optional strings:
 * ChatRoomName (2), TransID (3), Title (4) and WebUrl (5). Every field is optional, so op 0 writes
 * only the non-null ones in field-number order and op 1 sums their sizes under the same null
 * checks. Op 2 fills this instance from bytes with no required-field check, and op 3 stores one
 * decoded field into the instance given in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AddChatRoomDonateRecordReq extends RequestProtoBuf {
	public String ChatRoomName;
	/**
	 * This is field 4 on the wire; wire order follows the field numbers, not the order of
	 * declarations here.
	 */
	public String Title;
	public String TransID;
	public String WebUrl;

	@Override
	protected final int op(int paramInt, Object... args) throws IOException {
		int i = 0;
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.BaseRequest != null) {
				localCodedWriter.writeMessageSize(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(localCodedWriter);
			}
			if (this.ChatRoomName != null) {
				localCodedWriter.writeString(2, this.ChatRoomName);
			}
			if (this.TransID != null) {
				localCodedWriter.writeString(3, this.TransID);
			}
			if (this.Title != null) {
				localCodedWriter.writeString(4, this.Title);
			}
			if (this.WebUrl != null) {
				localCodedWriter.writeString(5, this.WebUrl);
			}
			return 0;
		}
		if (paramInt == 1) {
			// Op 1 must test the same conditions as op 0, or the reported size would not match the
			// bytes written.
			if (this.BaseRequest != null) {
				i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
			}
			paramInt = i;
			if (this.ChatRoomName != null) {
				paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.ChatRoomName);
			}
			// i and paramInt take turns as the running total, and each step carries the previous
			// total forward when a field is null. Example: with only ChatRoomName and WebUrl set,
			// the size is computeStringSize(2, ChatRoomName) plus computeStringSize(5, WebUrl).
			i = paramInt;
			if (this.TransID != null) {
				i = paramInt + ProtoSizeCalculator.computeStringSize(3, this.TransID);
			}
			paramInt = i;
			if (this.Title != null) {
				paramInt = i + ProtoSizeCalculator.computeStringSize(4, this.Title);
			}
			i = paramInt;
			if (this.WebUrl != null) {
				i = paramInt + ProtoSizeCalculator.computeStringSize(5, this.WebUrl);
			}
			return i;
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
			for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
				if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
					localCodedReader.skipField();
				}
			}
			return 0;
		}
		if (paramInt == 3) {
			CodedReader localCodedReader = (CodedReader) args[0];
			AddChatRoomDonateRecordReq localAddChatRoomDonateRecordReq = (AddChatRoomDonateRecordReq) args[1];
			// The field number arrives boxed in args[2] and is passed as the tag argument to each
			// read call.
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
						localAddChatRoomDonateRecordReq.BaseRequest = localBaseRequest;
					}
					return 0;
				case 2:
					localAddChatRoomDonateRecordReq.ChatRoomName = localCodedReader.readString(paramInt);
					return 0;
				case 3:
					localAddChatRoomDonateRecordReq.TransID = localCodedReader.readString(paramInt);
					return 0;
				case 4:
					localAddChatRoomDonateRecordReq.Title = localCodedReader.readString(paramInt);
					return 0;
				case 5:
					localAddChatRoomDonateRecordReq.WebUrl = localCodedReader.readString(paramInt);
					return 0;
			}
		}
		return -1;
	}
}
