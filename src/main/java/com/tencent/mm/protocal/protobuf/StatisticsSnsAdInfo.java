/*
 * A flat message of three ints (adType, source and expId at fields 1, 4 and 6) and three strings
 * (fields 2, 3 and 5), serialized with the same operation codes: 0 writes, 1 sizes, 2 parses bytes
 * into this object, and 3 decodes one field into args[1]. The int fields are written and counted
 * on every call, even when zero. Each string is written and counted only when it is non-null, so
 * writing and sizing stay in step.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StatisticsSnsAdInfo
		extends BaseProtoBuf {
	public int adType;
	public String adPublishId;
	public String adUxInfo;
	public int source;
	public String snsStatExt;
	public int expId;

	public StatisticsSnsAdInfo() {
	}

	@Override
	protected final int op(int paramInt, Object... args)
			throws IOException {
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			// Ints have no null state, so fields 1, 4 and 6 are always emitted. A reader cannot
			// tell an explicit zero from an unset value.
			localCodedWriter.writeInt(1, this.adType);
			if (this.adPublishId != null) {
				localCodedWriter.writeString(2, this.adPublishId);
			}
			if (this.adUxInfo != null) {
				localCodedWriter.writeString(3, this.adUxInfo);
			}
			localCodedWriter.writeInt(4, this.source);
			if (this.snsStatExt != null) {
				localCodedWriter.writeString(5, this.snsStatExt);
			}
			localCodedWriter.writeInt(6, this.expId);
			return 0;
		}
		if (paramInt == 1) {
			// Sizing follows the write order exactly. For example, with all three strings null,
			// the result is just the int sizes of fields 1, 4 and 6.
			paramInt = ProtoSizeCalculator.computeIntSize(1, this.adType) + 0;
			int i = paramInt;
			if (this.adPublishId != null) {
				i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.adPublishId);
			}
			paramInt = i;
			if (this.adUxInfo != null) {
				paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.adUxInfo);
			}
			i = paramInt + ProtoSizeCalculator.computeIntSize(4, this.source);
			paramInt = i;
			if (this.snsStatExt != null) {
				paramInt = i + ProtoSizeCalculator.computeStringSize(5, this.snsStatExt);
			}
			return paramInt + ProtoSizeCalculator.computeIntSize(6, this.expId);
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			StatisticsSnsAdInfo localStatisticsSnsAdInfo = this;
			CodedReader codedReader = new CodedReader(data, unknownTagHandler);
			// Parsing ends when getNextFieldNumber returns zero or less. Numbers that
			// populateBuilderWithField rejects are skipped.
			for (paramInt = BaseProtoBuf.getNextFieldNumber(codedReader); ; paramInt = BaseProtoBuf.getNextFieldNumber(codedReader)) {
				if (paramInt <= 0) {
					return 0;
				}
				if (!super.populateBuilderWithField(codedReader, localStatisticsSnsAdInfo, paramInt)) {
					codedReader.skipUnknownField();
				}
			}
		}
		if (paramInt == 3) {
			CodedReader codedReader = (CodedReader) args[0];
			StatisticsSnsAdInfo localStatisticsSnsAdInfo = (StatisticsSnsAdInfo) args[1];
			paramInt = ((Integer) args[2]).intValue();
			// Each case overwrites its field, so a repeated tag keeps its last value. Any number
			// outside 1 to 6 returns -1.
			switch (paramInt) {
			default:
				return -1;
			case 1:
				localStatisticsSnsAdInfo.adType = codedReader.readInt(paramInt);
				return 0;
			case 2:
				localStatisticsSnsAdInfo.adPublishId = codedReader.readString(paramInt);
				return 0;
			case 3:
				localStatisticsSnsAdInfo.adUxInfo = codedReader.readString(paramInt);
				return 0;
			case 4:
				localStatisticsSnsAdInfo.source = codedReader.readInt(paramInt);
				return 0;
			case 5:
				localStatisticsSnsAdInfo.snsStatExt = codedReader.readString(paramInt);
				return 0;
			case 6:
				localStatisticsSnsAdInfo.expId = codedReader.readInt(paramInt);
				return 0;
			}
		}
		return -1;
	}
}
