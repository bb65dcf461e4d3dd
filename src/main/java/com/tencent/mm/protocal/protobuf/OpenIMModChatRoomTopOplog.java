/*
 * Holds a room name string (field 1) and an int switch_flag (field 2), and serializes, sizes and
 * parses them through one op method keyed by opcode. A null roomName is simply omitted.
 * switch_flag is written on every encode, and the size branch likewise always counts it, so the
 * two branches agree. Parsing hands each field number it finds to the base class and skips any
 * field the base class does not take.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModChatRoomTopOplog extends BaseProtoBuf {
    public String roomName;
    /**
     * Field 2; has no absent state, so 0 is still encoded.
     */
    public int switch_flag;

    // opcode 0: write, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opcode, Object... args) throws IOException {
        int computeIntSize;
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.roomName != null) {
                codedWriter.writeString(1, this.roomName);
            }
            // Written unconditionally, which the size branch mirrors by always adding the field-2
            // size.
            codedWriter.writeInt(2, this.switch_flag);
            return 0;
        } else if (opcode == 1) {
            if (this.roomName != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.roomName) + 0;
            } else {
                computeIntSize = 0;
            }
            // Example: roomName null leaves only computeIntSize(2, switch_flag); a non-null
            // roomName adds its field-1 string size.
            return computeIntSize + ProtoSizeCalculator.computeIntSize(2, this.switch_flag);
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Ends when getNextFieldNumber returns 0 or less; this branch resets no field
            // beforehand.
            for (computeIntSize = getNextFieldNumber(codedReader); computeIntSize > 0; computeIntSize = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Consumes the field the base class declined, so the loop stays in step with
                    // the input.
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode != 3) {
            // Opcodes outside 0 to 3 return -1.
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // Writes into args[1], not necessarily this.
            OpenIMModChatRoomTopOplog openIMModChatRoomTopOplog = (OpenIMModChatRoomTopOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModChatRoomTopOplog.roomName = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // A repeated field 2 overwrites switch_flag, so the value read last is kept.
                    openIMModChatRoomTopOplog.switch_flag = codedReader2.readInt(intValue);
                    return 0;
                default:
                    // Unknown field numbers return -1.
                    return -1;
            }
        }
    }
}
