/*
 * Encodes and decodes a framed payload made of an int cmd (field 1), an optional uuid string (2)
 * and an optional ByteString data (3). op picks the action by opCode: 0 writes the fields in
 * order, 1 sums their sizes, 2 parses a byte array, and 3 stores one numbered field into the
 * message passed as args[1]. Null uuid or data is left out of both writing and sizing, and no
 * field is required, so parsing does not throw for a missing field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_DataFormat extends BaseProtoBuf {
    public int cmd;
    /**
     * Kept as a ByteString and written with writeByteString, so its bytes are written as they are,
     * unlike the string uuid.
     */
    public ByteString data;
    public String uuid;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field into args[1]
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // cmd is always written, even when it is 0.
            codedWriter.writeInt(1, this.cmd);
            if (this.uuid != null) {
                codedWriter.writeString(2, this.uuid);
            }
            if (this.data != null) {
                codedWriter.writeByteString(3, this.data);
            }
            return 0;
        } else if (opCode == 1) {
            int size = 0 + ProtoSizeCalculator.computeIntSize(1, this.cmd);
            if (this.uuid != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.uuid);
            }
            // Example: with uuid and data both null, the size is only the cmd int.
            return this.data != null ? size + ProtoSizeCalculator.computeByteStringSize(3, this.data) : size;
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            // Keeps reading until getNextFieldNumber returns zero or less, skipping any field the
            // inherited populateBuilderWithField rejects.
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
            WARemoteDebug_DataFormat message = (WARemoteDebug_DataFormat) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    message.cmd = reader.readInt(intValue);
                    return 0;
                case 2:
                    message.uuid = reader.readString(intValue);
                    return 0;
                case 3:
                    // Each occurrence replaces data, so a repeated field 3 keeps only its last
                    // value.
                    message.data = reader.readByteString(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
