/*
 * Encodes and decodes a two-field message, with username as string field 1 and member_count as
 * int32 field 2, using the same op codes: 0 writes, 1 sizes, 2 parses and 3 decodes one field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdShareInfo extends BaseProtoBuf {
	public int member_count;
	public String username;

	@Override
	protected final int op(int paramInt, Object... args) throws IOException {
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.username != null) {
				localCodedWriter.writeString(1, this.username);
			}
			// member_count has no null state, so it is written even when it is 0, which matches
			// the unconditional size term in op 1.
			localCodedWriter.writeInt32(2, this.member_count);
			return 0;
		}
		if (paramInt == 1) {
			paramInt = 0;
			if (this.username != null) {
				paramInt = 0 + ProtoSizeCalculator.computeStringSize(1, this.username);
			}
			// Example: with username null and member_count 5, the size is just computeInt32Size(2,
			// 5).
			return paramInt + ProtoSizeCalculator.computeInt32Size(2, this.member_count);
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
			AdShareInfo localAdShareInfo = (AdShareInfo) args[1];
			paramInt = ((Integer) args[2]).intValue();
			switch (paramInt) {
				default:
					// Any field number other than 1 or 2 returns -1.
					return -1;
				case 1:
					localAdShareInfo.username = localCodedReader.readString(paramInt);
					return 0;
				case 2:
					localAdShareInfo.member_count = localCodedReader.readInt32(paramInt);
					return 0;
			}
		}
		return -1;
	}
}
