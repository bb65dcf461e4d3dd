/*
 * Holds one optional string, tp_username, and converts it to and from a field-numbered byte
 * encoding through a single op method that branches on its opcode. The write and size branches
 * apply the same null test, so the size counts only what gets written. Parsing offers each field
 * number it finds to the base class and skips the ones it declines.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMDelContactOplog extends BaseProtoBuf {
    /**
     * Encoded as field 1; when null, the field is left out of the output.
     */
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
            return 0;
        } else if (opcode == 1) {
            if (this.tp_username != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.tp_username) + 0;
            } else {
                // Null adds 0, matching the write branch, so an object with nothing set has size
                // 0.
                computeIntSize = 0;
            }
            return computeIntSize;
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Loops while getNextFieldNumber returns a positive number; this branch clears no
            // field before reading.
            for (computeIntSize = getNextFieldNumber(codedReader); computeIntSize > 0; computeIntSize = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Skipping a field the base class did not take keeps the reader at the start
                    // of the next field.
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // Sets the field on the instance passed in args[1], which need not be this.
            OpenIMDelContactOplog openIMDelContactOplog = (OpenIMDelContactOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMDelContactOplog.tp_username = codedReader2.readString(intValue);
                    return 0;
                default:
                    // Any field number other than 1 returns -1 and leaves the target unchanged.
                    return -1;
            }
        }
    }
}
