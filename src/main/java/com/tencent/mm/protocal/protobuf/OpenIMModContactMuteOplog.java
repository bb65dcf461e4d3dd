/*
 * Holds a tp_username string (field 1) and an int switch_flag (field 2), and moves them to and
 * from the byte encoding through a single op method that branches on opcode. A null tp_username is
 * left out, while switch_flag is always written and always counted, because an int cannot be
 * absent. Parsing walks the input field by field, lets the base class claim each one, and skips
 * any field the base class does not claim.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModContactMuteOplog extends BaseProtoBuf {
    /**
     * Field 2, even though it is declared above field 1; defaults to 0 and is always encoded.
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
            // Unconditional, mirrored by the size branch, which always adds the field-2 size.
            codedWriter.writeInt(2, this.switch_flag);
            return 0;
        } else if (opcode == 1) {
            if (this.tp_username != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.tp_username) + 0;
            } else {
                computeIntSize = 0;
            }
            // Example: with tp_username null the result is computeIntSize(2, switch_flag) alone.
            return computeIntSize + ProtoSizeCalculator.computeIntSize(2, this.switch_flag);
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // The loop ends once getNextFieldNumber returns 0 or less.
            for (computeIntSize = getNextFieldNumber(codedReader); computeIntSize > 0; computeIntSize = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Skipping a declined field stops the reader from misreading its bytes as the
                    // next field.
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode != 3) {
            // Any opcode not in 0 to 3 returns -1.
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // Field values go onto args[1], not necessarily this.
            OpenIMModContactMuteOplog openIMModContactMuteOplog = (OpenIMModContactMuteOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModContactMuteOplog.tp_username = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // A repeated field 2 overwrites switch_flag, so the value read last is kept.
                    openIMModContactMuteOplog.switch_flag = codedReader2.readInt(intValue);
                    return 0;
                default:
                    // Unknown field numbers return -1.
                    return -1;
            }
        }
    }
}
