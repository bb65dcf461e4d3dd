/*
 * Handles a protobuf message holding a key string in field 1 and a wording string in field 2. The
 * op code chooses the action: 0 writes to a CodedWriter, 1 returns the byte count, 2 parses a byte
 * array into this object and 3 reads one numbered field into a given object; other codes give -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OpenIMWording extends BaseProtoBuf {
    public String key;
    public String wording;

    @Override
    protected final int op(int op, Object... varArgs) throws IOException {
        int fieldSize = 0;
        if (op == 0) {
            CodedWriter out = (CodedWriter) varArgs[0];
            if (this.key != null) {
                out.writeString(1, this.key);
            }
            if (this.wording != null) {
                out.writeString(2, this.wording);
            }
            return 0;
        } else if (op == 1) {
            if (this.key != null) {
                fieldSize = ProtoSizeCalculator.computeStringSize(1, this.key) + 0;
            } else {
                fieldSize = 0;
            }
            if (this.wording != null) {
                fieldSize += ProtoSizeCalculator.computeStringSize(2, this.wording);
            }
            return fieldSize;
        } else if (op == 2) {
            byte[] buf = (byte[]) varArgs[0];
            CodedReader in = new CodedReader(buf, unknownTagHandler);
            // Tags that populateBuilderWithField does not accept are skipped, so unknown fields do
            // not stop the parse; fields missing from the buffer keep their prior values because
            // nothing is reset first.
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
            OpenIMWording obj = (OpenIMWording) varArgs[1];
            int fieldNumber = ((Integer) varArgs[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    obj.key = input.readString(fieldNumber);
                    return 0;
                case 2:
                    obj.wording = input.readString(fieldNumber);
                    return 0;
                // -1 marks a field number this message does not define.
                default:
                    return -1;
            }
        }
    }
}
