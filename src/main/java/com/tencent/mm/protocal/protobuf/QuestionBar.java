/*
 * Encodes and decodes a small message of two ints, layerid and expid at fields 1 and 2, and an
 * optional string info at field 3. op dispatches by code: 0 writes, 1 computes the encoded size, 2
 * parses a byte array, 3 reads one numbered field into the given instance. No field is required,
 * so nothing here throws for missing data.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QuestionBar extends BaseProtoBuf {
    public int expid;
    public String info;
    public int layerid;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Both ints are written even when zero, so their size terms are always counted as
            // well.
            codedWriter.writeInt(1, this.layerid);
            codedWriter.writeInt(2, this.expid);
            if (this.info != null) {
                codedWriter.writeString(3, this.info);
            }
            return 0;
        } else if (opCode == 1) {
            // With info null the size is just the two int terms; a non-null info adds its string
            // term.
            int size = (0 + ProtoSizeCalculator.computeIntSize(1, this.layerid)) + ProtoSizeCalculator.computeIntSize(2, this.expid);
            if (this.info != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.info);
            }
            return size;
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            // Field numbers the base class rejects are skipped, so unknown fields in the input are
            // passed over rather than failing the parse.
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
                nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader fieldReader = (CodedReader) args[0];
            QuestionBar questionBar = (QuestionBar) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    questionBar.layerid = fieldReader.readInt(intValue);
                    return 0;
                case 2:
                    questionBar.expid = fieldReader.readInt(intValue);
                    return 0;
                case 3:
                    questionBar.info = fieldReader.readString(intValue);
                    return 0;
                // -1 reports a field number this message does not define.
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
