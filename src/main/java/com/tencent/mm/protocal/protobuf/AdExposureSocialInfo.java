/*
 * Carries two int counters, embedded as field 10 of AdExposureRequest, with one op method that
 * writes, sizes, parses, or stores a single field depending on its operation code.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdExposureSocialInfo extends BaseProtoBuf {
    public int like_count;
    public int comment_count;

    @Override
    protected final int op(int opCode, Object... argsObj) throws IOException {
        int ret = -1;
        if (opCode == 0) {
            CodedWriter w = (CodedWriter) argsObj[0];
            w.writeInt32(1, like_count);
            w.writeInt32(2, comment_count);
            ret = 0;
        } else if (opCode == 1) {
            // Both counters are always counted, matching the unconditional writes. At zero, each
            // term still includes a tag and a one-byte value.
            ret = 0
                    + ProtoSizeCalculator.computeInt32Size(1, like_count)
                    + ProtoSizeCalculator.computeInt32Size(2, comment_count);
        } else if (opCode == 2) {
            byte[] data = (byte[]) argsObj[0];
            CodedReader r = new CodedReader(data, unknownTagHandler);
            for (int fieldNum = getNextFieldNumber(r); fieldNum > 0; fieldNum = getNextFieldNumber(r)) {
                boolean success = super.populateBuilderWithField(r, this, fieldNum);
                if (!success) {
                    r.skipField();
                }
            }
            ret = 0;
        } else if (opCode == 3) {
            CodedReader r = (CodedReader) argsObj[0];
            AdExposureSocialInfo set = (AdExposureSocialInfo) argsObj[1];
            int fieldNum = (Integer) argsObj[2];
            // Field numbers other than 1 and 2 leave ret at -1, so the caller knows the field was
            // not consumed.
            switch (fieldNum) {
                case 1:
                    set.like_count = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 2:
                    set.comment_count = r.readInt32(fieldNum);
                    ret = 0;
                    break;
            }
        }
        return ret;
    }
}
