/*
 * Holds a room name (field 1) and a display name (field 2) as optional strings, and moves them to
 * and from the byte encoding through one op method that switches on its opcode. A null field is
 * neither written nor counted, and both branches test the same fields in the same order, so the
 * computed size matches what the write branch emits. Parsing loops over the incoming field
 * numbers, and for any field the base class does not take it calls skipField.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModChatRoomSelfDisplaynameOplog extends BaseProtoBuf {
    public String displayName;
    public String roomName;

    // opcode 0: write, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opcode, Object... args) throws IOException {
        int computeIntSize;
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.roomName != null) {
                codedWriter.writeString(1, this.roomName);
            }
            // When displayName is null, only roomName, if set, reaches the writer.
            if (this.displayName == null) {
                return 0;
            }
            codedWriter.writeString(2, this.displayName);
            return 0;
        } else if (opcode == 1) {
            int computeIntSize2;
            if (this.roomName != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.roomName) + 0;
                // Keeps the field-1 size so the displayName size can be added to it.
                computeIntSize2 = computeIntSize;
            } else {
                computeIntSize2 = 0;
            }
            if (this.displayName != null) {
                // Example: with roomName null and displayName set, the total is
                // computeStringSize(2, displayName) on its own.
                return computeIntSize2 + ProtoSizeCalculator.computeStringSize(2, this.displayName);
            }
            return computeIntSize2;
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // The first field number is fetched before the loop; a value of 0 or less ends parsing
            // at once and returns 0.
            computeIntSize = getNextFieldNumber(codedReader);
            while (computeIntSize > 0) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Moves past a field the base class declined, so the next field number is read
                    // from the right place.
                    codedReader.skipField();
                }
                // Advances to the next field; the loop ends when no positive number comes back.
                computeIntSize = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opcode != 3) {
            // Unsupported opcodes return -1.
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // Target instance comes from args[1] and may differ from this.
            OpenIMModChatRoomSelfDisplaynameOplog openIMModChatRoomSelfDisplaynameOplog = (OpenIMModChatRoomSelfDisplaynameOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModChatRoomSelfDisplaynameOplog.roomName = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // A repeated field 2 overwrites the earlier value, so the last one read is
                    // kept.
                    openIMModChatRoomSelfDisplaynameOplog.displayName = codedReader2.readString(intValue);
                    return 0;
                default:
                    // Field numbers other than 1 and 2 return -1 and leave the target as it was.
                    return -1;
            }
        }
    }
}
