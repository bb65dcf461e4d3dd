/*
 * Encodes, sizes and decodes a protobuf message carrying a key string (field 1) and a url string
 * (field 2) through one op method keyed by an integer. Op 0 writes to a CodedWriter, 1 returns the
 * encoded size, 2 parses a byte array into this object and 3 reads one numbered field into a given
 * object; any other code returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OpenIMUrl extends BaseProtoBuf {
    public String key;
    public String url;

    @Override
    protected final int op(int op, Object... varArgs) throws IOException {
        int fieldSize = 0;
        if (op == 0) {
            CodedWriter out = (CodedWriter) varArgs[0];
            // A null string is left off the wire entirely, so it parses back as unset.
            if (this.key != null) {
                out.writeString(1, this.key);
            }
            if (this.url != null) {
                out.writeString(2, this.url);
            }
            return 0;
        } else if (op == 1) {
            if (this.key != null) {
                // Must total exactly what op 0 writes; a three-character ASCII key costs one tag
                // byte, one length byte and three data bytes, 5 in all.
                fieldSize = ProtoSizeCalculator.computeStringSize(1, this.key) + 0;
            } else {
                fieldSize = 0;
            }
            if (this.url != null) {
                fieldSize += ProtoSizeCalculator.computeStringSize(2, this.url);
            }
            return fieldSize;
        } else if (op == 2) {
            byte[] buf = (byte[]) varArgs[0];
            CodedReader in = new CodedReader(buf, unknownTagHandler);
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
            OpenIMUrl obj = (OpenIMUrl) varArgs[1];
            int fieldNumber = ((Integer) varArgs[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    obj.key = input.readString(fieldNumber);
                    return 0;
                case 2:
                    obj.url = input.readString(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
