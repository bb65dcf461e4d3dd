package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * One permission scope that a mini program asks the user for: its name, the text the dialog shows,
 * whether it is granted, and a longer description.
 */
public class ScopeInfo extends BaseProtoBuf {

    public String scope;
    public String desc;
    public int authState;
    public String extDesc;

    // flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int flag, Object... args) throws IOException {
        if (flag == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.scope != null) {
                writer.writeString(1, this.scope);
            }
            if (this.desc != null) {
                writer.writeString(2, this.desc);
            }
            writer.writeInt(3, this.authState);
            if (this.extDesc != null) {
                writer.writeString(4, this.extDesc);
            }
            return 0;
        } else if (flag == 1) {
            int size = 0;
            if (this.scope != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.scope);
            }
            if (this.desc != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.desc);
            }
            size += ProtoSizeCalculator.computeIntSize(3, this.authState);
            if (this.extDesc != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.extDesc);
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
            ScopeInfo target = (ScopeInfo) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    target.scope = reader.readString(fieldNumber);
                    return 0;
                case 2:
                    target.desc = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    target.authState = reader.readInt(fieldNumber);
                    return 0;
                case 4:
                    target.extDesc = reader.readString(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
        return -1;
    }
}
