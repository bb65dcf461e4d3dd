package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * The result part of a mini program API response: errcode 0 is success, errmsg says why not.
 */
public class JSAPIBaseResponse extends BaseProtoBuf {

    public int errcode;
    public String errmsg;

    // flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int flag, Object... args) throws IOException {
        if (flag == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            writer.writeInt(1, this.errcode);
            if (this.errmsg != null) {
                writer.writeString(2, this.errmsg);
            }
            return 0;
        } else if (flag == 1) {
            int size = 0;
            size += ProtoSizeCalculator.computeIntSize(1, this.errcode);
            if (this.errmsg != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.errmsg);
            }
            return size;
        } else if (flag == 2) {
            CodedReader reader = new CodedReader((byte[]) args[0], unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if (flag == 3) {
            CodedReader reader = (CodedReader) args[0];
            JSAPIBaseResponse target = (JSAPIBaseResponse) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    target.errcode = reader.readInt(fieldNumber);
                    return 0;
                case 2:
                    target.errmsg = reader.readString(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
        return -1;
    }
}
