/*
 * Encodes and decodes a pair of optional strings, key_name as field 1 and value as field 2,
 * through an op method chosen by opcode: 0 writes, 1 sizes, 2 parses a byte array into this
 * object, and 3 sets one field on the KeyValueItem passed in.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KeyValueItem extends BaseProtoBuf {
    public String key_name;
    public String value;

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            // A null string is left out entirely, and opcode 1 applies the same null checks, so an
            // item with both fields null writes nothing and sizes to 0.
            if (this.key_name != null) {
                writer.writeString(1, this.key_name);
            }
            if (this.value != null) {
                writer.writeString(2, this.value);
            }
            return 0;
        } else if (opCode == 1) {
            int i = 0 + 0;
            if (this.key_name != null) {
                i += ProtoSizeCalculator.computeStringSize(1, this.key_name);
            }
            if (this.value != null) {
                i += ProtoSizeCalculator.computeStringSize(2, this.value);
            }
            return i;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            // Fields are not reset before parsing, so a field missing from the bytes keeps
            // whatever value this object already had.
            for (int j = BaseProtoBuf.getNextFieldNumber(reader); j > 0; j = BaseProtoBuf.getNextFieldNumber(reader)) {
                boolean flag = super.populateBuilderWithField(reader, this, j);
                if (!flag) {
                    reader.skipField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) objects[0];
            KeyValueItem item = (KeyValueItem) objects[1];
            int k = ((Integer) objects[2]).intValue();
            switch (k) {
                case 1:
                    item.key_name = reader.readString(k);
                    return 0;
                case 2:
                    item.value = reader.readString(k);
                    return 0;
                default:
                    // Returns -1 for any field number other than 1 or 2.
                    return -1;
            }
        }
    }
}
