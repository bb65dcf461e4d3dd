/*
 * Carries one chat room record as a protobuf message of eleven numbered fields and converts it
 * between objects and bytes through the single op method, which branches on opCode. Code 0 writes
 * every field to a CodedWriter, 1 sums their encoded sizes, 2 parses a whole byte array, and 3
 * stores one already-tagged field into a target object. The chatRoom and member_data fields are
 * nested messages: on write they get a length prefix taken from their own computeSize, and on read
 * they are rebuilt from byte buffers. Branches 0 and 1 must list the same fields under the same
 * null checks so the computed size matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMChatRoomContact extends BaseProtoBuf {

    /**
     * chatroom name
     */
    public String roomName;
    /**
     * chatroom version
     */
    public int svr_chatroom_version;
    /**
     * chatroom info
     */
    public OpenIMChatRoomData chatRoom;
    /**
     * chatroom member info version
     */
    public int svr_member_version;
    /**
     * chatroom member info
     */
    public OpenIMChatRoomMemberData member_data;
    /**
     * chatroom private flag
     */
    public int private_flag;
    /**
     * chatroom notify flag
     */
    public int chatRoom_notify;
    /**
     * chatroom bitVal
     */
    public int bitVal;
    /**
     * chatroom bitMask
     */
    public int bitMask;
    /**
     * app id
     */
    public String app_id;
    /**
     * Like every int field in this class, contact_type is written as field 11 without a condition,
     * so an unset value still goes out as 0 rather than being omitted.
     */
    public int contact_type;


    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        // Write path: strings and nested messages are skipped while null, but each int32 field is
        // always emitted, and fields go out in number order from 1 to 11.
        if (opCode == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            if (this.roomName != null) {
                output.writeString(1, this.roomName);
            }
            output.writeInt32(2, this.svr_chatroom_version);
            if (this.chatRoom != null) {
                // The nested message's length must come before its fields, so its size is computed
                // before writeFields appends the content. If OpenIMChatRoomData's computeSize ever
                // disagreed with its writeFields, the framing of every field after 3 would be off.
                output.writeSubmessageLength(3, this.chatRoom.computeSize());
                this.chatRoom.writeFields(output);
            }
            output.writeInt32(4, this.svr_member_version);
            if (this.member_data != null) {
                output.writeSubmessageLength(5, this.member_data.computeSize());
                this.member_data.writeFields(output);
            }

            output.writeInt32(6, this.private_flag);
            output.writeInt32(7, this.chatRoom_notify);
            output.writeInt32(8, this.bitVal);
            output.writeInt32(9, this.bitMask);
            if (this.app_id != null) {
                output.writeString(10, this.app_id);
            }

            output.writeInt32(11, this.contact_type);

            return 0;
        }
        // Size path that mirrors the write branch step by step. For example, with only roomName
        // set, the result is the string size of field 1 plus the sizes of the seven int32 fields
        // 2, 4, 6, 7, 8, 9 and 11, each counted even when 0.
        if (opCode == 1) {
            int size = 0;
            if (this.roomName != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.roomName);
            }
            size += ProtoSizeCalculator.computeInt32Size(2, this.svr_chatroom_version);
            if (this.chatRoom != null) {
                size += ProtoSizeCalculator.computeSubmessageSize(3, this.chatRoom.computeSize());
            }
            size += ProtoSizeCalculator.computeInt32Size(4, this.svr_member_version);
            if (this.member_data != null) {
                size += ProtoSizeCalculator.computeSubmessageSize(5, this.member_data.computeSize());
            }
            size += ProtoSizeCalculator.computeInt32Size(6, this.private_flag);
            size += ProtoSizeCalculator.computeInt32Size(7, this.chatRoom_notify);
            size += ProtoSizeCalculator.computeInt32Size(8, this.bitVal);
            size += ProtoSizeCalculator.computeInt32Size(9, this.bitMask);
            if (this.app_id != null) {
                size += ProtoSizeCalculator.computeStringSize(10, this.app_id);
            }
            size += ProtoSizeCalculator.computeInt32Size(11, this.contact_type);
            return size;
        }
        // Parse path: reads field numbers until getNextFieldNumber yields 0 or less. Each number
        // goes to the base class's populateBuilderWithField, and the field's bytes are skipped
        // when that returns false. Fields missing from data keep whatever values this object
        // already held, because none are reset first.
        if (opCode == 2) {
            byte[] data = (byte[]) objects[0];

            CodedReader input = new CodedReader(data, this.unknownTagHandler);
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(input); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(input)) {
                if (!super.populateBuilderWithField(input, this, fieldNumber)) {
                    input.skipField();
                }
            }

            return 0;
        }
        // Single-field path: objects[0] is the reader, objects[1] the object to fill and
        // objects[2] the boxed field number. A known tag stores its value into objects[1] and
        // returns 0.
        if (opCode == 3) {

            CodedReader s_input = (CodedReader) objects[0];
            OpenIMChatRoomContact s_data = (OpenIMChatRoomContact) objects[1];
            int tagGot = (Integer) objects[2];

            switch (tagGot) {
                case 1:
                    s_data.roomName = s_input.readString(1);
                    return 0;
                case 2:
                    s_data.svr_chatroom_version = s_input.readInt32(2);
                    return 0;
                case 3:
                    // readBytesList returns every buffer found for field 3. Each one is decoded
                    // into a fresh OpenIMChatRoomData and assigned in turn, so with two buffers
                    // only the second ends up in chatRoom, and with none chatRoom is left as it
                    // was.
                    LinkedList<byte[]> _listBuffer = s_input.readBytesList(3);
                    for (byte[] _byteBuffer : _listBuffer) {
                        OpenIMChatRoomData object = new OpenIMChatRoomData();
                        CodedReader nestedReader = new CodedReader(_byteBuffer, unknownTagHandler);
                        // Feeds field numbers from the nested reader to populateBuilderWithField
                        // and stops on the first call that returns false.
                        for (boolean end = true; end; ) {
                            end = object.populateBuilderWithField(nestedReader, object, BaseProtoBuf.getNextFieldNumber(nestedReader));
                        }
                        s_data.chatRoom = object;
                    }
                    return 0;
                case 4:
                    s_data.svr_member_version = s_input.readInt32(4);
                    return 0;
                case 5:
                    // Same pattern as field 3: the last buffer read for field 5 decides
                    // member_data.
                    LinkedList<byte[]> _listBuffer1 = s_input.readBytesList(5);
                    for (byte[] _byteBuffer1 : _listBuffer1) {
                        OpenIMChatRoomMemberData object1 = new OpenIMChatRoomMemberData();
                        CodedReader nestedReader1 = new CodedReader(_byteBuffer1, unknownTagHandler);
                        for (boolean end = true; end; ) {
                            end = object1.populateBuilderWithField(nestedReader1, object1, BaseProtoBuf.getNextFieldNumber(nestedReader1));
                        }
                        s_data.member_data = object1;
                    }
                    return 0;
                case 6:
                    s_data.private_flag = s_input.readInt32(6);
                    return 0;
                case 7:
                    s_data.chatRoom_notify = s_input.readInt32(7);
                    return 0;
                case 8:
                    s_data.bitVal = s_input.readInt32(8);
                    return 0;
                case 9:
                    s_data.bitMask = s_input.readInt32(9);
                    return 0;
                case 10:
                    s_data.app_id = s_input.readString(10);
                    return 0;
                case 11:
                    s_data.contact_type = s_input.readInt32(11);
                    return 0;
                // Any other tag returns -1 without reading from s_input.
                default:
                    return -1;
            }
        }
        // An opCode outside 0 to 3 also returns -1.
        return -1;
    }
}
