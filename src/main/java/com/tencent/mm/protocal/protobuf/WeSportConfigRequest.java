/*
 * Encodes, sizes and decodes a message of nine optional strings, numbered 1 to 9 in the order
 * DeviceType, DeviceBrand, DeviceModel, DeviceName, OsType, OsName, OsVersion, ClientVersion,
 * DeviceManufacture. The op code selects writing to a CodedWriter (0), computing the encoded
 * length (1), parsing a byte array into this object (2) or storing one numbered field into the
 * object in array[1] (3). Each branch handles the fields in the same number order, and a null
 * string is skipped in both writing and sizing.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeSportConfigRequest
        extends BaseProtoBuf
{
    /**
     * Fields are declared alphabetically, not in field-number order; the numbers are assigned only
     * inside op.
     */
    public String ClientVersion;
    public String DeviceBrand;
    public String DeviceManufacture;
    public String DeviceModel;
    public String DeviceName;
    public String DeviceType;
    public String OsName;
    public String OsType;
    public String OsVersion;

    @Override
    protected final int op(final int op, final Object... array) throws IOException {
        int size = 0;
        if (op == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            if (this.DeviceType != null) {
                // Fields go out in ascending number order, 1 through 9, with nulls left out.
                codedWriter.writeString(1, this.DeviceType);
            }
            if (this.DeviceBrand != null) {
                codedWriter.writeString(2, this.DeviceBrand);
            }
            if (this.DeviceModel != null) {
                codedWriter.writeString(3, this.DeviceModel);
            }
            if (this.DeviceName != null) {
                codedWriter.writeString(4, this.DeviceName);
            }
            if (this.OsType != null) {
                codedWriter.writeString(5, this.OsType);
            }
            if (this.OsName != null) {
                codedWriter.writeString(6, this.OsName);
            }
            if (this.OsVersion != null) {
                codedWriter.writeString(7, this.OsVersion);
            }
            if (this.ClientVersion != null) {
                codedWriter.writeString(8, this.ClientVersion);
            }
            if (this.DeviceManufacture != null) {
                codedWriter.writeString(9, this.DeviceManufacture);
            }
        }
        else if (op == 1) {
            // Each step adds one string's size only when it is set, otherwise carrying the
            // previous total forward; with only DeviceType and OsVersion set, the result is the
            // field-1 size plus the field-7 size.
            int n = 0;
            if (this.DeviceType != null) {
                n = ProtoSizeCalculator.computeStringSize(1, this.DeviceType) + 0;
            }
            int n2 = n;
            if (this.DeviceBrand != null) {
                n2 = n + ProtoSizeCalculator.computeStringSize(2, this.DeviceBrand);
            }
            int n3 = n2;
            if (this.DeviceModel != null) {
                n3 = n2 + ProtoSizeCalculator.computeStringSize(3, this.DeviceModel);
            }
            int n4 = n3;
            if (this.DeviceName != null) {
                n4 = n3 + ProtoSizeCalculator.computeStringSize(4, this.DeviceName);
            }
            int n5 = n4;
            if (this.OsType != null) {
                n5 = n4 + ProtoSizeCalculator.computeStringSize(5, this.OsType);
            }
            int n6 = n5;
            if (this.OsName != null) {
                n6 = n5 + ProtoSizeCalculator.computeStringSize(6, this.OsName);
            }
            int n7 = n6;
            if (this.OsVersion != null) {
                n7 = n6 + ProtoSizeCalculator.computeStringSize(7, this.OsVersion);
            }
            int n8 = n7;
            if (this.ClientVersion != null) {
                n8 = n7 + ProtoSizeCalculator.computeStringSize(8, this.ClientVersion);
            }
            int n9 = n8;
            if (this.DeviceManufacture != null) {
                n9 = n8 + ProtoSizeCalculator.computeStringSize(9, this.DeviceManufacture);
            }
            // Must stay in step with op 0: adding a field to one branch without the other makes
            // the reported length disagree with the bytes written.
            return n9;
        }
        else if (op == 2) {
            final byte[] array2 = (byte[])array[0];
            final CodedReader codedReader = new CodedReader(array2, this.unknownTagHandler);
            for (int i = BaseProtoBuf.getNextFieldNumber(codedReader); i > 0; i = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                // When populateBuilderWithField returns false the field is skipped, so
                // unrecognized numbers do not abort parsing.
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
            }
        }
        else if (op == 3) {
            final CodedReader codedReader2 = (CodedReader)array[0];
            final WeSportConfigRequest weSportConfigRequest = (WeSportConfigRequest)array[1];
            switch ((int)array[2]) {
                case 1: {
                    // Each case overwrites its string, so if a number repeats, the last value read
                    // is kept.
                    weSportConfigRequest.DeviceType = codedReader2.readString(1);
                    return 0;
                }
                case 2: {
                    weSportConfigRequest.DeviceBrand = codedReader2.readString(2);
                    return 0;
                }
                case 3: {
                    weSportConfigRequest.DeviceModel = codedReader2.readString(3);
                    return 0;
                }
                case 4: {
                    weSportConfigRequest.DeviceName = codedReader2.readString(4);
                    return 0;
                }
                case 5: {
                    weSportConfigRequest.OsType = codedReader2.readString(5);
                    return 0;
                }
                case 6: {
                    weSportConfigRequest.OsName = codedReader2.readString(6);
                    return 0;
                }
                case 7: {
                    weSportConfigRequest.OsVersion = codedReader2.readString(7);
                    return 0;
                }
                case 8: {
                    weSportConfigRequest.ClientVersion = codedReader2.readString(8);
                    return 0;
                }
                case 9: {
                    weSportConfigRequest.DeviceManufacture = codedReader2.readString(9);
                    return 0;
                }
                default: {
                    // Any number other than 1 to 9 reaches here and returns -1.
                    return -1;
                }
            }
        }
        else {
            return -1;
        }
        // size is never changed, so ops 0 and 2 return 0.
        return size;
    }
}
