/*
 * Pairs a tp_username string (field 1) with an int switch_flag (field 2), and encodes, sizes and
 * decodes them through one opcode-switched op method. tp_username is omitted when null, while
 * switch_flag reaches the writer on every encode, including when it is 0. Whatever order the
 * fields are declared in, both encoding branches handle field 1 before field 2. Parsing offers
 * each field number it finds to the base class.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModContactStarOplog extends BaseProtoBuf {
    /**
     * Field 2; has no absent state, so it is always encoded.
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
            // Always written, which the size branch matches by always adding the field-2 size.
            codedWriter.writeInt(2, this.switch_flag);
            return 0;
        } else if (opcode == 1) {
            if (this.tp_username != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.tp_username) + 0;
            } else {
                computeIntSize = 0;
            }
            // Example: with tp_username set, the result is its field-1 string size plus the
            // field-2 int size; with it null, only the field-2 size.
            return computeIntSize + ProtoSizeCalculator.computeIntSize(2, this.switch_flag);
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Runs while getNextFieldNumber returns a positive field number.
            for (computeIntSize = getNextFieldNumber(codedReader); computeIntSize > 0; computeIntSize = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Without this skip, an unclaimed field would leave the reader inside that
                    // field's bytes.
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode != 3) {
            // Returns -1 for any opcode other than 0 to 3.
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // Sets fields on args[1], which is not necessarily this.
            OpenIMModContactStarOplog openIMModContactStarOplog = (OpenIMModContactStarOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModContactStarOplog.tp_username = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // The reader receives the field number, as readString does for field 1.
                    openIMModContactStarOplog.switch_flag = codedReader2.readInt(intValue);
                    return 0;
                default:
                    // Field numbers other than 1 and 2 return -1.
                    return -1;
            }
        }
    }
}
