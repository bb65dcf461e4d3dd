/*
 * Encodes, sizes and decodes a two-string message, with Wording as field 1 and WordingId as field
 * 2. The op code selects writing (0), sizing (1), parsing a byte array (2) or storing one numbered
 * field into the object in array[1] (3). A null string is neither written nor counted.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppSearchWordingTitle
        extends BaseProtoBuf
{
    public String Wording;
    public String WordingId;

    @Override
    protected final int op(final int op, final Object... array) throws IOException {
        int size = 0;
        if (op == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            if (this.Wording != null) {
                codedWriter.writeString(1, this.Wording);
            }
            if (this.WordingId != null) {
                codedWriter.writeString(2, this.WordingId);
            }
        }
        else if (op == 1) {
            int n = 0;
            if (this.Wording != null) {
                n = ProtoSizeCalculator.computeStringSize(1, this.Wording) + 0;
            }
            int n2 = n;
            if (this.WordingId != null) {
                // For example, with Wording set and WordingId null the size is just the field-1
                // string size; with both null it is 0.
                n2 = n + ProtoSizeCalculator.computeStringSize(2, this.WordingId);
            }
            return n2;
        }
        else if (op == 2) {
            final byte[] array2 = (byte[])array[0];
            final CodedReader codedReader = new CodedReader(array2, this.unknownTagHandler);
            for (int i = BaseProtoBuf.getNextFieldNumber(codedReader); i > 0; i = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    // A field number this message does not accept is skipped, so extra fields in
                    // the input are ignored rather than failing the parse.
                    codedReader.skipField();
                }
            }
        }
        else if (op == 3) {
            final CodedReader codedReader2 = (CodedReader)array[0];
            final WeAppSearchWordingTitle weAppSearchWordingTitle = (WeAppSearchWordingTitle)array[1];
            switch ((int)array[2]) {
                case 1: {
                    // A repeated field 1 simply overwrites, so the last occurrence is kept.
                    weAppSearchWordingTitle.Wording = codedReader2.readString(1);
                    return 0;
                }
                case 2: {
                    weAppSearchWordingTitle.WordingId = codedReader2.readString(2);
                    return 0;
                }
                default: {
                    // Returning -1 reports the field number as unknown to the caller.
                    return -1;
                }
            }
        }
        else {
            return -1;
        }
        return size;
    }
}
