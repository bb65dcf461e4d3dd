/*
 * Encodes one user entry (a name, a status and a nickname) as protobuf fields 1 to 3. op switches
 * between writing (opCode 0), size calculation (1), parsing a byte array (2) and storing one
 * tagged field into a given object (3).
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMChatRoomMemberInResp extends BaseProtoBuf {

    /**
     * user name
     */
    public String userName;
    /**
     * user status
     */
    public int status;
    /**
     * user nick name
     */
    public String nickName;


    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            if (this.userName != null) {
                output.writeString(1, this.userName);
            }

            // status is always written, even at 0, while both strings are left out when null. The
            // size branch keeps the same rule: for example, with only status set, it counts just
            // the one int32 field.
            output.writeInt32(2, this.status);
            if (this.nickName != null) {
                output.writeString(3, this.nickName);
            }

            return 0;
        }
        if (opCode == 1) {
            int size = 0;
            if (this.userName != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.userName);
            }
            size += ProtoSizeCalculator.computeInt32Size(2, this.status);
            if (this.nickName != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.nickName);
            }

            return size;
        }
        if (opCode == 2) {
            byte[] data = (byte[]) objects[0];

            CodedReader input = new CodedReader(data, this.unknownTagHandler);
            // Fields not present in data keep their prior values, since nothing is cleared before
            // this loop.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(input); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(input)) {
                if (!super.populateBuilderWithField(input, this, fieldNumber)) {
                    input.skipField();
                }
            }

            return 0;
        }
        if (opCode == 3) {

            CodedReader s_input = (CodedReader) objects[0];
            OpenIMChatRoomMemberInResp s_data = (OpenIMChatRoomMemberInResp) objects[1];
            // objects[2] arrives boxed and is unboxed here, so a null there throws before the
            // switch is reached.
            int tagGot = (Integer) objects[2];

            switch (tagGot) {
                case 1:
                    s_data.userName = s_input.readString(1);
                    return 0;
                case 2:
                    s_data.status = s_input.readInt32(2);
                    return 0;
                case 3:
                    s_data.nickName = s_input.readString(3);
                    return 0;
                // Unknown tags return -1 with the reader left untouched.
                default:
                    return -1;
            }
        }
        return -1;
    }
}
