/*
 * Serializes, sizes and parses a small message with two ints and an optional string, through one
 * op method keyed by an operation code. Writing and sizing visit fields 1, 2 and 3 in the same
 * order, and the string is included only when non-null. Parsing reads field numbers in a loop and
 * relies on operation 3 to store each known field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class Preload extends BaseProtoBuf {
    public int expid;
    public String info;
    public int layerid;

    // operation 0 writes the fields, 1 computes the serialized size, 2 parses bytes, 3 reads one field into args[1]
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int i2;

        if (operation == 0) {

            CodedWriter writer = (CodedWriter) args[0];
            // layerid and expid are written unconditionally, so both appear in the output even
            // when zero.
            writer.writeInt(1, layerid);
            writer.writeInt(2, expid);
            if (info != null) {
                writer.writeString(3, info);
            }
            return 0;

        } else if (operation == 1) {

            i2 = 0;
            i2 += ProtoSizeCalculator.computeIntSize(1, layerid);
            i2 += ProtoSizeCalculator.computeIntSize(2, expid);

            // A null info adds nothing, matching operation 0, which omits it.
            if (info != null)
                i2 += ProtoSizeCalculator.computeStringSize(3, info);
            return i2;

        } else if (operation == 2) {

            byte[] tmpData = (byte[]) args[0];
            CodedReader tmpCtr = new CodedReader(tmpData, unknownTagHandler);
            i2 = getNextFieldNumber(tmpCtr);

            for (; i2 > 0; i2 = getNextFieldNumber(tmpCtr)) {
                if (!super.populateBuilderWithField(tmpCtr, this, i2))
                    tmpCtr.skipUnknownField();
            }

            return 0;

        } else if (operation == 3) {

            CodedReader tmpCtr = (CodedReader) args[0];
            Preload tmpObj = (Preload) args[1];
            i2 = ((Integer) args[2]).intValue();

            // Field numbers other than 1 to 3 fall through to -1, which lets the parsing loop skip
            // them.
            switch (i2) {

                case 1: {
                    tmpObj.layerid = tmpCtr.readInt(i2);
                    return 0;
                }
                case 2: {
                    tmpObj.expid = tmpCtr.readInt(i2);
                    return 0;
                }
                case 3: {
                    tmpObj.info = tmpCtr.readString(i2);
                    return 0;
                }
            }

            return -1;
        } else return -1;

    }
}
