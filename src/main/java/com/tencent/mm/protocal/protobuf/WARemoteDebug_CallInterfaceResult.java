/*
 * Encodes and decodes the result of a call: an optional string ret at field 1 and an int call_id
 * at field 2. op picks the action by opCode: 0 writes, 1 sizes, 2 parses a byte array, and 3
 * stores one numbered field into the message passed as args[1]. Neither field is required, so
 * parsing never throws for a missing field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_CallInterfaceResult extends BaseProtoBuf {
    public int call_id;
    /**
     * When null it is left out of both writing and sizing.
     */
    public String ret;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field into args[1]
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Stays 0 when ret is null, so the size is then only the call_id field.
        int size = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.ret != null) {
                codedWriter.writeString(1, this.ret);
            }
            // call_id is written even when it is 0, and the size path always counts it.
            codedWriter.writeInt(2, this.call_id);
            return 0;
        } else if (opCode == 1) {
            if (this.ret != null) {
                size = 0 + ProtoSizeCalculator.computeStringSize(1, this.ret);
            }
            return size + ProtoSizeCalculator.computeIntSize(2, this.call_id);
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            // Fields the inherited populateBuilderWithField rejects are skipped, so unknown field
            // numbers do not end the parse.
            for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            WARemoteDebug_CallInterfaceResult message = (WARemoteDebug_CallInterfaceResult) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // A repeated field 1 overwrites the earlier value, so the last one wins.
                    message.ret = reader.readString(intValue);
                    return 0;
                case 2:
                    message.call_id = reader.readInt(intValue);
                    return 0;
                default:
                    // -1 marks a field number this message does not define.
                    return -1;
            }
        }
    }
}
