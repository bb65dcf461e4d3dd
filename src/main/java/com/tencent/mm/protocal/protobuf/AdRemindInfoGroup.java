/*
 * Serializes and parses a message holding two optional nested RemindFriendsInfo values:
 * timelineRemindInfo is field 1 and atFriendRemindInfo is field 2. One op method handles
 * everything, chosen by its first argument: 0 writes to a CodedWriter, 1 returns the encoded size,
 * 2 parses a byte array into this instance, and 3 decodes a single field into the instance passed
 * in args[1]. During op 2, field numbers are read until one is not positive, and any field that
 * populateBuilderWithField does not accept is skipped. Writing takes each nested message's
 * computeSize as its length prefix, so that size must match what writeFields emits.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdRemindInfoGroup extends BaseProtoBuf {
	/**
	 * This is field 2 on the wire, so it is written and counted after timelineRemindInfo even
	 * though it is declared first.
	 */
	public RemindFriendsInfo atFriendRemindInfo;
	public RemindFriendsInfo timelineRemindInfo;

	/**
	 * The result is 0 on success for ops 0, 2 and 3, the byte count for op 1, and -1 for an
	 * unknown op or field number.
	 */
	@Override
	protected final int op(int paramInt, Object... args) throws IOException {
		int i = 0;
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.timelineRemindInfo != null) {
				// The length prefix comes from computeSize before writeFields emits the body, so
				// the two must agree or a reader would misframe whatever follows.
				localCodedWriter.writeMessageSize(1, this.timelineRemindInfo.computeSize());
				this.timelineRemindInfo.writeFields(localCodedWriter);
			}
			if (this.atFriendRemindInfo != null) {
				localCodedWriter.writeMessageSize(2, this.atFriendRemindInfo.computeSize());
				this.atFriendRemindInfo.writeFields(localCodedWriter);
			}
			return 0;
		}
		if (paramInt == 1) {
			if (this.timelineRemindInfo != null) {
				i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.timelineRemindInfo.computeSize());
			}
			// A null message adds nothing, so with both fields null the size is 0.
			int j = i;
			if (this.atFriendRemindInfo != null) {
				j = i + ProtoSizeCalculator.computeMessageSize(2, this.atFriendRemindInfo.computeSize());
			}
			return j;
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
			AdRemindInfoGroup localAdRemindInfoGroup = (AdRemindInfoGroup) args[1];
			paramInt = ((Integer) args[2]).intValue();
			LinkedList localLinkedList;
			Object localObject;
			RemindFriendsInfo localRemindFriendsInfo;
			switch (paramInt) {
				default:
					return -1;
				case 1:
					localLinkedList = localCodedReader.readBytesList(paramInt);
					paramInt = localLinkedList.size();
					for (i = 0; i < paramInt; i++) {
						localObject = (byte[]) localLinkedList.get(i);
						localRemindFriendsInfo = new RemindFriendsInfo();
						localObject = new CodedReader((byte[]) localObject, unknownTagHandler);
						// The loop has no body: it keeps calling populateBuilderWithField on the
						// nested bytes until that call returns false.
						for (boolean hasMore = true; hasMore; hasMore = localRemindFriendsInfo.populateBuilderWithField((CodedReader) localObject, localRemindFriendsInfo, getNextFieldNumber((CodedReader) localObject))) {
						}
						// The assignment happens inside the loop, so if field 1 occurs more than
						// once the last entry wins, and an empty list leaves the field unchanged.
						localAdRemindInfoGroup.timelineRemindInfo = localRemindFriendsInfo;
					}
					return 0;
				case 2:
					localLinkedList = localCodedReader.readBytesList(paramInt);
					paramInt = localLinkedList.size();
					for (i = 0; i < paramInt; i++) {
						localObject = (byte[]) localLinkedList.get(i);
						localRemindFriendsInfo = new RemindFriendsInfo();
						localObject = new CodedReader((byte[]) localObject, unknownTagHandler);
						for (boolean hasMore = true; hasMore; hasMore = localRemindFriendsInfo.populateBuilderWithField((CodedReader) localObject, localRemindFriendsInfo, getNextFieldNumber((CodedReader) localObject))) {
						}
						localAdRemindInfoGroup.atFriendRemindInfo = localRemindFriendsInfo;
					}
					return 0;
			}
		}
		return -1;
	}
}
