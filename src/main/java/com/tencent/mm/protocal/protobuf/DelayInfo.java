/*
 * Serializes and parses three fields: int layerid (field 1), int expid (field 2) and an optional
 * string info (field 3). The op method is keyed by code: 0 writes, 1 sizes, 2 parses a byte array,
 * and 3 stores one numbered field into a target. The two ints are always written and counted. The
 * string is included only when non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DelayInfo extends BaseProtoBuf {
    public int expid;
    public String info;
    public int layerid;

    @Override
    protected final int op(int i, Object... args) throws IOException {
        int i2 = 0;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The ints have no presence check, so a value of 0 is still written.
            codedWriter.writeInt(1, this.layerid);
            codedWriter.writeInt(2, this.expid);
            if (this.info != null) {
                codedWriter.writeString(3, this.info);
            }
            return 0;
        } else if (i == 1) {
            // The parameter i is reused as the running size. For example, with info null, i2 stays
            // 0 and the result is just the two int field sizes.
            i = (ProtoSizeCalculator.computeIntSize(1, this.layerid) + 0) + ProtoSizeCalculator.computeIntSize(2, this.expid);
            if (this.info != null) {
                i2 = ProtoSizeCalculator.computeStringSize(3, this.info);
            }
            return i2 + i;
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // i now holds each field number read. Fields that populateBuilderWithField rejects are
            // skipped, and a non-positive number ends the loop.
            i = BaseProtoBuf.getNextFieldNumber(codedReader);
            while (i > 0) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
                i = BaseProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (i != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            DelayInfo delayInfo = (DelayInfo) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Fields are matched by number; a number other than 1, 2 or 3 returns -1 and leaves
            // the target unchanged.
            switch (intValue) {
                case 1:
                    delayInfo.layerid = codedReader2.readInt(intValue);
                    return 0;
                case 2:
                    delayInfo.expid = codedReader2.readInt(intValue);
                    return 0;
                case 3:
                    delayInfo.info = codedReader2.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
