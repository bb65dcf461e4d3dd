/*
 * A response message with a required BaseResponse (field 1), an int message id, a long new message
 * id, a contact count, and a list of ChatContact entries (field 5). Op 0 writes, op 1 sizes, op 2
 * parses bytes into this object, and op 3 decodes one field into args[1]. Both writing and parsing
 * throw UninitializedMessageException when BaseResponse is absent. Sizing simply leaves field 1
 * out in that case.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StatusNotifyResponse
		extends ResponseProtoBuf {
	public int MsgId;
	public long NewMsgId;
	public int ChatContactCount;
	public LinkedList<ChatContact> ChatContactList;

	public StatusNotifyResponse() {
		// The list starts empty, so writing, sizing and parsing can use it directly.
		this.ChatContactList = new LinkedList();
	}

	@Override
	protected final int op(int paramInt, Object... args)
			throws IOException {
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			// The check runs before anything is written, so a missing BaseResponse fails before
			// any of this message's bytes reach the writer.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (this.BaseResponse != null) {
				localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(localCodedWriter);
			}
			localCodedWriter.writeInt(2, this.MsgId);
			localCodedWriter.writeLong(3, this.NewMsgId);
			// ChatContactCount is written independently of ChatContactList, and nothing here keeps
			// the two equal.
			localCodedWriter.writeInt(4, this.ChatContactCount);
			localCodedWriter.writeList(5, 8, this.ChatContactList);
			return 0;
		}
		if (paramInt == 1) {
			paramInt = 0;
			if (this.BaseResponse != null) {
				paramInt = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
			}
			// For example, with BaseResponse set and an empty contact list, the total is the
			// field-1 message size plus the sizes of fields 2, 3 and 4 plus the list size of an
			// empty list.
			return paramInt + ProtoSizeCalculator.computeIntSize(2, this.MsgId) + ProtoSizeCalculator.computeLongSize(3, this.NewMsgId) + ProtoSizeCalculator.computeIntSize(4, this.ChatContactCount) + ProtoSizeCalculator.computeListSize(5, 8, this.ChatContactList);
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			// Clearing first keeps contacts from an earlier parse into this object from mixing
			// with the new ones.
			this.ChatContactList.clear();
			StatusNotifyResponse localStatusNotifyResponse = this;
			CodedReader codedReader = new CodedReader(data, unknownTagHandler);
			for (int i = ResponseProtoBuf.getNextFieldNumber(codedReader); ; i = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
				if (i <= 0) {
					// The check runs only after the input ends, so field 1 may appear anywhere in
					// it. Input without field 1 still fails even if every other field decoded.
					if (this.BaseResponse == null) {
						throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
					}
					return 0;
				}
				if (!super.populateBuilderWithField(codedReader, localStatusNotifyResponse, i)) {
					codedReader.skipUnknownField();
				}
			}
		}
		if (paramInt == 3) {
			CodedReader codedReader = (CodedReader) args[0];
			StatusNotifyResponse localStatusNotifyResponse = (StatusNotifyResponse) args[1];
			paramInt = ((Integer) args[2]).intValue();
			switch (paramInt) {
			default:
				return -1;
			case 1: {
				LinkedList list = codedReader.readMessages(paramInt);
				paramInt = list.size();
				for (int i = 0; i < paramInt; i += 1) {
					byte[] bytes = (byte[]) list.get(i);
					BaseResponse baseResponse = new BaseResponse();
					CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
					for (boolean keepLooping = true; keepLooping; ) {
						int b = ResponseProtoBuf.getNextFieldNumber(codedReader2);
						keepLooping = baseResponse.populateBuilderWithField(codedReader2, baseResponse, b);
					}
					// Each occurrence of field 1 replaces the previous one, so the last
					// BaseResponse wins.
					localStatusNotifyResponse.BaseResponse = baseResponse;
				}

				return 0;
			}
			case 2:
				localStatusNotifyResponse.MsgId = codedReader.readInt(paramInt);
				return 0;
			case 3:
				localStatusNotifyResponse.NewMsgId = codedReader.readLong(paramInt);
				return 0;
			case 4:
				localStatusNotifyResponse.ChatContactCount = codedReader.readInt(paramInt);
				return 0;
			case 5:
			}
			// Only field 5 reaches this block, by falling out of its empty case. Each occurrence
			// is decoded into a new ChatContact and appended in wire order.
			LinkedList list = codedReader.readMessages(paramInt);
			paramInt = list.size();
			for (int i = 0; i < paramInt; i += 1) {
				byte[] bytes = (byte[]) list.get(i);
				ChatContact chatContact = new ChatContact();
				CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
				for (boolean keepLooping = true; keepLooping; ) {
					int b = ResponseProtoBuf.getNextFieldNumber(codedReader2);
					keepLooping = chatContact.populateBuilderWithField(codedReader2, chatContact, b);
				}
				localStatusNotifyResponse.ChatContactList.add(chatContact);
			}
			return 0;
		}
		return -1;
	}
}
