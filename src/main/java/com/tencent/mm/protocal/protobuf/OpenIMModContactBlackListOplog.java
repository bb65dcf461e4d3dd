/*
 * Carries a tp_username string (field 1) and an int switch_flag (field 2), and encodes, sizes and
 * decodes them through one op method chosen by opcode. Although switch_flag is declared first, the
 * write and size branches handle fields in number order, so field 1 comes before field 2 in the
 * output. tp_username is omitted when null, while switch_flag is always written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModContactBlackListOplog extends BaseProtoBuf {
    /**
     * Field 2 despite being declared first; written even when 0.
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
            // Always written; the size branch always counts it as well, so both branches agree.
            codedWriter.writeInt(2, this.switch_flag);
            return 0;
        } else if (opcode == 1) {
            if (this.tp_username != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.tp_username) + 0;
            } else {
                computeIntSize = 0;
            }
            // Example: tp_username null gives only the field-2 int size; a non-null tp_username
            // adds its field-1 string size.
            return computeIntSize + ProtoSizeCalculator.computeIntSize(2, this.switch_flag);
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Repeats while getNextFieldNumber returns a positive number, offering each field to
            // the base class.
            for (computeIntSize = getNextFieldNumber(codedReader); computeIntSize > 0; computeIntSize = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Consumes fields the base class declined so the next read starts on a field
                    // boundary.
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode != 3) {
            // Returns -1 for opcodes outside 0 to 3.
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // Populates args[1], which need not be this.
            OpenIMModContactBlackListOplog openIMModContactBlackListOplog = (OpenIMModContactBlackListOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModContactBlackListOplog.tp_username = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // readInt receives the field number, just as readString does for field 1.
                    openIMModContactBlackListOplog.switch_flag = codedReader2.readInt(intValue);
                    return 0;
                default:
                    // Field numbers other than 1 and 2 return -1.
                    return -1;
            }
        }
    }
}
