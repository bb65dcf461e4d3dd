/*
 * Holds a begin and an end value plus a list of StrategyItem messages, encoded through op. Code 0
 * writes the two ints as fields 1 and 2 and the list as field 3, code 1 returns the same byte
 * count, code 2 clears the list and parses bytes, and code 3 stores one numbered field.
 * StrategyTable keeps a list of these and decodes each one from its own bytes.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class StrategyInterval extends BaseProtoBuf {
    public int logidbegin;
    public int logidend;
    /**
     * Created non-null and, within this class, only cleared or appended to, never reassigned.
     */
    public LinkedList<StrategyItem> stgitems = new LinkedList();

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            codedWriter.writeInt(1, this.logidbegin);
            codedWriter.writeInt(2, this.logidend);
            // Field number 3 and the second argument must stay equal to the ones passed to
            // computeMessages in op code 1.
            codedWriter.writeMessages(3, 8, this.stgitems);
            return 0;
        } else if (opCode == 1) {
            // Sums the sizes of fields 1, 2 and 3 to match what op code 0 writes.
            return (ProtoSizeCalculator.computeInt(1, this.logidbegin) + 0) + ProtoSizeCalculator.computeInt(2, this.logidend) + ProtoSizeCalculator.computeMessages(3, 8, this.stgitems);
        } else {
            if (opCode == 2) {
                byte[] bytes = (byte[]) args[0];
                // Clearing first means a second parse replaces the items rather than appending to
                // them; the two ints are not reset.
                this.stgitems.clear();
                CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
                int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
                while (nextFieldNumber > 0) {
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
                StrategyInterval strategyInterval = (StrategyInterval) args[1];
                int intValue = ((Integer) args[2]).intValue();
                // i2 is the loop index for field 3 and afterwards holds the return value.
                int i2 = 0;
                switch (intValue) {
                    case 1:
                        strategyInterval.logidbegin = codedReader2.readInt(intValue);
                        break;
                    case 2:
                        strategyInterval.logidend = codedReader2.readInt(intValue);
                        break;
                    case 3:
                        LinkedList readBytesList = codedReader2.readBytesList(intValue);
                        int size = readBytesList.size();
                        int i3 = 0;
                        // Creates one StrategyItem per list entry and appends it, so the input
                        // order is kept; for two entries, stgitems grows by two.
                        while (i2 < size) {
                            CodedReader codedReader3 = new CodedReader((byte[]) readBytesList.get(i2), unknownTagHandler);
                            StrategyItem strategyItem = new StrategyItem();
                            int nextFieldNumber2 = BaseProtoBuf.getNextFieldNumber(codedReader3);
                            while (strategyItem.populateBuilderWithField(codedReader3, strategyItem, nextFieldNumber2)) {
                                nextFieldNumber2 = BaseProtoBuf.getNextFieldNumber(codedReader3);
                            }
                            strategyInterval.stgitems.add(strategyItem);
                            i2++;
                        }
                        // Sets i2 back to 0 (i3 is never changed), so field 3 returns 0 rather
                        // than the item count.
                        i2 = i3;
                        break;
                    default:
                        // Unmatched field numbers return -1.
                        i2 = -1;
                        break;
                }
                return i2;
            }
        }
    }
}
