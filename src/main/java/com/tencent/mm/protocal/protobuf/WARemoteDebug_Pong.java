/*
 * Carries the reply to a ping: the echoed ping_id plus an int network_type, both primitives and
 * both always encoded. op dispatches on opCode: 0 writes fields 1 and 2 in order, 1 returns the
 * matching byte count, 2 parses a byte array tag by tag, and 3 assigns one field to the message
 * passed in opArgs[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_Pong extends BaseProtoBuf {
    public int network_type;
    public long ping_id;

    // opCode 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) opArgs[0];
            codedWriter.writeLong(1, this.ping_id);
            codedWriter.writeInteger(2, this.network_type);
            return 0;
        } else if (opCode == 1) {
            // Must cover the same two fields as the write branch; e.g. ping_id 0 and network_type
            // 0 still count both fields, because the write branch emits zeros too.
            return 0 + ProtoSizeCalculator.computeLongSize(1, this.ping_id) + ProtoSizeCalculator.computeIntegerSize(2, this.network_type);
        } else {
            if (opCode == 2) {
                CodedReader codedReader = new CodedReader((byte[]) opArgs[0], unknownTagHandler);
                int fieldNumber = getNextFieldNumber(codedReader);
                // Stops once getNextFieldNumber yields 0 or less; the parse resets neither field,
                // so one missing from the input keeps its previous value.
                while (fieldNumber > 0) {
                    if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                        codedReader.skipUnknownField();
                    }
                    fieldNumber = getNextFieldNumber(codedReader);
                }
                return 0;
            } else if (opCode != 3) {
                return -1;
            } else {
                CodedReader reader = (CodedReader) opArgs[0];
                WARemoteDebug_Pong pong = (WARemoteDebug_Pong) opArgs[1];
                int fieldNumber = ((Integer) opArgs[2]).intValue();
                // Field 1 maps to ping_id and 2 to network_type; any other number returns -1 and
                // leaves the message untouched.
                switch (fieldNumber) {
                    case 1:
                        pong.ping_id = reader.readLong(fieldNumber);
                        return 0;
                    case 2:
                        pong.network_type = reader.readInteger(fieldNumber);
                        return 0;
                    default:
                        return -1;
                }
            }
        }
    }
}
