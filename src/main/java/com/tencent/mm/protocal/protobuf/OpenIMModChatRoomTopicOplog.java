/*
 * Carries a room name (field 1) and a topic (field 2), both optional strings, and writes, sizes
 * and reads them through an op method selected by opcode. The write and size branches share the
 * same null checks, so the computed size covers exactly the fields that get written. Parsing
 * repeatedly fetches the next field number, offers that field to the base class, and skips it if
 * the base class declines it.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModChatRoomTopicOplog extends BaseProtoBuf {
    public String roomName;
    public String topic;

    // opcode 0: write, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opcode, Object... args) throws IOException {
        int computeIntSize;
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.roomName != null) {
                codedWriter.writeString(1, this.roomName);
            }
            // A null topic ends the write here; field 1 has already been written if present.
            if (this.topic == null) {
                return 0;
            }
            codedWriter.writeString(2, this.topic);
            return 0;
        } else if (opcode == 1) {
            int computeIntSize2;
            if (this.roomName != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.roomName) + 0;
                // computeIntSize2 holds the field-1 total so the topic size can be added on top.
                computeIntSize2 = computeIntSize;
            } else {
                computeIntSize2 = 0;
            }
            if (this.topic != null) {
                // Example: with both strings set the result is size(field 1) + size(field 2); with
                // both null it is 0.
                return computeIntSize2 + ProtoSizeCalculator.computeStringSize(2, this.topic);
            }
            return computeIntSize2;
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // If this first number is already 0 or less, parsing ends without setting any field.
            computeIntSize = getNextFieldNumber(codedReader);
            while (computeIntSize > 0) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // Skipping the unaccepted field keeps the reader aligned for the next field
                    // number.
                    codedReader.skipField();
                }
                // Fetches the next field number, which ends the loop once it is no longer
                // positive.
                computeIntSize = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opcode != 3) {
            // Any opcode other than 0 to 3 returns -1.
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // The target is args[1], which may be an instance other than this.
            OpenIMModChatRoomTopicOplog openIMModChatRoomTopicOplog = (OpenIMModChatRoomTopicOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModChatRoomTopicOplog.roomName = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // Each call replaces topic, so a duplicate field 2 keeps the value read last.
                    openIMModChatRoomTopicOplog.topic = codedReader2.readString(intValue);
                    return 0;
                default:
                    // Field numbers other than 1 and 2 return -1 and change nothing.
                    return -1;
            }
        }
    }
}
