/*
 * Encodes and decodes a category id and name, int32 field 1 and string field 2, through one op
 * dispatcher. Op 0 writes, op 1 returns the encoded size, op 2 parses a byte array into this
 * object, and op 3 stores one decoded field on a target object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CategoryInfo extends BaseProtoBuf {

    public int cate_id;
    public String cate_name;

    // op: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read a single field
    @Override
    protected final int op(int op, Object... args) throws IOException {
        int result = 0;
        if (op == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            codedWriter.writeInt32(1, cate_id);
            // A null name is left out of the output, and the size branch below applies the same
            // check so the computed size matches the bytes written.
            if (cate_name != null) codedWriter.writeString(2, cate_name);
        } else if (op == 1) {
            result += ProtoSizeCalculator.computeInt32Size(1, cate_id);
            if (cate_name != null)
                result += ProtoSizeCalculator.computeStringSize(2, cate_name);
        } else if (op == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
            for (int k = getNextFieldNumber(codedReader); k > 0; k = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, k)) {
                    codedReader.skipField();
                }
            }
        } else if (op == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            CategoryInfo builder = (CategoryInfo) args[1];
            int value = (int) args[2];
            switch (value) {
                case 1:
                    builder.cate_id = codedReader.readInt32(value);
                    break;
                case 2:
                    builder.cate_name = codedReader.readString(value);
                    break;
                default:
                    // Field numbers other than 1 and 2 yield -1. Unknown op codes also return -1,
                    // while a successful write or parse returns 0.
                    result = -1;
            }
        } else result = -1;
        return result;
    }
}
