/*
 * Carries a tp_username (field 1) and a remark (field 2), both optional strings, and serializes,
 * measures and parses them through an op method keyed by opcode. A null field is neither written
 * nor counted, and both branches apply the same null tests, so the size matches the bytes written.
 * Parsing reads field numbers until none remain and offers each field to the base class, skipping
 * the ones it does not take.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModContactRemarkOplog extends BaseProtoBuf {
    public String remark;
    public String tp_username;

    // opcode 0: write, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opcode, Object... args) throws IOException {
        int computeIntSize;
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.tp_username != null) {
                codedWriter.writeString(1, this.tp_username);
            }
            // A null remark only stops field 2; tp_username has already been written if it was
            // set.
            if (this.remark == null) {
                return 0;
            }
            codedWriter.writeString(2, this.remark);
            return 0;
        } else if (opcode == 1) {
            int computeIntSize2;
            if (this.tp_username != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.tp_username) + 0;
                // The running total is kept here so the remark size can be added below.
                computeIntSize2 = computeIntSize;
            } else {
                computeIntSize2 = 0;
            }
            if (this.remark != null) {
                // Example: with tp_username null and remark set, the total is computeStringSize(2,
                // remark) alone.
                return computeIntSize2 + ProtoSizeCalculator.computeStringSize(2, this.remark);
            }
            return computeIntSize2;
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // A first result of 0 or less means the loop never runs and no field is touched.
            computeIntSize = getNextFieldNumber(codedReader);
            while (computeIntSize > 0) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Consuming the declined field keeps the following getNextFieldNumber call in
                    // step with the input.
                    codedReader.skipField();
                }
                // Advances; a result that is not positive ends parsing.
                computeIntSize = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opcode != 3) {
            // Opcodes outside 0 to 3 return -1.
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // args[1] receives the value and may differ from this.
            OpenIMModContactRemarkOplog openIMModContactRemarkOplog = (OpenIMModContactRemarkOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModContactRemarkOplog.tp_username = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // Each call overwrites remark, so a duplicated field 2 keeps the value read
                    // last.
                    openIMModContactRemarkOplog.remark = codedReader2.readString(intValue);
                    return 0;
                default:
                    // Field numbers other than 1 and 2 return -1 and leave the target unchanged.
                    return -1;
            }
        }
    }
}
