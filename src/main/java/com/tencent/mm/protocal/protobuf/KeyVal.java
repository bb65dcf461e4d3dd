/*
 * Serializes and parses a protobuf message holding two int32 fields, Key (field 1) and Val (field
 * 2), through a single op method that switches on an operation code: 0 writes, 1 sizes, 2 parses a
 * byte array, 3 reads one field into a given instance.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KeyVal extends BaseProtoBuf {
    public int Key;
    public int Val;

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            writer.writeInt32(1, this.Key);
            writer.writeInt32(2, this.Val);
            return 0;
        } else if (opCode == 1) {
            // The size must cover the same two fields, in the same tags, that opCode 0 writes.
            return (0 + ProtoSizeCalculator.computeInt32Size(1, this.Key)) + ProtoSizeCalculator.computeInt32Size(2, this.Val);
        } else {
            if (opCode == 2) {
                byte[] data = (byte[]) objects[0];
                CodedReader reader = new CodedReader(data, unknownTagHandler);
                // Reading stops once the next field number is zero or negative.
                for (int i = BaseProtoBuf.getNextFieldNumber(reader);
                        i > 0;
                        i = BaseProtoBuf.getNextFieldNumber(reader)) {
                    boolean hasMore = super.populateBuilderWithField(reader, this, i);
                    // A field that was not taken is skipped so the reader moves past it to the
                    // next tag.
                    if (!hasMore) {
                        reader.skipField();
                    }
                }
                return 0;
            } else if (opCode == 3) {
                CodedReader reader = (CodedReader) objects[0];
                KeyVal keyVal = (KeyVal) objects[1];
                int i = ((Integer) objects[2]).intValue();
                switch (i) {
                    case 1:
                        keyVal.Key = reader.readInt32(i);
                        return 0;
                    case 2:
                        keyVal.Val = reader.readInt32(i);
                        return 0;
                    // -1 marks an unhandled field number here, and an unknown opCode below.
                    default:
                        return -1;
                }
            } else {
                return -1;
            }
        }
    }
}
