/*
 * Holds a count and a list of SmcSelfMonitorItem messages, encoded through op. Code 0 writes
 * itemcount as field 1 and the list as field 2, code 1 returns the matching byte count, code 2
 * clears the list and parses bytes, and code 3 stores one numbered field. Parsed items are
 * appended one per list entry, so the list keeps the input order.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SmcSelfMonitor extends BaseProtoBuf {
    /**
     * Set independently of itemlist; no code in this class keeps it equal to itemlist.size().
     */
    public int itemcount;
    /**
     * Created non-null and only cleared or appended to in this class, never reassigned.
     */
    public LinkedList<SmcSelfMonitorItem> itemlist = new LinkedList();

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            codedWriter.writeInt(1, this.itemcount);
            // Uses the same field number and second argument as computeMessages in op code 1,
            // which keeps the written bytes and the computed size in step.
            codedWriter.writeMessages(2, 8, this.itemlist);
            return 0;
        } else if (opCode == 1) {
            return (ProtoSizeCalculator.computeInt(1, this.itemcount) + 0) + ProtoSizeCalculator.computeMessages(2, 8, this.itemlist);
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            // Clearing first stops a reparse from appending onto items from an earlier parse;
            // itemcount is not reset.
            this.itemlist.clear();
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
            SmcSelfMonitor smcSelfMonitor = (SmcSelfMonitor) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // i2 serves as the loop index for field 2 and then as the return value.
            int i2 = 0;
            switch (intValue) {
                case 1:
                    smcSelfMonitor.itemcount = codedReader2.readInt(intValue);
                    break;
                case 2:
                    LinkedList readBytesList = codedReader2.readBytesList(intValue);
                    int size = readBytesList.size();
                    int i3 = 0;
                    while (i2 < size) {
                        CodedReader codedReader3 = new CodedReader((byte[]) readBytesList.get(i2), unknownTagHandler);
                        SmcSelfMonitorItem smcSelfMonitorItem = new SmcSelfMonitorItem();
                        int nextFieldNumber2 = BaseProtoBuf.getNextFieldNumber(codedReader3);
                        // Decodes the nested item until populateBuilderWithField returns false for
                        // it.
                        while (smcSelfMonitorItem.populateBuilderWithField(codedReader3, smcSelfMonitorItem, nextFieldNumber2)) {
                            nextFieldNumber2 = BaseProtoBuf.getNextFieldNumber(codedReader3);
                        }
                        smcSelfMonitor.itemlist.add(smcSelfMonitorItem);
                        i2++;
                    }
                    // i3 is never changed, so this resets i2 to 0. For example, with three entries
                    // i2 ends the loop at 3 and would otherwise be returned as the result.
                    i2 = i3;
                    break;
                default:
                    // An unmatched field number returns -1 and stores nothing.
                    i2 = -1;
                    break;
            }
            return i2;
        }
    }
}
