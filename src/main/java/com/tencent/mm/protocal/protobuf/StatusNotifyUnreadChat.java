/*
 * One unread chat entry: an optional UserName string at field 1 and a LastReadTime int at field 2.
 * StatusNotifyRequest keeps these entries in its unread-chat list. Op 0 writes, op 1 sizes, op 2
 * parses bytes into this object, and op 3 decodes one field into args[1]. LastReadTime is always
 * written and counted. UserName is written and counted only when non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StatusNotifyUnreadChat
		extends BaseProtoBuf {
	public String UserName;
	public int LastReadTime;

	public StatusNotifyUnreadChat() {
	}

	@Override
	protected final int op(int paramInt, Object... args)
			throws IOException {
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.UserName != null) {
				localCodedWriter.writeString(1, this.UserName);
			}
			localCodedWriter.writeInt(2, this.LastReadTime);
			return 0;
		}
		if (paramInt == 1) {
			paramInt = 0;
			if (this.UserName != null) {
				paramInt = ProtoSizeCalculator.computeStringSize(1, this.UserName) + 0;
			}
			// For example, with UserName null, paramInt stays 0 and the result is just the int
			// size of field 2.
			return paramInt + ProtoSizeCalculator.computeIntSize(2, this.LastReadTime);
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			StatusNotifyUnreadChat localStatusNotifyUnreadChat = this;
			CodedReader codedReader = new CodedReader(data, unknownTagHandler);
			// Parsing stops at a field number of zero or less. A field that
			// populateBuilderWithField rejects is skipped.
			for (paramInt = BaseProtoBuf.getNextFieldNumber(codedReader); ; paramInt = BaseProtoBuf.getNextFieldNumber(codedReader)) {
				if (paramInt <= 0) {
					return 0;
				}
				if (!super.populateBuilderWithField(codedReader, localStatusNotifyUnreadChat, paramInt)) {
					codedReader.skipUnknownField();
				}
			}
		}
		if (paramInt == 3) {
			CodedReader codedReader = (CodedReader) args[0];
			StatusNotifyUnreadChat localStatusNotifyUnreadChat = (StatusNotifyUnreadChat) args[1];
			paramInt = ((Integer) args[2]).intValue();
			// Field 2 falls out of its empty case into the LastReadTime read below. Other numbers
			// return -1 from default.
			switch (paramInt) {
			default:
				return -1;
			case 1:
				localStatusNotifyUnreadChat.UserName = codedReader.readString(paramInt);
				return 0;
			case 2:
			}
			localStatusNotifyUnreadChat.LastReadTime = codedReader.readInt(paramInt);
			return 0;
		}
		return -1;
	}
}
