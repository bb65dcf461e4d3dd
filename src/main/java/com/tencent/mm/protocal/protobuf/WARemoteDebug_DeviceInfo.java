/*
 * Holds device details as five strings, one int and two floats, numbered 1 to 8 on the wire in an
 * order that differs from the field declarations. The write and size branches handle fields in the
 * same order and skip the same null strings, so the size equals the written byte count, which a
 * parent that writes this message as a length-prefixed nested field relies on. Parsing reads field
 * numbers until none remain, and the single-field branch stores each recognised value, replacing
 * any earlier one.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_DeviceInfo extends BaseProtoBuf {
    /**
     * Field 2 on the wire; device_name, declared after it, is field 1.
     */
    public String device_model;
    public String device_name;
    public float pixel_ratio;
    /**
     * Field 5, written even when 0, unlike the strings, which are written only when non-null.
     */
    public int publib_version;
    /**
     * Field 6; pixel_ratio is field 7, and both floats are always written.
     */
    public float screen_width;
    public String system_version;
    /**
     * Field 8, the last one written.
     */
    public String user_agent;
    public String wechat_version;

    // func_id: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int func_id, Object... objArgs) throws IOException {
        int len = 0;
        if (func_id == 0) {
            CodedWriter writer = (CodedWriter) objArgs[0];
            // Strings are written only when non-null, so a null string is left out while an empty
            // string is still written.
            if (device_name != null) {
                writer.writeString(1, device_name);
            }
            if (device_model != null) {
                writer.writeString(2, device_model);
            }
            if (system_version != null) {
                writer.writeString(3, system_version);
            }
            if (wechat_version != null) {
                writer.writeString(4, wechat_version);
            }
            // Primitive fields have no null state and are written on every call, so a zero value
            // still appears in the output.
            writer.writeInt32(5, publib_version);
            writer.writeFloat(6, screen_width);
            writer.writeFloat(7, pixel_ratio);
            if (user_agent != null) {
                writer.writeString(8, user_agent);
            }
            return len;
        } else if (func_id == 1) {
            int size = 0;
            // Starting with the first string keeps this branch parallel to the write branch: with
            // every string null, the size is just the three terms for fields 5, 6 and 7.
            if (device_name != null) {
                size = 0 + ProtoSizeCalculator.computeStringSize(1, device_name);
            }
            if (device_model != null) {
                size += ProtoSizeCalculator.computeStringSize(2, device_model);
            }
            if (system_version != null) {
                size += ProtoSizeCalculator.computeStringSize(3, system_version);
            }
            if (wechat_version != null) {
                size += ProtoSizeCalculator.computeStringSize(4, wechat_version);
            }
            int size2 = size + ProtoSizeCalculator.computeInt32Size(5, publib_version);
            int size3 = (size2 + ProtoSizeCalculator.computeFloatSize(6, screen_width)) + ProtoSizeCalculator.computeFloatSize(7, pixel_ratio);
            if (user_agent != null) {
                // Field 8 is added last, matching its position in the write branch.
                return size3 + ProtoSizeCalculator.computeStringSize(8, user_agent);
            }
            return size3;
        } else if (func_id == 2) {
            CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
            for (int tag = getNextFieldNumber(reader); tag > 0; tag = getNextFieldNumber(reader)) {
                // Field numbers the handler does not take are skipped by the reader rather than
                // ending the parse.
                if (!super.populateBuilderWithField(reader, this, tag)) {
                    reader.skipField();
                }
            }
            return len;
        } else if (func_id != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) objArgs[0];
            WARemoteDebug_DeviceInfo proto = (WARemoteDebug_DeviceInfo) objArgs[1];
            int num = ((Integer) objArgs[2]).intValue();
            // Each case stores one field and returns 0; a repeated field number overwrites the
            // earlier value.
            switch (num) {
                case 1:
                    proto.device_name = reader.readString(num);
                    return 0;
                case 2:
                    proto.device_model = reader.readString(num);
                    return 0;
                case 3:
                    proto.system_version = reader.readString(num);
                    return 0;
                case 4:
                    proto.wechat_version = reader.readString(num);
                    return 0;
                case 5:
                    proto.publib_version = reader.readInt32(num);
                    return 0;
                case 6:
                    proto.screen_width = reader.readFloat(num);
                    return 0;
                case 7:
                    proto.pixel_ratio = reader.readFloat(num);
                    return 0;
                case 8:
                    proto.user_agent = reader.readString(num);
                    return 0;
                default:
                    // Returns -1 for a field number outside 1 to 8.
                    return -1;
            }
        }
    }
}
