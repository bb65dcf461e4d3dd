/*
 * Holds a room's state: whether to join it, its id, an original md5 string, and three int
 * statuses. op handles four opCodes. 0 writes the six fields in field-number order, 1 sums their
 * encoded sizes, 2 parses a byte array by handing each field number to populateBuilderWithField,
 * and 3 assigns one field read by the caller. Only the two strings are optional; the boolean and
 * the ints are always emitted.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_RoomInfo extends BaseProtoBuf {
    public int dev_conn_status;
    public boolean join_room;
    public String original_md5;
    public String room_id;
    public int room_status;
    public int wx_conn_status;

    // opCode 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) opArgs[0];
            // join_room is written even when false, so it always appears as field 1.
            codedWriter.writeBoolean(1, this.join_room);
            if (this.room_id != null) {
                codedWriter.writeString(2, this.room_id);
            }
            if (this.original_md5 != null) {
                codedWriter.writeString(3, this.original_md5);
            }
            // The three status ints go out as fields 4–6 unconditionally, zero included.
            codedWriter.writeInteger(4, this.room_status);
            codedWriter.writeInteger(5, this.wx_conn_status);
            codedWriter.writeInteger(6, this.dev_conn_status);
            return 0;
        } else if (opCode == 1) {
            // Size starts from the always-present boolean; e.g. with room_id set and original_md5
            // null it adds field 2's string size, skips field 3, then adds the three ints.
            int val = 0 + ProtoSizeCalculator.computeBooleanSize(1, this.join_room);
            if (this.room_id != null) {
                val += ProtoSizeCalculator.computeStringSize(2, this.room_id);
            }
            if (this.original_md5 != null) {
                val += ProtoSizeCalculator.computeStringSize(3, this.original_md5);
            }
            return val + ProtoSizeCalculator.computeIntegerSize(4, this.room_status) + ProtoSizeCalculator.computeIntegerSize(5, this.wx_conn_status) + ProtoSizeCalculator.computeIntegerSize(6, this.dev_conn_status);
        } else if (opCode == 2) {
            CodedReader codedReader = new CodedReader((byte[]) opArgs[0], unknownTagHandler);
            // Repeats until getNextFieldNumber gives 0 or less; fields absent from the input keep
            // the values the object already had.
            int fieldNumber = getNextFieldNumber(codedReader);
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    // Skipping a field that populateBuilderWithField does not accept keeps the
                    // reader on the next tag boundary.
                    codedReader.skipUnknownField();
                }
                fieldNumber = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) opArgs[0];
            WARemoteDebug_RoomInfo roomInfo = (WARemoteDebug_RoomInfo) opArgs[1];
            int fieldNumber = ((Integer) opArgs[2]).intValue();
            // Field numbers 1–6 map to the same fields the write branch uses; any other returns -1
            // and the message is unchanged.
            switch (fieldNumber) {
                case 1:
                    roomInfo.join_room = reader.readBoolean(fieldNumber);
                    return 0;
                case 2:
                    roomInfo.room_id = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    roomInfo.original_md5 = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    roomInfo.room_status = reader.readInteger(fieldNumber);
                    return 0;
                case 5:
                    roomInfo.wx_conn_status = reader.readInteger(fieldNumber);
                    return 0;
                case 6:
                    roomInfo.dev_conn_status = reader.readInteger(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
