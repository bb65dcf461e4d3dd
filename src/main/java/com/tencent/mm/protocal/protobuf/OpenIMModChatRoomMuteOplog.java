/*
 * Carries a room name string (field 1) and an int switch_flag (field 2), and encodes, sizes and
 * decodes them through an op method selected by opcode. The string is optional and left out when
 * null. The int has no null state, so writeInt is called for field 2 on every encode, even when
 * switch_flag is 0. Parsing walks the fields in turn and hands each one to the base class.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModChatRoomMuteOplog extends BaseProtoBuf {
    public String roomName;
    /**
     * Field 2; defaults to 0 and is always encoded.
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
            // Written unconditionally; the size branch adds the field-2 size unconditionally too,
            // which keeps the two in step.
            codedWriter.writeInt(2, this.switch_flag);
            return 0;
        } else if (opcode == 1) {
            if (this.roomName != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.roomName) + 0;
            } else {
                computeIntSize = 0;
            }
            // Example: with roomName null the result is just computeIntSize(2, switch_flag); with
            // roomName set, its field-1 string size is added.
            return computeIntSize + ProtoSizeCalculator.computeIntSize(2, this.switch_flag);
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Stops once getNextFieldNumber returns 0 or less; each positive number is offered to
            // populateBuilderWithField.
            for (computeIntSize = getNextFieldNumber(codedReader); computeIntSize > 0; computeIntSize = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Consumes the rejected field so the loop can move on to the next one.
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode != 3) {
            // Opcodes outside 0 to 3 return -1.
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // The field goes onto args[1], not necessarily this.
            OpenIMModChatRoomMuteOplog openIMModChatRoomMuteOplog = (OpenIMModChatRoomMuteOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModChatRoomMuteOplog.roomName = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // readInt receives the field number, in the same way as readString for field
                    // 1.
                    openIMModChatRoomMuteOplog.switch_flag = codedReader2.readInt(intValue);
                    return 0;
                default:
                    // Field numbers other than 1 and 2 return -1.
                    return -1;
            }
        }
    }
}
