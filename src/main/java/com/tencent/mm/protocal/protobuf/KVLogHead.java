package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KVLogHead extends BaseProtoBuf {
    public String DeviceBrand;
    public String DeviceModel;
    public String LanguageVer;
    public String OsName;
    public String OsVersion;
    /**
     * Always written, even when zero, since an int has no null state to mark it absent.
     */
    public int SendTime;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... o) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) o[0];
            if (this.DeviceModel != null) {
                writer.writeString(1, this.DeviceModel);
            }
            if (this.DeviceBrand != null) {
                writer.writeString(2, this.DeviceBrand);
            }
            if (this.OsName != null) {
                writer.writeString(3, this.OsName);
            }
            if (this.OsVersion != null) {
                writer.writeString(4, this.OsVersion);
            }
            if (this.LanguageVer != null) {
                writer.writeString(5, this.LanguageVer);
            }
            // Written unconditionally, so a header with every string null still produces field 6.
            writer.writeInt(6, this.SendTime);
            return 0;
        } else if (opCode == 1) {
            if (this.DeviceModel != null) {
                result = ProtoSizeCalculator.computeStringSize(1, this.DeviceModel) + 0;
            }
            if (this.DeviceBrand != null) {
                result += ProtoSizeCalculator.computeStringSize(2, this.DeviceBrand);
            }
            if (this.OsName != null) {
                result += ProtoSizeCalculator.computeStringSize(3, this.OsName);
            }
            if (this.OsVersion != null) {
                result += ProtoSizeCalculator.computeStringSize(4, this.OsVersion);
            }
            if (this.LanguageVer != null) {
                result += ProtoSizeCalculator.computeStringSize(5, this.LanguageVer);
            }
            // The int term is always added; with standard protobuf varint encoding a SendTime of 0
            // adds 2 bytes, one for the tag and one for the value.
            return result + ProtoSizeCalculator.computeIntSize(6, this.SendTime);
        } else if (opCode == 2) {
            CodedReader reader = new CodedReader((byte[]) o[0], unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
            }
            // No field is required here, so fields absent from the bytes keep whatever value they
            // already held.
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader2 = (CodedReader) o[0];
            KVLogHead head = (KVLogHead) o[1];
            int tag = ((Integer) o[2]).intValue();
            switch (tag) {
                // Each case must stay in step with the field numbers used by the write and size
                // paths above.
                case 1:
                    head.DeviceModel = reader2.readString(tag);
                    return 0;
                case 2:
                    head.DeviceBrand = reader2.readString(tag);
                    return 0;
                case 3:
                    head.OsName = reader2.readString(tag);
                    return 0;
                case 4:
                    head.OsVersion = reader2.readString(tag);
                    return 0;
                case 5:
                    head.LanguageVer = reader2.readString(tag);
                    return 0;
                case 6:
                    head.SendTime = reader2.readInt(tag);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
