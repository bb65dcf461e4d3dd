/*
 * Carries one contact record as a protobuf message of sixteen fields: mostly strings, three int32
 * fields (type, source and sex), and a nested OpenIMContactCustomInfo at field 12. op works by
 * opCode: 0 writes fields 1 to 16 in order, 1 adds up their encoded sizes, 2 parses a byte array
 * by looping over field numbers, and 3 stores one tagged field into the object passed in. The size
 * branch must match the write branch field for field. The nested custom_info is framed by its own
 * computeSize on write and rebuilt from a byte buffer on read.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMContact extends BaseProtoBuf {

    /**
     * contact user name
     */
    public String tp_username;
    /**
     * contact user nick name
     */
    public String nickname;
    /**
     * contact type
     */
    public int type;
    /**
     * remark
     */
    public String remark;
    /**
     * big head img
     */
    public String big_headimg;
    /**
     * small head img
     */
    public String small_headimg;
    /**
     * source
     */
    public int source;
    /**
     * nick name py init
     */
    public String nickname_pyinit;
    /**
     * nick name quan pin
     */
    public String nickname_quanpin;
    /**
     * remark py init
     */
    public String remark_pyinit;
    /**
     * remark quan pin
     */
    public String remark_quanpin;
    /**
     * custom info
     */
    public OpenIMContactCustomInfo custom_info;
    /**
     * antispam ticket
     */
    public String antispam_ticket;
    /**
     * app id
     */
    public String app_id;
    /**
     * sex has no null check and is written as field 15 on every call, so 0 is sent when it is
     * unset.
     */
    public int sex;
    /**
     * desc wording id
     */
    public String desc_wording_id;


    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            // Strings and custom_info are emitted only when non-null, while type, source and sex
            // always are.
            CodedWriter output = (CodedWriter) objects[0];
            if (this.tp_username != null) {
                output.writeString(1, this.tp_username);
            }
            if (this.nickname != null) {
                output.writeString(2, this.nickname);
            }
            output.writeInt32(3, this.type);
            if (this.remark != null) {
                output.writeString(4, this.remark);
            }
            if (this.big_headimg != null) {
                output.writeString(5, this.big_headimg);
            }
            if (this.small_headimg != null) {
                output.writeString(6, this.small_headimg);
            }
            output.writeInt32(7, this.source);
            if (this.nickname_pyinit != null) {
                output.writeString(8, this.nickname_pyinit);
            }
            if (this.nickname_quanpin != null) {
                output.writeString(9, this.nickname_quanpin);
            }
            if (this.remark_pyinit != null) {
                output.writeString(10, this.remark_pyinit);
            }
            if (this.remark_quanpin != null) {
                output.writeString(11, this.remark_quanpin);
            }
            if (this.custom_info != null) {
                // The length prefix taken from custom_info.computeSize precedes its fields. If
                // that size ever differed from what writeFields emits, fields 13 to 16 would be
                // read at the wrong offsets.
                output.writeSubmessageLength(12, this.custom_info.computeSize());
                this.custom_info.writeFields(output);
            }
            if (this.antispam_ticket != null) {
                output.writeString(13, this.antispam_ticket);
            }
            if (this.app_id != null) {
                output.writeString(14, this.app_id);
            }
            output.writeInt32(15, this.sex);
            if (this.desc_wording_id != null) {
                output.writeString(16, this.desc_wording_id);
            }

            return 0;
        }
        if (opCode == 1) {
            // Example: with only tp_username set, the total is the string size of field 1 plus
            // three int32 sizes for fields 3, 7 and 15, each counted even when 0.
            int size = 0;
            if (this.tp_username != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.tp_username);
            }
            if (this.nickname != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.nickname);
            }
            size += ProtoSizeCalculator.computeInt32Size(3, this.type);
            if (this.remark != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.remark);
            }
            if (this.big_headimg != null) {
                size += ProtoSizeCalculator.computeStringSize(5, this.big_headimg);
            }
            if (this.small_headimg != null) {
                size += ProtoSizeCalculator.computeStringSize(6, this.small_headimg);
            }
            size += ProtoSizeCalculator.computeInt32Size(7, this.source);
            if (this.nickname_pyinit != null) {
                size += ProtoSizeCalculator.computeStringSize(8, this.nickname_pyinit);
            }
            if (this.nickname_quanpin != null) {
                size += ProtoSizeCalculator.computeStringSize(9, this.nickname_quanpin);
            }
            if (this.remark_pyinit != null) {
                size += ProtoSizeCalculator.computeStringSize(10, this.remark_pyinit);
            }
            if (this.remark_quanpin != null) {
                size += ProtoSizeCalculator.computeStringSize(11, this.remark_quanpin);
            }
            if (this.custom_info != null) {
                // Uses the same nested size as the write branch, so the count matches the framed
                // write at field 12.
                size += ProtoSizeCalculator.computeSubmessageSize(12, this.custom_info.computeSize());
            }
            if (this.antispam_ticket != null) {
                size += ProtoSizeCalculator.computeStringSize(13, this.antispam_ticket);
            }
            if (this.app_id != null) {
                size += ProtoSizeCalculator.computeStringSize(14, this.app_id);
            }
            size += ProtoSizeCalculator.computeInt32Size(15, this.sex);
            if (this.desc_wording_id != null) {
                size += ProtoSizeCalculator.computeStringSize(16, this.desc_wording_id);
            }

            return size;
        }
        if (opCode == 2) {
            byte[] data = (byte[]) objects[0];

            // Fields are not reset before parsing, so a reused instance keeps its old value for
            // any field absent from data.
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
            OpenIMContact s_data = (OpenIMContact) objects[1];
            int tagGot = (Integer) objects[2];

            switch (tagGot) {
                case 1:
                    s_data.tp_username = s_input.readString(1);
                    return 0;
                case 2:
                    s_data.nickname = s_input.readString(2);
                    return 0;
                case 3:
                    s_data.type = s_input.readInt32(3);
                    return 0;
                case 4:
                    s_data.remark = s_input.readString(4);
                    return 0;
                case 5:
                    s_data.big_headimg = s_input.readString(5);
                    return 0;
                case 6:
                    s_data.small_headimg = s_input.readString(6);
                    return 0;
                case 7:
                    s_data.source = s_input.readInt32(7);
                    return 0;
                case 8:
                    s_data.nickname_pyinit = s_input.readString(8);
                    return 0;
                case 9:
                    s_data.nickname_quanpin = s_input.readString(9);
                    return 0;
                case 10:
                    s_data.remark_pyinit = s_input.readString(10);
                    return 0;
                case 11:
                    s_data.remark_quanpin = s_input.readString(11);
                    return 0;
                case 12:
                    // Every buffer read for field 12 builds a new OpenIMContactCustomInfo and
                    // replaces custom_info, so only the last one survives. With no buffers,
                    // custom_info keeps its prior value.
                    LinkedList<byte[]> _listBuffer = s_input.readBytesList(12);
                    for (byte[] _byteBuffer : _listBuffer) {
                        OpenIMContactCustomInfo object = new OpenIMContactCustomInfo();
                        CodedReader nestedReader = new CodedReader(_byteBuffer, unknownTagHandler);
                        // Field numbers are fed to the nested object until
                        // populateBuilderWithField returns false.
                        for (boolean end = true; end; ) {
                            end = object.populateBuilderWithField(nestedReader, object, BaseProtoBuf.getNextFieldNumber(nestedReader));
                        }
                        s_data.custom_info = object;
                    }
                    return 0;
                case 13:
                    s_data.antispam_ticket = s_input.readString(13);
                    return 0;
                case 14:
                    s_data.app_id = s_input.readString(14);
                    return 0;
                case 15:
                    s_data.sex = s_input.readInt32(15);
                    return 0;
                case 16:
                    s_data.desc_wording_id = s_input.readString(16);
                    return 0;
                // Field numbers above 16 or below 1 return -1 without reading.
                default:
                    return -1;
            }
        }
        return -1;
    }
}
