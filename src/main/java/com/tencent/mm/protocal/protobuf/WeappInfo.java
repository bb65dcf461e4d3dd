/*
 * Encodes, sizes and decodes a two-string message, with username as field 1 and path as field 2.
 * The op code selects writing to a CodedWriter (0), computing the encoded length (1), parsing a
 * byte array into this object (2) or storing one numbered field into the object in array[1] (3).
 * Null strings are neither written nor counted.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeappInfo
        extends BaseProtoBuf
{
    public String path;
    public String username;

    @Override
    protected final int op(final int op, final Object... array) throws IOException {
        int size = 0;
        if (op == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            if (this.username != null) {
                codedWriter.writeString(1, this.username);
            }
            if (this.path != null) {
                codedWriter.writeString(2, this.path);
            }
        }
        else if (op == 1) {
            int n = 0;
            if (this.username != null) {
                n = ProtoSizeCalculator.computeStringSize(1, this.username) + 0;
            }
            int n2 = n;
            if (this.path != null) {
                // With only path set, the size is just the field-2 string size; with both null it
                // is 0, matching op 0 writing nothing.
                n2 = n + ProtoSizeCalculator.computeStringSize(2, this.path);
            }
            return n2;
        }
        else if (op == 2) {
            final byte[] array2 = (byte[])array[0];
            final CodedReader codedReader = new CodedReader(array2, this.unknownTagHandler);
            for (int i = BaseProtoBuf.getNextFieldNumber(codedReader); i > 0; i = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    // Numbers this message rejects are skipped instead of ending the parse.
                    codedReader.skipField();
                }
            }
        }
        else if (op == 3) {
            final CodedReader codedReader2 = (CodedReader)array[0];
            final WeappInfo weappInfo = (WeappInfo)array[1];
            switch ((int)array[2]) {
                case 1: {
                    weappInfo.username = codedReader2.readString(1);
                    return 0;
                }
                case 2: {
                    // A repeated field 2 overwrites, keeping the last path read.
                    weappInfo.path = codedReader2.readString(2);
                    return 0;
                }
                default: {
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
