/*
 * Holds one record of thirteen string fields and nine int fields and converts it to and from the
 * wire format through op. Field numbers are sparse (1, 20 to 23, 31 to 39, 41, 200 to 206).
 * Operations 0 and 1 visit them in the same ascending order, so the computed size matches the
 * bytes written. Each int field is always encoded, while each string field goes out only when it
 * is non-null. Operation 3 maps one field number to one member of the target object passed in
 * args.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class MMBizCommApiServiceAppInfo extends BaseProtoBuf {
    /**
     * Int fields have no presence check: a value of 0 is still written and counted. After a parse,
     * an int field that was absent and one sent as 0 both read as 0.
     */
    public int andriod_support_ver;
    public int app_disable;
    /**
     * String fields start as null, and null is what keeps a string field off the wire in both
     * writing and sizing.
     */
    public String app_forward_url;
    public String app_icon_url_list;
    public String app_icon_url_panel;
    public String app_icon_url_panel_new;
    public String app_icon_url_panel_old;
    public int app_info_flag;
    public int app_jump_type;
    public String app_name;
    public String app_name_en;
    public String app_name_hk;
    public String app_name_tw;
    public int app_show_flag;
    public String app_show_lang;
    public int app_type;
    public int app_uin;
    public String appid;
    public int group_id;
    public int ios_support_ver;
    public String prefix_condition;
    public String reg_country_list;

    // operation 0: write fields, 1: compute serialized size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // Shared by every branch: it stays 0 on success, becomes -1 for an unknown operation or
        // field number, and holds the byte count after operation 1.
        int result = 0;
        if(operation == 0) {
            CodedWriter writer = ((CodedWriter)args[0]);
            // Strings are written in ascending field number from 1 to 206, mixed in with the int
            // fields; operation 1 must add the same terms in step, or computeSize will not agree
            // with the output.
            if(this.appid != null) {
                writer.writeString(1, this.appid);
            }

            if(this.app_name_en != null) {
                writer.writeString(20, this.app_name_en);
            }

            if(this.app_name_tw != null) {
                writer.writeString(21, this.app_name_tw);
            }

            if(this.app_icon_url_panel != null) {
                writer.writeString(22, this.app_icon_url_panel);
            }

            if(this.app_icon_url_list != null) {
                writer.writeString(23, this.app_icon_url_list);
            }

            if(this.app_name != null) {
                writer.writeString(31, this.app_name);
            }

            // Fields 32 and 33 are the first of the nine int writes that have no check: 32, 33,
            // 35, 36, 38, 39, 200, 201 and 202.
            writer.writeInt32(32, this.app_type);
            writer.writeInt32(33, this.app_info_flag);
            if(this.app_forward_url != null) {
                writer.writeString(34, this.app_forward_url);
            }

            writer.writeInt32(35, this.app_jump_type);
            writer.writeInt32(36, this.app_show_flag);
            if(this.app_show_lang != null) {
                writer.writeString(37, this.app_show_lang);
            }

            writer.writeInt32(38, this.ios_support_ver);
            writer.writeInt32(39, this.andriod_support_ver);
            if(this.app_name_hk != null) {
                writer.writeString(41, this.app_name_hk);
            }

            // The 200-range fields follow field 41 directly; 41 is the last number below 200 that
            // this class reads or writes.
            writer.writeInt32(200, this.app_uin);
            writer.writeInt32(201, this.app_disable);
            writer.writeInt32(202, this.group_id);
            if(this.reg_country_list != null) {
                writer.writeString(203, this.reg_country_list);
            }

            if(this.app_icon_url_panel_old != null) {
                writer.writeString(204, this.app_icon_url_panel_old);
            }

            if(this.app_icon_url_panel_new != null) {
                writer.writeString(205, this.app_icon_url_panel_new);
            }

            if(this.prefix_condition != null) {
                writer.writeString(206, this.prefix_condition);
            }
        }
        else if(operation == 1) {
            // Example: with every string null, size is just the nine computeInt32Size terms for
            // fields 32, 33, 35, 36, 38, 39, 200, 201 and 202, so even a record with no strings
            // has a nonzero size.
            int total = result;
            int size = total;
            if(this.appid != null) {
                // Assigning 0 + rather than adding gives the same result, because size is still 0
                // at this point.
                size = 0 + ProtoSizeCalculator.computeStringSize(1, this.appid);
            }

            if(this.app_name_en != null) {
                size += ProtoSizeCalculator.computeStringSize(20, this.app_name_en);
            }

            if(this.app_name_tw != null) {
                size += ProtoSizeCalculator.computeStringSize(21, this.app_name_tw);
            }

            if(this.app_icon_url_panel != null) {
                size += ProtoSizeCalculator.computeStringSize(22, this.app_icon_url_panel);
            }

            if(this.app_icon_url_list != null) {
                size += ProtoSizeCalculator.computeStringSize(23, this.app_icon_url_list);
            }

            if(this.app_name != null) {
                size += ProtoSizeCalculator.computeStringSize(31, this.app_name);
            }

            size = size + ProtoSizeCalculator.computeInt32Size(32, this.app_type) + ProtoSizeCalculator.computeInt32Size(33, this.app_info_flag);
            if(this.app_forward_url != null) {
                size += ProtoSizeCalculator.computeStringSize(34, this.app_forward_url);
            }

            size = size + ProtoSizeCalculator.computeInt32Size(35, this.app_jump_type) + ProtoSizeCalculator.computeInt32Size(36, this.app_show_flag);
            if(this.app_show_lang != null) {
                size += ProtoSizeCalculator.computeStringSize(37, this.app_show_lang);
            }

            size = size + ProtoSizeCalculator.computeInt32Size(38, this.ios_support_ver) + ProtoSizeCalculator.computeInt32Size(39, this.andriod_support_ver);
            if(this.app_name_hk != null) {
                size += ProtoSizeCalculator.computeStringSize(41, this.app_name_hk);
            }

            size = size + ProtoSizeCalculator.computeInt32Size(200, this.app_uin) + ProtoSizeCalculator.computeInt32Size(201, this.app_disable) + ProtoSizeCalculator.computeInt32Size(202, this.group_id);
            if(this.reg_country_list != null) {
                size += ProtoSizeCalculator.computeStringSize(203, this.reg_country_list);
            }

            if(this.app_icon_url_panel_old != null) {
                size += ProtoSizeCalculator.computeStringSize(204, this.app_icon_url_panel_old);
            }

            if(this.app_icon_url_panel_new != null) {
                size += ProtoSizeCalculator.computeStringSize(205, this.app_icon_url_panel_new);
            }

            // total starts as the running size, and only prefix_condition (field 206) can add to
            // it before it becomes the operation's return value.
            total = size;
            if(this.prefix_condition != null) {
                total = size + ProtoSizeCalculator.computeStringSize(206, this.prefix_condition);
            }

            result = total;
        }
        else if(operation == 2) {
            byte[] data = ((byte[])args[0]);
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Parses until getNextFieldNumber gives 0 or less; a field that
            // populateBuilderWithField does not accept is skipped, so the rest of the buffer is
            // still read.
            for(int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
                if(!(super.populateBuilderWithField(reader, this, fieldNumber))) {
                    reader.skipField();
                }
            }
        }
        else if(operation == 3) {
            CodedReader reader = ((CodedReader)args[0]);
            MMBizCommApiServiceAppInfo info = ((MMBizCommApiServiceAppInfo)args[1]);
            int fieldNumber = ((Integer)args[2]).intValue();
            // Each case overwrites its member, so if a field number repeats in the stream the last
            // value read is kept; no field in this class is a list.
            switch(fieldNumber) {
                case 1: {
                    info.appid = reader.readString(fieldNumber);
                    break;
                }
                case 20: {
                    info.app_name_en = reader.readString(fieldNumber);
                    break;
                }
                case 21: {
                    info.app_name_tw = reader.readString(fieldNumber);
                    break;
                }
                case 22: {
                    info.app_icon_url_panel = reader.readString(fieldNumber);
                    break;
                }
                case 23: {
                    info.app_icon_url_list = reader.readString(fieldNumber);
                    break;
                }
                case 31: {
                    info.app_name = reader.readString(fieldNumber);
                    break;
                }
                case 32: {
                    info.app_type = reader.readInt32(fieldNumber);
                    break;
                }
                case 33: {
                    info.app_info_flag = reader.readInt32(fieldNumber);
                    break;
                }
                case 34: {
                    info.app_forward_url = reader.readString(fieldNumber);
                    break;
                }
                case 35: {
                    info.app_jump_type = reader.readInt32(fieldNumber);
                    break;
                }
                case 36: {
                    info.app_show_flag = reader.readInt32(fieldNumber);
                    break;
                }
                case 37: {
                    info.app_show_lang = reader.readString(fieldNumber);
                    break;
                }
                case 38: {
                    info.ios_support_ver = reader.readInt32(fieldNumber);
                    break;
                }
                case 39: {
                    info.andriod_support_ver = reader.readInt32(fieldNumber);
                    break;
                }
                case 41: {
                    info.app_name_hk = reader.readString(fieldNumber);
                    break;
                }
                case 200: {
                    info.app_uin = reader.readInt32(fieldNumber);
                    break;
                }
                case 201: {
                    info.app_disable = reader.readInt32(fieldNumber);
                    break;
                }
                case 202: {
                    info.group_id = reader.readInt32(fieldNumber);
                    break;
                }
                case 203: {
                    info.reg_country_list = reader.readString(fieldNumber);
                    break;
                }
                case 204: {
                    info.app_icon_url_panel_old = reader.readString(fieldNumber);
                    break;
                }
                case 205: {
                    info.app_icon_url_panel_new = reader.readString(fieldNumber);
                    break;
                }
                case 206: {
                    info.prefix_condition = reader.readString(fieldNumber);
                    break;
                }
                // Numbers outside the sparse set handled above, such as 2 or 40, give -1.
                default: {
                    result = -1;
                    break;
                }
            }

            // This branch returns at once; the final return below serves operations 0 to 2 and
            // unknown operation codes.
            return result;
        }
        else {
            result = -1;
        }

        return result;
    }
}
