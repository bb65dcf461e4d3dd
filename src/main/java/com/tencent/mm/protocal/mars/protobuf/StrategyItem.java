/*
 * Holds eight int settings and encodes them through op. Code 0 writes them as fields 1 to 8, code
 * 1 sums their sizes, code 2 parses a byte array into this object, and code 3 stores one numbered
 * field into args[1], returning -1 for numbers it does not know. StrategyInterval decodes a list
 * of these from its field 3, one instance per entry.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class StrategyItem extends BaseProtoBuf {
    public int logid;
    public int reportcycle;
    public int reportflag;
    public int samplemode;
    public int sampleratio;
    public int samplevalidinterval;
    public int selfmonitor;
    public int type;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Numbering: logid 1, sampleratio 2, reportcycle 3, reportflag 4, samplemode 5,
            // samplevalidinterval 6, selfmonitor 7 and type 8. The switch in op code 3 and the
            // size sum use the same pairs.
            codedWriter.writeInt(1, this.logid);
            codedWriter.writeInt(2, this.sampleratio);
            codedWriter.writeInt(3, this.reportcycle);
            codedWriter.writeInt(4, this.reportflag);
            codedWriter.writeInt(5, this.samplemode);
            codedWriter.writeInt(6, this.samplevalidinterval);
            codedWriter.writeInt(7, this.selfmonitor);
            codedWriter.writeInt(8, this.type);
            return 0;
        } else if (opCode == 1) {
            // Must contain one term per write in op code 0, with matching field numbers, so the
            // computed size equals the bytes written.
            return (((((((ProtoSizeCalculator.computeInt(1, this.logid) + 0) + ProtoSizeCalculator.computeInt(2, this.sampleratio)) + ProtoSizeCalculator.computeInt(3, this.reportcycle)) + ProtoSizeCalculator.computeInt(4, this.reportflag)) + ProtoSizeCalculator.computeInt(5, this.samplemode)) + ProtoSizeCalculator.computeInt(6, this.samplevalidinterval)) + ProtoSizeCalculator.computeInt(7, this.selfmonitor)) + ProtoSizeCalculator.computeInt(8, this.type);
        } else {
            if (opCode == 2) {
                CodedReader codedReader = new CodedReader((byte[]) args[0], unknownTagHandler);
                int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
                while (nextFieldNumber > 0) {
                    // Falls back to skipField when populateBuilderWithField returns false, so a
                    // field number this class does not know is passed over.
                    if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                        codedReader.skipField();
                    }
                    nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
                }
                return 0;
            } else if (opCode != 3) {
                return -1;
            } else {
                CodedReader codedReader2 = (CodedReader) args[0];
                // args[2] must be a boxed Integer; any other type makes the cast throw
                // ClassCastException.
                StrategyItem strategyItem = (StrategyItem) args[1];
                boolean z = true;
                int intValue = ((Integer) args[2]).intValue();
                switch (intValue) {
                    case 1:
                        strategyItem.logid = codedReader2.readInt(intValue);
                        break;
                    case 2:
                        strategyItem.sampleratio = codedReader2.readInt(intValue);
                        break;
                    case 3:
                        strategyItem.reportcycle = codedReader2.readInt(intValue);
                        break;
                    case 4:
                        strategyItem.reportflag = codedReader2.readInt(intValue);
                        break;
                    case 5:
                        strategyItem.samplemode = codedReader2.readInt(intValue);
                        break;
                    case 6:
                        strategyItem.samplevalidinterval = codedReader2.readInt(intValue);
                        break;
                    case 7:
                        strategyItem.selfmonitor = codedReader2.readInt(intValue);
                        break;
                    case 8:
                        strategyItem.type = codedReader2.readInt(intValue);
                        break;
                    default:
                        z = false;
                        break;
                }
                // Returns 0 after storing a field and -1 for any number outside 1 to 8.
                return !z ? -1 : 0;
            }
        }
    }
}
