/*
 * Wraps a single userName string as field 1 of a protobuf message, with op writing it (opCode 0),
 * sizing it (1), parsing a byte array (2) or storing one tagged field (3).
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMChatRoomMemberInReq extends BaseProtoBuf {

    /**
     * user name
     */
    public String userName;


    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            // When userName is null nothing is written, so the message is empty, and the size
            // branch correspondingly reports 0.
            if (this.userName != null) {
                output.writeString(1, this.userName);
            }
            return 0;
        }
        if (opCode == 1) {
            int size = 0;
            if (this.userName != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.userName);
            }
            return size;
        }
        if (opCode == 2) {
            byte[] data = (byte[]) objects[0];

            CodedReader input = new CodedReader(data, this.unknownTagHandler);
            // Loops until a field number of 0 or less. Each number goes to
            // populateBuilderWithField, and that field's bytes are skipped when the call returns
            // false.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(input); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(input)) {
                if (!super.populateBuilderWithField(input, this, fieldNumber)) {
                    input.skipField();
                }
            }

            return 0;
        }
        if (opCode == 3) {

            CodedReader s_input = (CodedReader) objects[0];
            OpenIMChatRoomMemberInReq s_data = (OpenIMChatRoomMemberInReq) objects[1];
            int tagGot = (Integer) objects[2];

            switch (tagGot) {
                case 1:
                    s_data.userName = s_input.readString(1);
                    return 0;
                // Every tag except 1 returns -1 without touching the reader.
                default:
                    return -1;
            }
        }
        return -1;
    }
}
