/*
 * Pairs a room name string (field 1) with an int switch_flag (field 2), and encodes, measures and
 * decodes them through a single op method branched on its opcode. roomName is skipped when null,
 * but switch_flag is written on every encode because an int field has no null state. Decoding
 * steps through the input one field number at a time and lets the base class take each field
 * before skipping it.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModChatRoomShowMemberDisplaynameOplog extends BaseProtoBuf {
    public String roomName;
    /**
     * Field 2; written even when it holds 0.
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
            // No null check is possible for the int, so field 2 is always passed to the writer.
            codedWriter.writeInt(2, this.switch_flag);
            return 0;
        } else if (opcode == 1) {
            if (this.roomName != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.roomName) + 0;
            } else {
                computeIntSize = 0;
            }
            // Example: with roomName null, only the field-2 int size is returned; with roomName
            // set, its string size is added.
            return computeIntSize + ProtoSizeCalculator.computeIntSize(2, this.switch_flag);
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Continues while getNextFieldNumber returns a positive number.
            for (computeIntSize = getNextFieldNumber(codedReader); computeIntSize > 0; computeIntSize = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Without this skip, an unhandled field would leave the reader inside that
                    // field.
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode != 3) {
            // Returns -1 for any opcode other than 0 to 3.
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // Fills args[1], which need not be this.
            OpenIMModChatRoomShowMemberDisplaynameOplog openIMModChatRoomShowMemberDisplaynameOplog = (OpenIMModChatRoomShowMemberDisplaynameOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModChatRoomShowMemberDisplaynameOplog.roomName = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // The reader gets the field number as its argument, as it does for field 1.
                    openIMModChatRoomShowMemberDisplaynameOplog.switch_flag = codedReader2.readInt(intValue);
                    return 0;
                default:
                    // Field numbers other than 1 and 2 return -1.
                    return -1;
            }
        }
    }
}
