package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * A string wrapped in a message of its own (field 1), as the protocol carries names.
 */
public class SKBuiltinString_t extends BaseProtoBuf {

    public String String;

    public final SKBuiltinString_t setString(String value) {
        this.String = value;
        return this;
    }

    // flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int flag, Object... args) throws IOException {
        if (flag == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.String != null) {
                writer.writeString(1, this.String);
            }
            return 0;
        } else if (flag == 1) {
            int size = 0;
            if (this.String != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.String);
            }
            return size;
        } else if (flag == 2) {
            CodedReader reader = new CodedReader((byte[]) args[0], unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if (flag == 3) {
            CodedReader reader = (CodedReader) args[0];
            SKBuiltinString_t target = (SKBuiltinString_t) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    target.String = reader.readString(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
        return -1;
    }
}
