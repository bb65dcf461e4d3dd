/*
 * Handles a one-field protobuf message whose only content is the JsonInfo string in field 1; op 0
 * writes it, 1 sizes it, 2 parses a byte array and 3 reads one field, other codes returning -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OperationInfo extends BaseProtoBuf {
    public String JsonInfo;

    @Override
    protected final int op(int op, Object... varArgs) throws IOException {
        int fieldSize = 0;
        if (op == 0) {
            CodedWriter out = (CodedWriter) varArgs[0];
            // A null JsonInfo writes nothing, so the encoded message is empty and op 1 returns 0.
            if (this.JsonInfo != null) {
                out.writeString(1, this.JsonInfo);
            }
            return 0;
        } else if (op == 1) {
            if (this.JsonInfo != null) {
                fieldSize = ProtoSizeCalculator.computeStringSize(1, this.JsonInfo) + 0;
            } else {
                fieldSize = 0;
            }
            return fieldSize;
        } else if (op == 2) {
            byte[] buf = (byte[]) varArgs[0];
            CodedReader in = new CodedReader(buf, unknownTagHandler);
            // Unknown tags are skipped; if field 1 is absent, JsonInfo keeps its earlier value
            // because nothing is reset first.
            for (int tag = getNextFieldNumber(in); tag > 0; tag = getNextFieldNumber(in)) {
                if (!super.populateBuilderWithField(in, this, tag)) {
                    in.skipUnknownField();
                }
            }
            return 0;
        } else if (op != 3) {
            return -1;
        } else {
            CodedReader input = (CodedReader) varArgs[0];
            OperationInfo obj = (OperationInfo) varArgs[1];
            int fieldNumber = ((Integer) varArgs[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // A repeated field 1 overwrites, keeping the last string.
                    obj.JsonInfo = input.readString(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
