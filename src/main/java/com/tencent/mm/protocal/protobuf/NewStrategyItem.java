/*
 * Holds eight int settings and converts them to and from a tagged binary form through one op
 * dispatcher. Mode 0 writes each value under field numbers 1 to 8, and mode 1 adds up the encoded
 * size of the same values. Mode 2 walks the tags in a byte array and hands each one to the base
 * class, which calls back into mode 3 to store a single value. Modes 0, 1 and 3 must map field
 * numbers to members in the same way, or written data reads back into the wrong members.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class NewStrategyItem extends BaseProtoBuf {
    public int LogID;
    public int MonitorFlag;
    public int ReportCycle;
    public int ReportFlag;
    public int SampleMode;
    public int SampleRadio;
    public int SampleValidInterval;
    public int Type;

    // 0: write fields, 1: compute serialized size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(final int i, final Object... objArr) throws IOException {
        if (i == 0) {
            CodedWriter writer = (CodedWriter) objArr[0];
            // Field numbers do not follow declaration order: LogID is 1, ReportCycle is 2 and Type
            // is 8, matching the case labels in mode 3.
            writer.writeInt32(1, this.LogID);
            writer.writeInt32(2, this.ReportCycle);
            writer.writeInt32(3, this.ReportFlag);
            writer.writeInt32(4, this.SampleRadio);
            writer.writeInt32(5, this.SampleMode);
            writer.writeInt32(6, this.SampleValidInterval);
            writer.writeInt32(7, this.MonitorFlag);
            writer.writeInt32(8, this.Type);
            return 0;
        } else if (i == 1) {
            // The + 0 term adds nothing, so the result is the sum of eight per-field sizes; it
            // must cover the same fields and numbers that mode 0 writes.
            return (((((((ProtoSizeCalculator.computeInt32Size(1, this.LogID) + 0) + ProtoSizeCalculator.computeInt32Size(2, this.ReportCycle)) + ProtoSizeCalculator.computeInt32Size(3, this.ReportFlag)) + ProtoSizeCalculator.computeInt32Size(4, this.SampleRadio)) + ProtoSizeCalculator.computeInt32Size(5, this.SampleMode)) + ProtoSizeCalculator.computeInt32Size(6, this.SampleValidInterval)) + ProtoSizeCalculator.computeInt32Size(7, this.MonitorFlag)) + ProtoSizeCalculator.computeInt32Size(8, this.Type);
        } else {
            if (i == 2) {
                byte[] data = (byte[]) objArr[0];
                CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
                int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
                while (true) {
                    int i2 = nextFieldNumber;
                    // The loop stops only when the next field number is zero or negative; members
                    // whose fields are absent from the data keep their prior values.
                    if (i2 <= 0) {
                        return 0;
                    }
                    // When the base class does not handle a field, skipField consumes its bytes,
                    // so the next getNextFieldNumber call reads from the following tag.
                    if (!super.populateBuilderWithField(codedReader, this, i2)) {
                        codedReader.skipField();
                    }
                    nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
                }
            } else if (i != 3) {
                // Any mode other than 0 to 3 returns -1.
                return -1;
            } else {
                CodedReader codedReader2 = (CodedReader) objArr[0];
                NewStrategyItem newStrategyItem = (NewStrategyItem) objArr[1];
                // objArr[2] is the field number already taken from the tag, and it is passed on to
                // readInt32.
                int intValue = ((Integer) objArr[2]).intValue();
                switch (intValue) {
                    case 1:
                        newStrategyItem.LogID = codedReader2.readInt32(intValue);
                        return 0;
                    case 2:
                        newStrategyItem.ReportCycle = codedReader2.readInt32(intValue);
                        return 0;
                    case 3:
                        newStrategyItem.ReportFlag = codedReader2.readInt32(intValue);
                        return 0;
                    case 4:
                        newStrategyItem.SampleRadio = codedReader2.readInt32(intValue);
                        return 0;
                    case 5:
                        newStrategyItem.SampleMode = codedReader2.readInt32(intValue);
                        return 0;
                    case 6:
                        newStrategyItem.SampleValidInterval = codedReader2.readInt32(intValue);
                        return 0;
                    case 7:
                        newStrategyItem.MonitorFlag = codedReader2.readInt32(intValue);
                        return 0;
                    case 8:
                        newStrategyItem.Type = codedReader2.readInt32(intValue);
                        return 0;
                    // An unrecognised field number returns -1 without reading anything, so the
                    // target object is left unchanged.
                    default:
                        return -1;
                }
            }
        }
    }
}
