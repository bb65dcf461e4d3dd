package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KVStatItem extends BaseProtoBuf {
    public int Key;
    public String Value;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... o) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) o[0];
            writer.writeInt(1, this.Key);
            if (this.Value != null) {
                writer.writeString(2, this.Value);
            }
            return 0;
        } else if (opCode == 1) {
            // Key is counted even when zero; with standard protobuf encoding, Key 0 and Value "x"
            // give 2 + 3 = 5 bytes.
            result = ProtoSizeCalculator.computeIntSize(1, this.Key) + 0;
            if (this.Value != null) {
                return result + ProtoSizeCalculator.computeStringSize(2, this.Value);
            }
            return result;
        } else if (opCode == 2) {
            CodedReader reader = new CodedReader((byte[]) o[0], unknownTagHandler);
            // Reads tags until getNextFieldNumber returns a non-positive number, skipping any
            // field that populateBuilderWithField does not accept.
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            // -1 answers any opCode outside 0 to 3.
            return -1;
        } else {
            CodedReader reader2 = (CodedReader) o[0];
            KVStatItem item = (KVStatItem) o[1];
            int tag = ((Integer) o[2]).intValue();
            switch (tag) {
                case 1:
                    item.Key = reader2.readInt(tag);
                    return 0;
                case 2:
                    item.Value = reader2.readString(tag);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
