/*
 * Holds a five-field message record and encodes, measures and decodes it through one op method
 * that dispatches on an opcode. Opcode 0 writes to a CodedWriter, 1 returns the encoded size, 2
 * parses a byte array and 3 stores one decoded field. Opcodes 0 and 1 visit the same fields in the
 * same order under the same null checks, so the computed size matches what is written. Parsing
 * with opcode 2 feeds each field number to populateBuilderWithField and skips the field when that
 * reports false.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class TransCDNItem extends BaseProtoBuf {

    public String AesKey;
    public int ClientId;

    public String FileId;
    public int FavDataType;
    public long Size;

    @Override
    protected final int op(int opcode, Object... objects) throws IOException {
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            // ClientId, FavDataType and Size are written whether or not they are zero; only the
            // two strings are left out when null. For example, with FileId null the writer
            // receives fields 1, 3, 4 and 5, and the size branch sums those same four terms.
            codedWriter.writeInt32(1, this.ClientId);
            if (this.FileId != null) {
                codedWriter.writeString(2, this.FileId);
            }
            if (this.AesKey != null) {
                codedWriter.writeString(3, this.AesKey);
            }
            codedWriter.writeInt32(4, this.FavDataType);
            codedWriter.writeInt64(5, this.Size);
            return 0;
        } else if (opcode == 1) {
            int computeInt32Size = ProtoSizeCalculator.computeInt32Size(1, this.ClientId) + 0;
            if (this.FileId != null) {
                computeInt32Size += ProtoSizeCalculator.computeStringSize(2, this.FileId);
            }
            if (this.AesKey != null) {
                computeInt32Size += ProtoSizeCalculator.computeStringSize(3, this.AesKey);
            }
            return (computeInt32Size + ProtoSizeCalculator.computeInt32Size(4, this.FavDataType)) + ProtoSizeCalculator.computeInt64Size(5, this.Size);
        } else if (opcode == 2) {
            CodedReader codedReader = new CodedReader((byte[]) objects[0], unknownTagHandler);
            for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode == 3) {
            CodedReader codedReader = (CodedReader) objects[0];
            TransCDNItem transCDNItem = (TransCDNItem) objects[1];
            // The third argument is the field number; any number outside 1 to 5 returns -1 and
            // leaves the target unchanged.
            int intValue = ((Integer) objects[2]).intValue();
            switch (intValue) {
                case 1:
                    transCDNItem.ClientId = codedReader.readInt32(intValue);
                    return 0;
                case 2:
                    transCDNItem.FileId = codedReader.readString(intValue);
                    return 0;
                case 3:
                    transCDNItem.AesKey = codedReader.readString(intValue);
                    return 0;
                case 4:
                    transCDNItem.FavDataType = codedReader.readInt32(intValue);
                    return 0;
                case 5:
                    transCDNItem.Size = codedReader.readInt64(intValue);
                    return 0;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
