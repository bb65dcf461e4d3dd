/*
 * Encodes and decodes a payload message with an int seq (field 1), an int after (2), an optional
 * category string (3), an optional ByteString data (4), an int compress_algo (5) and an int
 * original_size (6). op picks the action by opCode: 0 writes the fields in field-number order, 1
 * sums their sizes in the same order, 2 parses a byte array, and 3 stores one numbered field into
 * the message passed as args[1]. The four ints are always written, while category and data are
 * left out when null. No field is required.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_DebugMessage extends BaseProtoBuf {
    public int after;
    public String category;
    public int compress_algo;
    public ByteString data;
    public int original_size;
    /**
     * seq and the other int fields default to 0 and are written even then.
     */
    public int seq;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field into args[1]
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            codedWriter.writeInt(1, this.seq);
            codedWriter.writeInt(2, this.after);
            if (this.category != null) {
                codedWriter.writeString(3, this.category);
            }
            // When data is null, field 4 is left out, but compress_algo and original_size are
            // still written.
            if (this.data != null) {
                codedWriter.writeByteString(4, this.data);
            }
            codedWriter.writeInt(5, this.compress_algo);
            codedWriter.writeInt(6, this.original_size);
            return 0;
        } else if (opCode == 1) {
            // The two leading ints are always counted; the optional fields are added only when
            // non-null, in the same order the write path uses.
            int size = 0 + ProtoSizeCalculator.computeIntSize(1, this.seq) + ProtoSizeCalculator.computeIntSize(2, this.after);
            if (this.category != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.category);
            }
            if (this.data != null) {
                size += ProtoSizeCalculator.computeByteStringSize(4, this.data);
            }
            // Example: with category and data null, the size is the sum of the four int fields
            // only.
            return size + ProtoSizeCalculator.computeIntSize(5, this.compress_algo) + ProtoSizeCalculator.computeIntSize(6, this.original_size);
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            // Fields the inherited populateBuilderWithField rejects are skipped, so unknown
            // numbers do not stop the parse.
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
            WARemoteDebug_DebugMessage message = (WARemoteDebug_DebugMessage) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Each known field number sets its own field; a repeated number overwrites the earlier
            // value, and numbers outside 1 to 6 return -1.
            switch (intValue) {
                case 1:
                    message.seq = reader.readInt(intValue);
                    return 0;
                case 2:
                    message.after = reader.readInt(intValue);
                    return 0;
                case 3:
                    message.category = reader.readString(intValue);
                    return 0;
                case 4:
                    message.data = reader.readByteString(intValue);
                    return 0;
                case 5:
                    message.compress_algo = reader.readInt(intValue);
                    return 0;
                case 6:
                    message.original_size = reader.readInt(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
