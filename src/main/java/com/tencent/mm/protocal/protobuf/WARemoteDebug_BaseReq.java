/*
 * Encodes and decodes a single-field request header whose only field is an int client_version at
 * field 1. op picks the action by opCode: 0 writes the field, 1 returns its encoded size, 2 parses
 * a byte array field by field, and 3 stores one numbered field into the message passed as args[1].
 * No field is required, so parsing an empty array returns 0 and leaves client_version unchanged.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_BaseReq extends BaseProtoBuf {
    public int client_version;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field into args[1]
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            ((CodedWriter) args[0]).writeInt(1, this.client_version);
            return 0;
        } else if (opCode == 1) {
            return 0 + ProtoSizeCalculator.computeIntSize(1, this.client_version);
        } else {
            if (opCode == 2) {
                byte[] bytes = (byte[]) args[0];
                CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
                // Any field number the inherited populateBuilderWithField does not accept is
                // skipped, so unknown fields in the input do not stop the parse.
                for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                        codedReader.skipUnknownField();
                    }
                }
                return 0;
            } else if (opCode != 3) {
                // Any opCode other than 0 to 3 returns -1.
                return -1;
            } else {
                CodedReader reader = (CodedReader) args[0];
                WARemoteDebug_BaseReq message = (WARemoteDebug_BaseReq) args[1];
                int intValue = ((Integer) args[2]).intValue();
                switch (intValue) {
                    case 1:
                        // args[2] carries the field number; only 1 is known here, and any other
                        // number returns -1.
                        message.client_version = reader.readInt(intValue);
                        return 0;
                    default:
                        return -1;
                }
            }
        }
    }
}
