/*
 * Encodes and decodes a pair of strings, Lang as field 1 and Desc as field 2, through an op method
 * chosen by opcode: 0 writes, 1 sizes, 2 parses a byte array into this object, and 3 sets one
 * field on the LangDesc passed in.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LangDesc extends BaseProtoBuf {
    public String Desc;
    public String Lang;

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            // Null strings are omitted, and opcode 1 skips them the same way, so the computed size
            // covers exactly the fields written; an empty string is non-null and is still written.
            if (this.Lang != null) {
                writer.writeString(1, this.Lang);
            }
            if (this.Desc != null) {
                writer.writeString(2, this.Desc);
            }
            return 0;
        } else if (opCode == 1) {
            int i = 0 + 0;
            if (this.Lang != null) {
                i += ProtoSizeCalculator.computeStringSize(1, this.Lang);
            }
            if (this.Desc != null) {
                i += ProtoSizeCalculator.computeStringSize(2, this.Desc);
            }
            return i;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            // Existing values are not cleared before parsing: a field absent from the bytes keeps
            // its prior value, while one that is present is overwritten.
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            for (int j = BaseProtoBuf.getNextFieldNumber(reader); j > 0; j = BaseProtoBuf.getNextFieldNumber(reader)) {
                boolean flag = super.populateBuilderWithField(reader, this, j);
                if (!flag) {
                    reader.skipField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) objects[0];
            LangDesc langDesc = (LangDesc) objects[1];
            int k = ((Integer) objects[2]).intValue();
            switch (k) {
                case 1:
                    langDesc.Lang = reader.readString(k);
                    return 0;
                case 2:
                    langDesc.Desc = reader.readString(k);
                    return 0;
                // -1 marks a field number this class does not define.
                default:
                    return -1;
            }
        }
    }
}
