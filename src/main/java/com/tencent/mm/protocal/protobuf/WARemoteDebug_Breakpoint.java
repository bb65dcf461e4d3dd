/*
 * Encodes and decodes a one-field message holding a boolean is_hit at field 1. op picks the action
 * by opCode: 0 writes the flag, 1 returns its encoded size, 2 parses a byte array, and 3 stores
 * one numbered field into the message passed as args[1]. Nothing is required, so an empty input
 * parses and leaves is_hit unchanged.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_Breakpoint extends BaseProtoBuf {
    public boolean is_hit;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field into args[1]
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            ((CodedWriter) args[0]).writeBoolean(1, this.is_hit);
            return 0;
        } else if (opCode == 1) {
            return 0 + ProtoSizeCalculator.computeBooleanSize(1, this.is_hit);
        } else {
            if (opCode == 2) {
                byte[] bytes = (byte[]) args[0];
                CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
                // Loops until getNextFieldNumber returns zero or less, skipping any field the
                // inherited populateBuilderWithField rejects.
                for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                        codedReader.skipUnknownField();
                    }
                }
                return 0;
            } else if (opCode != 3) {
                // Any opCode outside 0 to 3 returns -1.
                return -1;
            } else {
                CodedReader reader = (CodedReader) args[0];
                WARemoteDebug_Breakpoint message = (WARemoteDebug_Breakpoint) args[1];
                int intValue = ((Integer) args[2]).intValue();
                switch (intValue) {
                    case 1:
                        // Only field 1 is known; any other field number falls to the default and
                        // returns -1.
                        message.is_hit = reader.readBoolean(intValue);
                        return 0;
                    default:
                        return -1;
                }
            }
        }
    }
}
