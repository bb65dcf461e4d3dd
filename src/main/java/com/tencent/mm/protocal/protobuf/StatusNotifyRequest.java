/*
 * A request message carrying a BaseRequest (field 1), a code, sender and receiver names, a client
 * message id, an unread-chat count with its list of StatusNotifyUnreadChat entries, a single
 * StatusNotifyFunction, and an unread-function count with its list of StatusNotifyFunction
 * entries. Writing and sizing visit fields 1 to 10 in the same order and skip the same null
 * values, so the computed size matches the bytes written. Parsing first empties both lists, then
 * passes each field number to populateBuilderWithField, which decodes that field into the target
 * object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StatusNotifyRequest
		extends RequestProtoBuf {
	public int Code;
	public String FromUserName;
	public String ToUserName;
	public int UnreadChatListCount;
	public int UnreadFunctionCount;
	public String ClientMsgId;
	public LinkedList<StatusNotifyUnreadChat> UnreadChatList;
	public StatusNotifyFunction Function;
	public LinkedList<StatusNotifyFunction> UnreadFunctionList;

	public StatusNotifyRequest() {
		// The lists start empty rather than null because writing, sizing and parsing all use them
		// without a null check.
		this.UnreadChatList = new LinkedList();
		this.UnreadFunctionList = new LinkedList();
	}

	/**
	 * 操作
	 * 0 序列化
	 * 1 计算len
	 * 2 反序列化
	 * 3 填充字段 根据 args[2]
	 */
	@Override
	protected final int op(int paramInt, Object... args)
			throws IOException {
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			// BaseRequest comes from RequestProtoBuf. When it is null, field 1 is left out
			// entirely.
			if (this.BaseRequest != null) {
				localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(localCodedWriter);
			}
			// Code and both counts are written even when zero. The strings and Function are
			// written only when non-null.
			localCodedWriter.writeInt(2, this.Code);
			if (this.FromUserName != null) {
				localCodedWriter.writeString(3, this.FromUserName);
			}
			if (this.ToUserName != null) {
				localCodedWriter.writeString(4, this.ToUserName);
			}
			if (this.ClientMsgId != null) {
				localCodedWriter.writeString(5, this.ClientMsgId);
			}
			localCodedWriter.writeInt(6, this.UnreadChatListCount);
			// Counts 6 and 9 are written separately from lists 7 and 10, and nothing here keeps a
			// count equal to its list's size.
			localCodedWriter.writeList(7, 8, this.UnreadChatList);
			if (this.Function != null) {
				localCodedWriter.writeMessageHeader(8, this.Function.computeSize());
				this.Function.writeFields(localCodedWriter);
			}
			localCodedWriter.writeInt(9, this.UnreadFunctionCount);
			localCodedWriter.writeList(10, 8, this.UnreadFunctionList);
			return 0;
		}
		if (paramInt == 1) {
			paramInt = 0;
			if (this.BaseRequest != null) {
				paramInt = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
			}
			paramInt += ProtoSizeCalculator.computeIntSize(2, this.Code);
			int i = paramInt;
			if (this.FromUserName != null) {
				i = paramInt + ProtoSizeCalculator.computeStringSize(3, this.FromUserName);
			}
			paramInt = i;
			if (this.ToUserName != null) {
				paramInt = i + ProtoSizeCalculator.computeStringSize(4, this.ToUserName);
			}
			i = paramInt;
			if (this.ClientMsgId != null) {
				i = paramInt + ProtoSizeCalculator.computeStringSize(5, this.ClientMsgId);
			}
			// For example, with BaseRequest, all three strings and Function null, the total is the
			// int sizes of fields 2, 6 and 9 plus the sizes of the two lists.
			paramInt = i + ProtoSizeCalculator.computeIntSize(6, this.UnreadChatListCount) + ProtoSizeCalculator.computeListSize(7, 8, this.UnreadChatList);
			i = paramInt;
			if (this.Function != null) {
				i = paramInt + ProtoSizeCalculator.computeMessageSize(8, this.Function.computeSize());
			}
			return i + ProtoSizeCalculator.computeIntSize(9, this.UnreadFunctionCount) + ProtoSizeCalculator.computeListSize(10, 8, this.UnreadFunctionList);
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			// Clearing first means that parsing twice into the same object replaces the lists
			// instead of appending to entries from the earlier parse.
			this.UnreadChatList.clear();
			this.UnreadFunctionList.clear();
			StatusNotifyRequest localStatusNotifyRequest = this;
			CodedReader codedReader = new CodedReader(data, unknownTagHandler);
			for (paramInt = RequestProtoBuf.getNextFieldNumber(codedReader); ; paramInt = RequestProtoBuf.getNextFieldNumber(codedReader)) {
				if (paramInt <= 0) {
					return 0;
				}
				if (!super.populateBuilderWithField(codedReader, localStatusNotifyRequest, paramInt)) {
					codedReader.skipUnknownField();
				}
			}
		}
		if (paramInt == 3) {
			CodedReader codedReader = (CodedReader) args[0];
			StatusNotifyRequest localStatusNotifyRequest = (StatusNotifyRequest) args[1];
			paramInt = ((Integer) args[2]).intValue();
			// Singular message fields 1 and 8 keep their last occurrence, while repeated fields 7
			// and 10 append each occurrence in wire order.
			switch (paramInt) {
			default:
				return -1;
			case 1: {
				// Each raw occurrence is decoded into a new BaseRequest and assigned, so only the
				// last one remains.
				LinkedList list = codedReader.readMessages(paramInt);
				paramInt = list.size();
				for (int i = 0; i < paramInt; i += 1) {
					byte[] bytes = (byte[]) list.get(i);
					BaseRequest baseRequest = new BaseRequest();
					CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
					for (boolean keepLooping = true; keepLooping; ) {
						int b = RequestProtoBuf.getNextFieldNumber(codedReader2);
						keepLooping = baseRequest.populateBuilderWithField(codedReader2, baseRequest, b);
					}
					localStatusNotifyRequest.BaseRequest = baseRequest;
				}

				return 0;
			}
			case 2:
				localStatusNotifyRequest.Code = codedReader.readInt(paramInt);
				return 0;
			case 3:
				localStatusNotifyRequest.FromUserName = codedReader.readString(paramInt);
				return 0;
			case 4:
				localStatusNotifyRequest.ToUserName = codedReader.readString(paramInt);
				return 0;
			case 5:
				localStatusNotifyRequest.ClientMsgId = codedReader.readString(paramInt);
				return 0;
			case 6:
				localStatusNotifyRequest.UnreadChatListCount = codedReader.readInt(paramInt);
				return 0;
			case 7: {
				LinkedList list = codedReader.readMessages(paramInt);
				paramInt = list.size();
				for (int i = 0; i < paramInt; i += 1) {
					byte[] bytes = (byte[]) list.get(i);
					StatusNotifyUnreadChat statusNotifyUnreadChat = new StatusNotifyUnreadChat();
					CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
					for (boolean keepLooping = true; keepLooping; ) {
						int b = RequestProtoBuf.getNextFieldNumber(codedReader2);
						keepLooping = statusNotifyUnreadChat.populateBuilderWithField(codedReader2, statusNotifyUnreadChat, b);
					}
					// Entries are appended rather than assigned, so every occurrence of field 7 is
					// kept in order.
					localStatusNotifyRequest.UnreadChatList.add(statusNotifyUnreadChat);
				}

				return 0;
			}
			case 8: {
				LinkedList list = codedReader.readMessages(paramInt);
				paramInt = list.size();
				for (int i = 0; i < paramInt; i += 1) {
					byte[] bytes = (byte[]) list.get(i);
					StatusNotifyFunction statusNotifyFunction = new StatusNotifyFunction();
					CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
					for (boolean keepLooping = true; keepLooping; ) {
						int b = RequestProtoBuf.getNextFieldNumber(codedReader2);
						keepLooping = statusNotifyFunction.populateBuilderWithField(codedReader2, statusNotifyFunction, b);
					}
					// Unlike field 10, this field keeps only the last decoded
					// StatusNotifyFunction.
					localStatusNotifyRequest.Function = statusNotifyFunction;
				}
				return 0;
			}
			case 9:
				localStatusNotifyRequest.UnreadFunctionCount = codedReader.readInt(paramInt);
				return 0;
			case 10:
			}
			// Only field 10 reaches this block, by falling out of its empty case. Every other
			// unmatched number has already returned -1 from default.
			LinkedList list = codedReader.readMessages(paramInt);
			paramInt = list.size();
			for (int i = 0; i < paramInt; i += 1) {
				byte[] bytes = (byte[]) list.get(i);
				StatusNotifyFunction statusNotifyFunction = new StatusNotifyFunction();
				CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
				for (boolean keepLooping = true; keepLooping; ) {
					int b = RequestProtoBuf.getNextFieldNumber(codedReader2);
					keepLooping = statusNotifyFunction.populateBuilderWithField(codedReader2, statusNotifyFunction, b);
				}
				localStatusNotifyRequest.UnreadFunctionList.add(statusNotifyFunction);
			}
			return 0;
		}
		return -1;
	}
}
