/*
 * Sizes, writes and parses a seven-field message of six optional strings and one integer, Status.
 * Strings are included only when non-null, while Status at field 3 is always counted and written,
 * even when 0. The size and write branches list the fields in the same order with the same checks,
 * so a change to one must be mirrored in the other.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ListMFriendMobileInfo extends com.tencent.mm.protobuf.BaseProtoBuf {
	public String Value;
	public String UserName;
	/**
	 * Status is written on every serialize, so an object whose strings are all null writes only
	 * field 3.
	 */
	public int Status;
	public String BigHeadImgUrl;
	public String SmallHeadImgUrl;
	public String NickName;
	public String AntispamTicket;

	// op: 0 = serialize, 1 = compute size, 2 = parse, 3 = read a single field
	@Override
	protected final int op(final int op, Object... objArgs) throws IOException {
		if (op == 1) {
			int computeSize = 0;
			if (Value != null) computeSize += ProtoSizeCalculator.computeStringSize(1, Value);
			if (UserName != null) computeSize += ProtoSizeCalculator.computeStringSize(2, UserName);
			// Status is counted unconditionally here to match the unconditional write below.
			computeSize += ProtoSizeCalculator.computeInt32Size(3, Status);
			if (BigHeadImgUrl != null) computeSize += ProtoSizeCalculator.computeStringSize(4, BigHeadImgUrl);
			if (SmallHeadImgUrl != null) computeSize += ProtoSizeCalculator.computeStringSize(5, SmallHeadImgUrl);
			if (NickName != null) computeSize += ProtoSizeCalculator.computeStringSize(6, NickName);
			if (AntispamTicket != null) computeSize += ProtoSizeCalculator.computeStringSize(7, AntispamTicket);
			return computeSize;
		} else if (op == 0) {
			CodedWriter writer = (CodedWriter) objArgs[0];
			if (Value != null) writer.writeString(1, Value);
			if (UserName != null) writer.writeString(2, UserName);
			writer.writeInt32(3, Status);
			if (BigHeadImgUrl != null) writer.writeString(4, BigHeadImgUrl);
			if (SmallHeadImgUrl != null) writer.writeString(5, SmallHeadImgUrl);
			if (NickName != null) writer.writeString(6, NickName);
			if (AntispamTicket != null) writer.writeString(7, AntispamTicket);
			return 0;
		} else if (op == 2) {
			// Parsing resets no field first, so strings already set on this object remain when the
			// input leaves them out.
			CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
			BaseProtoBuf message = this;
			int fieldNumber = getNextFieldNumber(reader);
			while (fieldNumber > 0) {
				// Tags that the populate step does not take are skipped, so input with extra field
				// numbers still parses.
				if (!super.populateBuilderWithField(reader, message, fieldNumber)) {
					reader.skipField();
				}
				fieldNumber = getNextFieldNumber(reader);
			}
			return 0;
		} else if (op == 3) {
			CodedReader reader = (CodedReader) objArgs[0];
			ListMFriendMobileInfo info = (ListMFriendMobileInfo) objArgs[1];
			int fieldNumber = ((Integer) objArgs[2]).intValue();
			switch (fieldNumber) {
			case 1:
				info.Value = reader.readString(fieldNumber);
				return 0;
			case 2:
				info.UserName = reader.readString(fieldNumber);
				return 0;
			case 3:
				info.Status = reader.readInt32(fieldNumber);
				return 0;
			case 4:
				info.BigHeadImgUrl = reader.readString(fieldNumber);
				return 0;
			case 5:
				info.SmallHeadImgUrl = reader.readString(fieldNumber);
				return 0;
			case 6:
				info.NickName = reader.readString(fieldNumber);
				return 0;
			case 7:
				info.AntispamTicket = reader.readString(fieldNumber);
				return 0;
			// Field numbers outside 1 to 7 return -1, so the caller knows nothing was stored.
			default:
				return -1;
			}
		} else {
			return -1;
		}
	}
	
}
