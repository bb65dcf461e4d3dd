/*
 * Holds up to three nested statistics messages (field 1 StatisticsSnsAdInfo, field 2
 * StatisticsBrandVideoAdInfo, field 3 StatisticsAppInfo) and converts them to and from the wire
 * format through a single op method selected by an operation code. Code 0 writes each non-null
 * child as a message header, which carries the child's computed size, followed by the child's own
 * fields. Code 1 sums the same headers, so the size matches what code 0 writes. Code 2 parses a
 * byte array into this object by passing each field number to populateBuilderWithField, which
 * decodes that single field through code 3. A null child is neither written nor counted.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StatisticsExtInfo
		extends BaseProtoBuf {
	public StatisticsSnsAdInfo StatSnsAdInfo;
	public StatisticsBrandVideoAdInfo BrandVideoAdInfo;
	public StatisticsAppInfo SourceAppInfo;

	public StatisticsExtInfo() {
	}

	@Override
	protected final int op(int paramInt, Object... args)
			throws IOException {
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.StatSnsAdInfo != null) {
				// The header declares the child's length before its fields follow, so computeSize
				// has to agree with what writeFields then emits.
				localCodedWriter.writeMessageHeader(1, this.StatSnsAdInfo.computeSize());
				this.StatSnsAdInfo.writeFields(localCodedWriter);
			}
			if (this.BrandVideoAdInfo != null) {
				localCodedWriter.writeMessageHeader(2, this.BrandVideoAdInfo.computeSize());
				this.BrandVideoAdInfo.writeFields(localCodedWriter);
			}
			if (this.SourceAppInfo != null) {
				localCodedWriter.writeMessageHeader(3, this.SourceAppInfo.computeSize());
				this.SourceAppInfo.writeFields(localCodedWriter);
			}
			return 0;
		}
		if (paramInt == 1) {
			// Each null child adds nothing. For example, with only SourceAppInfo set, i stays 0,
			// paramInt stays 0, and the result is just the field-3 message size.
			int i = 0;
			if (this.StatSnsAdInfo != null) {
				i = ProtoSizeCalculator.computeMessageSize(1, this.StatSnsAdInfo.computeSize()) + 0;
			}
			paramInt = i;
			if (this.BrandVideoAdInfo != null) {
				paramInt = i + ProtoSizeCalculator.computeMessageSize(2, this.BrandVideoAdInfo.computeSize());
			}
			i = paramInt;
			if (this.SourceAppInfo != null) {
				i = paramInt + ProtoSizeCalculator.computeMessageSize(3, this.SourceAppInfo.computeSize());
			}
			return i;
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			StatisticsExtInfo localStatisticsExtInfo = this;
			CodedReader codedReader = new CodedReader(data, unknownTagHandler);
			// Field numbers are read until getNextFieldNumber returns zero or less, which ends the
			// parse with 0.
			for (int i = BaseProtoBuf.getNextFieldNumber(codedReader); ; i = BaseProtoBuf.getNextFieldNumber(codedReader)) {
				if (i <= 0) {
					return 0;
				}
				// When populateBuilderWithField reports false for a number, that field's bytes are
				// skipped so the next read starts at the following tag.
				if (!super.populateBuilderWithField(codedReader, localStatisticsExtInfo, i)) {
					codedReader.skipUnknownField();
				}
			}
		}
		if (paramInt == 3) {
			CodedReader codedReader = (CodedReader) args[0];
			StatisticsExtInfo localStatisticsExtInfo2 = (StatisticsExtInfo) args[1];
			// args[2] is the field number to decode, and args[1] is the object that receives it,
			// which need not be this.
			paramInt = ((Integer) args[2]).intValue();
			switch (paramInt) {
			default:
				// Field numbers other than 1 to 3 return -1 so the caller can treat them as
				// unhandled.
				return -1;
			case 1: {
				// readMessages returns each occurrence of the field as raw bytes. Each occurrence
				// is decoded into a fresh child and assigned, so if the field appears twice the
				// later one replaces the earlier.
				LinkedList list = codedReader.readMessages(paramInt);
				paramInt = list.size();
				for (int i = 0; i < paramInt; i += 1) {
					byte[] bytes = (byte[]) list.get(i);
					StatisticsSnsAdInfo statisticsSnsAdInfo = new StatisticsSnsAdInfo();
					CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
					// The child keeps decoding its own field numbers from codedReader2 until
					// populateBuilderWithField returns false.
					for (boolean keepLooping = true; keepLooping; ) {
						int b = BaseProtoBuf.getNextFieldNumber(codedReader2);
						keepLooping = statisticsSnsAdInfo.populateBuilderWithField(codedReader2, statisticsSnsAdInfo, b);
					}
					localStatisticsExtInfo2.StatSnsAdInfo = statisticsSnsAdInfo;
				}

				return 0;
			}
			case 2: {
				// Decoded the same way as field 1; with several occurrences only the last is kept.
				LinkedList list = codedReader.readMessages(paramInt);
				paramInt = list.size();
				for (int i = 0; i < paramInt; i += 1) {
					byte[] bytes = (byte[]) list.get(i);
					StatisticsBrandVideoAdInfo statisticsBrandVideoAdInfo = new StatisticsBrandVideoAdInfo();
					CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
					for (boolean keepLooping = true; keepLooping; ) {
						int b = BaseProtoBuf.getNextFieldNumber(codedReader2);
						keepLooping = statisticsBrandVideoAdInfo.populateBuilderWithField(codedReader2, statisticsBrandVideoAdInfo, b);
					}
					localStatisticsExtInfo2.BrandVideoAdInfo = statisticsBrandVideoAdInfo;
				}
				return 0;
			}
			case 3: {
				// Decoded the same way as fields 1 and 2; with several occurrences only the last
				// is kept.
				LinkedList list = codedReader.readMessages(paramInt);
				paramInt = list.size();
				for (int i = 0; i < paramInt; i += 1) {
					byte[] bytes = (byte[]) list.get(i);
					StatisticsAppInfo statisticsAppInfo = new StatisticsAppInfo();
					CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
					for (boolean keepLooping = true; keepLooping; ) {
						int b = BaseProtoBuf.getNextFieldNumber(codedReader2);
						keepLooping = statisticsAppInfo.populateBuilderWithField(codedReader2, statisticsAppInfo, b);
					}
					localStatisticsExtInfo2.SourceAppInfo = statisticsAppInfo;
				}
				return 0;
			}
			}
		}
		return -1;
	}
}
