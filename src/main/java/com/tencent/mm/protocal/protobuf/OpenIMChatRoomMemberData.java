/*
 * Holds a list of OpenIMChatRoomMemberInfo entries plus the is_basic_info int as a protobuf
 * message, encoded and decoded through op by opCode: 0 writes, 1 sizes, 2 parses bytes, and 3
 * reads one tagged field. It is nested as field 5 of OpenIMChatRoomContact, whose write and size
 * paths rely on this class's computeSize matching its written bytes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMChatRoomMemberData extends BaseProtoBuf {

    /**
     * chatroom member info
     */
    public LinkedList<OpenIMChatRoomMemberInfo> member_list = new LinkedList<OpenIMChatRoomMemberInfo>();
    /**
     * is basic info
     */
    public int is_basic_info;


    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            // The list goes out as field 1 through writeList with the value 8. The size branch
            // passes the same pair, and the two calls must agree for the byte count to match.
            output.writeList(1, 8, this.member_list);
            output.writeInt32(2, this.is_basic_info);
            return 0;
        }
        if (opCode == 1) {
            int size = 0;
            size += ProtoSizeCalculator.computeListSize(1, 8, this.member_list);
            size += ProtoSizeCalculator.computeInt32Size(2, this.is_basic_info);
            return size;
        }
        if (opCode == 2) {
            byte[] data = (byte[]) objects[0];

            // Clearing first means that parsing into a reused object replaces the old member list
            // instead of appending to it. is_basic_info is not reset, so it keeps its old value if
            // field 2 is absent.
            this.member_list.clear();
            CodedReader input = new CodedReader(data, this.unknownTagHandler);
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(input); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(input)) {
                if (!super.populateBuilderWithField(input, this, fieldNumber)) {
                    input.skipField();
                }
            }

            return 0;
        }
        if (opCode == 3) {

            CodedReader s_input = (CodedReader) objects[0];
            OpenIMChatRoomMemberData s_data = (OpenIMChatRoomMemberData) objects[1];
            int tagGot = (Integer) objects[2];

            switch (tagGot) {
                case 1:
                    // Unlike the singular nested fields elsewhere, each buffer read for field 1
                    // adds a new entry, so three buffers give three members in the order read.
                    LinkedList<byte[]> _listBuffer = s_input.readBytesList(1);
                    for (byte[] _byteBuffer : _listBuffer) {
                        OpenIMChatRoomMemberInfo object = new OpenIMChatRoomMemberInfo();
                        CodedReader nestedReader = new CodedReader(_byteBuffer, unknownTagHandler);
                        for (boolean end = true; end; ) {
                            end = object.populateBuilderWithField(nestedReader, object, BaseProtoBuf.getNextFieldNumber(nestedReader));
                        }
                        s_data.member_list.add(object);
                    }
                    return 0;
                case 2:
                    s_data.is_basic_info = s_input.readInt32(2);
                    return 0;
                default:
                    return -1;
            }
        }
        return -1;
    }
}
