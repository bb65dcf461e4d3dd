/*
 * Holds main and sub as optional byte strings in fields 1 and 2, converting them through the op
 * dispatcher to a tagged binary form and back. Null fields are left out of both the output and the
 * size, so opcode 1 stays equal to what opcode 0 writes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WalletTitle extends BaseProtoBuf {
    public ByteString main;
    public ByteString sub;

    // 0: write fields, 1: compute size, 2: parse a buffer, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int size;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.main != null) {
                codedWriter.writeByteString(1, this.main);
            }
            if (this.sub != null) {
                codedWriter.writeByteString(2, this.sub);
            }
            return 0;
        } else if (opCode == 1) {
            // Example: main null and sub set gives 0 + computeByteStringSize(2, sub).
            size = this.main != null ? ProtoSizeCalculator.computeByteStringSize(1, this.main) + 0 : 0;
            return this.sub != null ? size + ProtoSizeCalculator.computeByteStringSize(2, this.sub) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // size holds the current field number in this loop, which runs until
            // getNextFieldNumber returns zero or less and skips numbers populateBuilderWithField
            // rejects.
            for (size = BaseProtoBuf.getNextFieldNumber(codedReader); size > 0; size = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, size)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            WalletTitle walletTitle = (WalletTitle) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Each case assigns directly, so a later read of the same field number replaces the
            // earlier value; any other number returns -1.
            switch (intValue) {
                case 1:
                    walletTitle.main = reader.readByteString(intValue);
                    return 0;
                case 2:
                    walletTitle.sub = reader.readByteString(intValue);
                    return 0;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
