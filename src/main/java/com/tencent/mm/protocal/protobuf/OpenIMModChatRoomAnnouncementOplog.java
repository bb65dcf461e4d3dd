/*
 * Carries a room name (field 1) and an announcement text (field 2), both optional strings, and
 * writes, sizes and parses them through one op method chosen by opcode. The write and size
 * branches check the same null conditions, so each field is counted exactly when it is written.
 * Parsing reads field numbers until none remain and offers each to the base class, skipping any it
 * does not accept.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMModChatRoomAnnouncementOplog extends BaseProtoBuf {
    public String announcement;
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
            // The early return only drops field 2; roomName has already been written if it was
            // set.
            if (this.announcement == null) {
                return 0;
            }
            codedWriter.writeString(2, this.announcement);
            return 0;
        } else if (opcode == 1) {
            int computeIntSize2;
            if (this.roomName != null) {
                computeIntSize = ProtoSizeCalculator.computeStringSize(1, this.roomName) + 0;
                // computeIntSize2 carries the running total into the announcement check below.
                computeIntSize2 = computeIntSize;
            } else {
                computeIntSize2 = 0;
            }
            if (this.announcement != null) {
                // Example: with both set the result is size(field 1) + size(field 2); with
                // roomName null and announcement set it is size(field 2) alone.
                return computeIntSize2 + ProtoSizeCalculator.computeStringSize(2, this.announcement);
            }
            return computeIntSize2;
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            computeIntSize = getNextFieldNumber(codedReader);
            // If the first call already gives 0 or less, the body never runs and no field is
            // touched.
            while (computeIntSize > 0) {
                if (!super.populateBuilderWithField(codedReader, this, computeIntSize)) {
                    // A skipped field is consumed, so the next getNextFieldNumber call starts at
                    // the following field.
                    codedReader.skipField();
                }
                computeIntSize = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opcode != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // Opcode 2 fills this, but this branch writes into whichever instance the caller
            // passes in args[1].
            OpenIMModChatRoomAnnouncementOplog openIMModChatRoomAnnouncementOplog = (OpenIMModChatRoomAnnouncementOplog) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    openIMModChatRoomAnnouncementOplog.roomName = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // Each call overwrites the field, so a field number seen twice keeps the value
                    // read last.
                    openIMModChatRoomAnnouncementOplog.announcement = codedReader2.readString(intValue);
                    return 0;
                default:
                    // Unknown field numbers return -1 without reading anything from the reader.
                    return -1;
            }
        }
    }
}
