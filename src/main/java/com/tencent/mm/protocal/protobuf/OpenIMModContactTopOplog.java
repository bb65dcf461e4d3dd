/*
 * Holds a tp_username string (field 1) and an int switch_flag (field 2), and writes, sizes and
 * parses them through an op method selected by opcode. A null tp_username is skipped, but
 * switch_flag is written and counted unconditionally, so the write and size branches cover the
 * same fields. Parsing loops over the incoming field numbers and skips any field the base class
 * does not accept.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModContactTopOplog extends BaseProtoBuf {
    /**
     * Field 2 although it is declared first; 0 is still encoded.
     */
    public int switch_flag;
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
            // Unconditional, which keeps it in step with the size branch.
            codedWriter.writeInt(2, this.switch_flag);
            return 0;
        } else if (opcode == 1) {
            if (this.tp_username != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.tp_username) + 0;
            } else {
                computeIntSize = 0;
            }
            // Example: tp_username null gives computeIntSize(2, switch_flag) alone; a non-null
            // tp_username adds its field-1 string size.
            return computeIntSize + ProtoSizeCalculator.computeIntSize(2, this.switch_flag);
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Continues until getNextFieldNumber returns 0 or less; this branch clears no field
            // first.
            for (computeIntSize = getNextFieldNumber(codedReader); computeIntSize > 0; computeIntSize = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Consumes the declined field so the next number is read from the right
                    // position.
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode != 3) {
            // Opcodes outside 0 to 3 return -1.
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // The target is args[1], which may not be this.
            OpenIMModContactTopOplog openIMModContactTopOplog = (OpenIMModContactTopOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModContactTopOplog.tp_username = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // Each call replaces switch_flag, so the last field 2 read wins.
                    openIMModContactTopOplog.switch_flag = codedReader2.readInt(intValue);
                    return 0;
                default:
                    // Unknown field numbers return -1 and leave the target as it was.
                    return -1;
            }
        }
    }
}
