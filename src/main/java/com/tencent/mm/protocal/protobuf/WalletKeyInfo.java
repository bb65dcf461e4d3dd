/*
 * Holds an integer key_flag and an optional url string and converts them to and from a tagged
 * binary form through the single op dispatcher. Opcode 0 writes the fields, 1 returns the byte
 * count of that same output, 2 walks a buffer field by field, and 3 stores one field read from a
 * reader into the target instance.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WalletKeyInfo extends BaseProtoBuf {
    public int key_flag;
    public String url;

    // 0: write fields, 1: compute size, 2: parse a buffer, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // key_flag has no null state, so field 1 is always written, even when it is zero, and
            // the size step counts it unconditionally to match.
            codedWriter.writeInt(1, this.key_flag);
            if (this.url != null) {
                codedWriter.writeString(2, this.url);
            }
            return 0;
        } else if (opCode == 1) {
            int size = ProtoSizeCalculator.computeIntSize(1, this.key_flag) + 0;
            // Example: with url null the result is computeIntSize(1, key_flag) alone; the trailing
            // + 0 changes nothing.
            return this.url != null ? size + ProtoSizeCalculator.computeStringSize(2, this.url) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // The loop runs until getNextFieldNumber returns zero or less, and field numbers that
            // populateBuilderWithField rejects are skipped rather than ending the parse.
            for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            WalletKeyInfo walletKeyInfo = (WalletKeyInfo) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    walletKeyInfo.key_flag = reader.readInt(intValue);
                    return 0;
                case 2:
                    walletKeyInfo.url = reader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
