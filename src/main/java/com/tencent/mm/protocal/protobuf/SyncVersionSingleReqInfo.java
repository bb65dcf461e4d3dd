/*
 * Encodes, measures and decodes an entry carrying a user name string in field 1 and two int32
 * version numbers in fields 2 and 3. The op code chooses the action: 0 writes, 1 returns the size,
 * 2 parses from bytes, and 3 sets one field. The null check on WxaUserName appears in both the
 * write and size branches, so the reported size matches the output.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SyncVersionSingleReqInfo extends BaseProtoBuf{
    public int CodePackageVersion; // 3
    public int LocalAppVersion;// 2
    public String WxaUserName;// 1

    @Override
    protected final int op(int op, Object... objects) throws IOException {
        int result = 0;
        if (op == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            if (this.WxaUserName != null) {
                output.writeString(1, this.WxaUserName);
            }
            // The version numbers are written even when zero, unlike the name, which is left out
            // when null.
            output.writeInt32(2, this.LocalAppVersion);
            output.writeInt32(3, this.CodePackageVersion);
        } else if (op == 1) {
            int size = 0 + 0;
            if (this.WxaUserName != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.WxaUserName);
            }
            result = (size + ProtoSizeCalculator.computeInt32Size(2, this.LocalAppVersion)) + ProtoSizeCalculator.computeInt32Size(3, this.CodePackageVersion);
        } else if (op == 2) {
            byte[] array = (byte[]) objects[0];
            // Parsing overwrites only the fields found in the input. Fields absent from the bytes
            // keep whatever value the object already had.
            CodedReader input = new CodedReader(array, unknownTagHandler);
            for (int number = BaseProtoBuf.getNextFieldNumber(input); number > 0; number = BaseProtoBuf.getNextFieldNumber(input)) {
                // A field that populateBuilderWithField declines is skipped, so reading carries on
                // at the next tag.
                if (!super.populateBuilderWithField(input, this, number)) {
                    input.skipUnknownField();
                }
            }
        } else if (op == 3) {
            CodedReader input2 = (CodedReader) objects[0];
            SyncVersionSingleReqInfo obj = (SyncVersionSingleReqInfo) objects[1];
            int fieldNum = ((Integer) objects[2]).intValue();
            switch (fieldNum) {
                case 1:
                    obj.WxaUserName = input2.readString(fieldNum);
                    break;
                case 2:
                    obj.LocalAppVersion = input2.readInt32(fieldNum);
                    break;
                case 3:
                    obj.CodePackageVersion = input2.readInt32(fieldNum);
                    break;
                default:
                    // An unknown field number yields -1, and no field of obj is changed.
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
