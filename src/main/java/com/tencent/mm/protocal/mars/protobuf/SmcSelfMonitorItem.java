/*
 * Holds eight int fields and encodes them through op. Code 0 writes them as field numbers 1 to 8,
 * code 1 sums their encoded sizes, code 2 parses a byte array into this object, and code 3 stores
 * one numbered field into the object passed in args[1]. SmcSelfMonitor creates one instance per
 * entry of its item list and fills it through populateBuilderWithField.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SmcSelfMonitorItem extends BaseProtoBuf {
    public int action;
    public int collectdate;
    public int datacount;
    public int dataid;
    public int expand1;
    public int expand2;
    public int reportdate;
    public int uuid;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Writes go by field number, not by the alphabetical order of the declarations above.
            // The case labels in op code 3 use the same numbering: dataid 1, action 2, and so on
            // up to expand2 8.
            codedWriter.writeInt(1, this.dataid);
            codedWriter.writeInt(2, this.action);
            codedWriter.writeInt(3, this.collectdate);
            codedWriter.writeInt(4, this.reportdate);
            codedWriter.writeInt(5, this.datacount);
            codedWriter.writeInt(6, this.uuid);
            codedWriter.writeInt(7, this.expand1);
            codedWriter.writeInt(8, this.expand2);
            return 0;
        } else if (opCode == 1) {
            // Each term pairs with one write in op code 0. Adding a field means adding it here, in
            // op code 0 and in the switch below.
            return ((((((((ProtoSizeCalculator.computeInt(1, this.dataid) + 0) + ProtoSizeCalculator.computeInt(2, this.action)) + ProtoSizeCalculator.computeInt(3, this.collectdate)) + ProtoSizeCalculator.computeInt(4, this.reportdate)) + ProtoSizeCalculator.computeInt(5, this.datacount)) + ProtoSizeCalculator.computeInt(6, this.uuid)) + ProtoSizeCalculator.computeInt(7, this.expand1)) + ProtoSizeCalculator.computeInt(8, this.expand2));
        } else {
            if (opCode == 2) {
                // The int fields are not reset before parsing, so a reused object keeps its values
                // for any numbers the input lacks.
                CodedReader codedReader = new CodedReader((byte[]) args[0], unknownTagHandler);
                int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
                while (nextFieldNumber > 0) {
                    // populateBuilderWithField is given this as its target, so decoded values land
                    // on the current object.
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
                // SmcSelfMonitor passes the new item as both the receiver and the target of
                // populateBuilderWithField.
                SmcSelfMonitorItem smcSelfMonitorItem = (SmcSelfMonitorItem) args[1];
                boolean z = true;
                int intValue = ((Integer) args[2]).intValue();
                switch (intValue) {
                    case 1:
                        smcSelfMonitorItem.dataid = codedReader2.readInt(intValue);
                        break;
                    case 2:
                        smcSelfMonitorItem.action = codedReader2.readInt(intValue);
                        break;
                    case 3:
                        smcSelfMonitorItem.collectdate = codedReader2.readInt(intValue);
                        break;
                    case 4:
                        smcSelfMonitorItem.reportdate = codedReader2.readInt(intValue);
                        break;
                    case 5:
                        smcSelfMonitorItem.datacount = codedReader2.readInt(intValue);
                        break;
                    case 6:
                        smcSelfMonitorItem.uuid = codedReader2.readInt(intValue);
                        break;
                    case 7:
                        smcSelfMonitorItem.expand1 = codedReader2.readInt(intValue);
                        break;
                    case 8:
                        smcSelfMonitorItem.expand2 = codedReader2.readInt(intValue);
                        break;
                    // Any number outside 1 to 8 leaves the object unchanged and makes the method
                    // return -1.
                    default:
                        z = false;
                        break;
                }
                return !z ? -1 : 0;
            }
        }
    }
}
