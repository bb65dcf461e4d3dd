/*
 * Describes one chat room member as a protobuf message of nine fields, eight strings and one int32
 * flag, and serves as the element type of OpenIMChatRoomMemberData.member_list. op picks the
 * action by opCode: 0 writes the fields in number order, 1 computes the encoded size under the
 * same null checks, 2 parses a byte array by looping over field numbers, and 3 assigns one tagged
 * field to the object passed in. The write and size branches must stay in step so that the
 * reported size matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMChatRoomMemberInfo extends BaseProtoBuf {

    /**
     * user name
     */
    public String userName;
    /**
     * user nick name
     */
    public String nickName;
    /**
     * user display name
     */
    public String displayName;
    /**
     * big head img url
     */
    public String big_headimg_url;
    /**
     * small head img url
     */
    public String small_headimg_url;
    /**
     * member flag
     */
    public int chatroom_member_flag;
    /**
     * app id
     */
    public String appId;
    /**
     * desc wording id
     */
    public String desc_wording_id;
    /**
     * inviter user name
     */
    public String inviter_userName;


    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            // Strings are written only when non-null, so a null field contributes no bytes and,
            // after parsing, reads back as null.
            CodedWriter output = (CodedWriter) objects[0];
            if (this.userName != null) {
                output.writeString(1, this.userName);
            }
            if (this.nickName != null) {
                output.writeString(2, this.nickName);
            }
            if (this.displayName != null) {
                output.writeString(3, this.displayName);
            }
            if (this.big_headimg_url != null) {
                output.writeString(4, this.big_headimg_url);
            }
            if (this.small_headimg_url != null) {
                output.writeString(5, this.small_headimg_url);
            }
            // chatroom_member_flag sits among the strings and is the only field written without a
            // condition, so a value of 0 still appears in the output.
            output.writeInt32(6, this.chatroom_member_flag);
            if (this.appId != null) {
                output.writeString(7, this.appId);
            }
            if (this.desc_wording_id != null) {
                output.writeString(8, this.desc_wording_id);
            }
            if (this.inviter_userName != null) {
                output.writeString(9, this.inviter_userName);
            }

            return 0;
        }
        if (opCode == 1) {
            // Worked case: with only userName and appId set, the size is the string size of field
            // 1, plus that of field 7, plus the int32 size of field 6, whatever the flag holds.
            int size = 0;
            if (this.userName != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.userName);
            }
            if (this.nickName != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.nickName);
            }
            if (this.displayName != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.displayName);
            }
            if (this.big_headimg_url != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.big_headimg_url);
            }
            if (this.small_headimg_url != null) {
                size += ProtoSizeCalculator.computeStringSize(5, this.small_headimg_url);
            }
            size += ProtoSizeCalculator.computeInt32Size(6, this.chatroom_member_flag);
            if (this.appId != null) {
                size += ProtoSizeCalculator.computeStringSize(7, this.appId);
            }
            if (this.desc_wording_id != null) {
                size += ProtoSizeCalculator.computeStringSize(8, this.desc_wording_id);
            }
            if (this.inviter_userName != null) {
                size += ProtoSizeCalculator.computeStringSize(9, this.inviter_userName);
            }

            return size;
        }
        if (opCode == 2) {
            byte[] data = (byte[]) objects[0];

            CodedReader input = new CodedReader(data, this.unknownTagHandler);
            // Each number goes to populateBuilderWithField and is skipped when not handled. When
            // this message sits inside OpenIMChatRoomMemberData, it is instead filled by that
            // class's nested loop, which calls populateBuilderWithField directly without
            // skipField.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(input); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(input)) {
                if (!super.populateBuilderWithField(input, this, fieldNumber)) {
                    input.skipField();
                }
            }

            return 0;
        }
        if (opCode == 3) {

            CodedReader s_input = (CodedReader) objects[0];
            OpenIMChatRoomMemberInfo s_data = (OpenIMChatRoomMemberInfo) objects[1];
            // The switch assigns into s_data rather than this, so one op call can fill whichever
            // instance is passed in objects[1].
            int tagGot = (Integer) objects[2];

            switch (tagGot) {
                case 1:
                    s_data.userName = s_input.readString(1);
                    return 0;
                case 2:
                    s_data.nickName = s_input.readString(2);
                    return 0;
                case 3:
                    s_data.displayName = s_input.readString(3);
                    return 0;
                case 4:
                    s_data.big_headimg_url = s_input.readString(4);
                    return 0;
                case 5:
                    s_data.small_headimg_url = s_input.readString(5);
                    return 0;
                case 6:
                    s_data.chatroom_member_flag = s_input.readInt32(6);
                    return 0;
                case 7:
                    s_data.appId = s_input.readString(7);
                    return 0;
                case 8:
                    s_data.desc_wording_id = s_input.readString(8);
                    return 0;
                case 9:
                    s_data.inviter_userName = s_input.readString(9);
                    return 0;
                // Tags above 9 or below 1 return -1.
                default:
                    return -1;
            }
        }
        return -1;
    }
}
