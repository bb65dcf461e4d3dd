/*
 * Wraps a list of StrategyInterval messages as field 1 and encodes it through op. Code 0 writes
 * the list, code 1 returns its encoded size, code 2 clears the list and parses a byte array, and
 * code 3 decodes the field-1 entries into the list of the object in args[1]. ReportKvResp and
 * StrategyConfig each hold up to three of these tables and write each one behind a length prefix
 * computed from its size.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class StrategyTable extends BaseProtoBuf {
    /**
     * Never null within this class, so op codes 0 and 1 can pass it on without a null check.
     */
    public LinkedList<StrategyInterval> stginters = new LinkedList();

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            ((CodedWriter) args[0]).writeMessages(1, 8, this.stginters);
            return 0;
        } else if (opCode == 1) {
            // Must use the same field number and second argument as the writeMessages call in op
            // code 0.
            return 0 + ProtoSizeCalculator.computeMessages(1, 8, this.stginters);
        } else {
            if (opCode == 2) {
                byte[] bytes = (byte[]) args[0];
                // Clearing before the loop makes a reparse replace the intervals instead of
                // appending to them.
                this.stginters.clear();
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
                StrategyTable strategyTable = (StrategyTable) args[1];
                int intValue = ((Integer) args[2]).intValue();
                switch (intValue) {
                    case 1:
                        LinkedList readBytesList = codedReader2.readBytesList(intValue);
                        int size = readBytesList.size();
                        int i2 = 0;
                        // Each list entry holds the bytes of one StrategyInterval, which is
                        // decoded into a new instance and appended, so the order matches the
                        // input.
                        while (i2 < size) {
                            CodedReader codedReader3 = new CodedReader((byte[]) readBytesList.get(i2), unknownTagHandler);
                            StrategyInterval strategyInterval = new StrategyInterval();
                            int nextFieldNumber2 = BaseProtoBuf.getNextFieldNumber(codedReader3);
                            while (strategyInterval.populateBuilderWithField(codedReader3, strategyInterval, nextFieldNumber2)) {
                                nextFieldNumber2 = BaseProtoBuf.getNextFieldNumber(codedReader3);
                            }
                            strategyTable.stginters.add(strategyInterval);
                            i2++;
                        }
                        // Field 1 returns 0 directly; every other number falls past the switch and
                        // returns -1.
                        return 0;
                }
                return -1;
            }
        }
    }
}
