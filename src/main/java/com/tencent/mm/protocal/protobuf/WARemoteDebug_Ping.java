/*
 * Encodes and decodes a one-field ping message holding a long identifier, through the
 * opCode-dispatched op method: 0 writes, 1 sizes, 2 parses a byte array, and 3 stores one field
 * read by the caller.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_Ping extends BaseProtoBuf {
    public long ping_id;

    // opCode 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException {
        // ping_id is always written, even when 0, so the size branch can count it unconditionally.
        if (opCode == 0) {
            ((CodedWriter) opArgs[0]).writeLong(1, this.ping_id);
            return 0;
        } else if (opCode == 1) {
            return 0 + ProtoSizeCalculator.computeLongSize(1, this.ping_id);
        } else {
            if (opCode == 2) {
                // Loops until getNextFieldNumber returns 0 or less; fields that are not accepted
                // are skipped so the next tag is read from the right offset.
                CodedReader codedReader = new CodedReader((byte[]) opArgs[0], unknownTagHandler);
                int fieldNumber = getNextFieldNumber(codedReader);
                while (fieldNumber > 0) {
                    if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                        codedReader.skipUnknownField();
                    }
                    fieldNumber = getNextFieldNumber(codedReader);
                }
                return 0;
            } else if (opCode != 3) {
                // -1 signals an unhandled opCode; the switch below likewise returns -1 for any
                // field number other than 1.
                return -1;
            } else {
                CodedReader reader = (CodedReader) opArgs[0];
                WARemoteDebug_Ping ping = (WARemoteDebug_Ping) opArgs[1];
                int fieldNumber = ((Integer) opArgs[2]).intValue();
                switch (fieldNumber) {
                    case 1:
                        ping.ping_id = reader.readLong(fieldNumber);
                        return 0;
                    default:
                        return -1;
                }
            }
        }
    }
}
