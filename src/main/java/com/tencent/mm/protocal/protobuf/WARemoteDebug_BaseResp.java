/*
 * Encodes and decodes a response header with an int errcode at field 1 and an optional errmsg
 * string at field 2. op picks the action by opCode: 0 writes, 1 sizes, 2 parses a byte array, and
 * 3 stores one numbered field into the message passed as args[1]. Neither field is required, so
 * any input, even an empty one, parses without error.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_BaseResp extends BaseProtoBuf {
    public int errcode;
    /**
     * When null it is left out of both writing and sizing, so it is absent from the output rather
     * than sent as an empty string.
     */
    public String errmsg;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field into args[1]
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // errcode is always written, even when it is 0.
            codedWriter.writeInt(1, this.errcode);
            if (this.errmsg != null) {
                codedWriter.writeString(2, this.errmsg);
            }
            return 0;
        } else if (opCode == 1) {
            int size = 0 + ProtoSizeCalculator.computeIntSize(1, this.errcode);
            // Example: with errmsg null the result is just the errcode size, and with errmsg set
            // its string size is added on top.
            return this.errmsg != null ? size + ProtoSizeCalculator.computeStringSize(2, this.errmsg) : size;
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            // Each field number is offered to the inherited populateBuilderWithField, and fields
            // it rejects are skipped, so unknown fields are tolerated.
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
            WARemoteDebug_BaseResp message = (WARemoteDebug_BaseResp) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // A later occurrence of the same field number overwrites the value read
                    // earlier.
                    message.errcode = reader.readInt(intValue);
                    return 0;
                case 2:
                    message.errmsg = reader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
