/*
 * Serializes and parses a two-string protobuf message holding UserName as field 1 and NickName as
 * field 2. Everything runs through the single op method, and its opCode picks the action: 0 writes
 * the set fields to a CodedWriter, 1 returns the encoded size, 2 parses a byte array, and 3 stores
 * one already-identified field into a target instance. The size branch must skip exactly the null
 * fields that the write branch skips, so that a length prefix computed from it matches the bytes
 * written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsWithListItem extends BaseProtoBuf {
    public String NickName;
    public String UserName;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.UserName != null) {
                codedWriter.writeString(1, this.UserName);
            }
            if (this.NickName != null) {
                codedWriter.writeString(2, this.NickName);
            }
            return 0;
        } else if (opCode == 1) {
            int size = 0;
            if (this.UserName != null) {
                size = ProtoSizeCalculator.computeStringSize(1, this.UserName) + 0;
            }
            // Example: with UserName null and NickName set, size stays 0 and the result is just
            // the field-2 string size.
            return this.NickName != null ? size + ProtoSizeCalculator.computeStringSize(2, this.NickName) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Reads field numbers until getNextFieldNumber returns 0 or less. A field that
            // populateBuilderWithField does not accept is skipped, so the reader stays aligned on
            // the next tag.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            SnsWithListItem snsWithListItem = (SnsWithListItem) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    snsWithListItem.UserName = reader.readString(intValue);
                    return 0;
                case 2:
                    snsWithListItem.NickName = reader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
