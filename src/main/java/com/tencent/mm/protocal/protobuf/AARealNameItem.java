/*
 * Holds one flag and four optional texts, and converts them to and from tagged fields through op:
 * 0 writes, 1 computes the size, 2 parses a byte array, 3 stores one field and returns -1 for
 * field numbers it does not know. The write and size steps check the same four strings for null in
 * the same order, which keeps the computed length equal to the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AARealNameItem extends BaseProtoBuf {
    public int guide_flag;
    public String guide_wording;
    public String left_button_wording;
    public String right_button_wording;
    public String upload_credit_url;

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        // guide_flag, field 1, is written unconditionally; with guide_flag 0 and all strings null,
        // the output is just that one int field.
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            writer.writeInt(1, guide_flag);
            if (guide_wording != null) {
                writer.writeString(2, guide_wording);
            }
            if (left_button_wording != null) {
                writer.writeString(3, left_button_wording);
            }
            if (right_button_wording != null) {
                writer.writeString(4, right_button_wording);
            }
            if (upload_credit_url != null) {
                writer.writeString(5, upload_credit_url);
            }
        } else if (opCode == 1) {
            // Starts from the int field, which is always present, so the string checks only add to
            // it.
            int size = 0 + ProtoSizeCalculator.computeIntSize(1, guide_flag);
            if (guide_wording != null) {
                size += ProtoSizeCalculator.computeStringSize(2, guide_wording);
            }
            if (left_button_wording != null) {
                size += ProtoSizeCalculator.computeStringSize(3, left_button_wording);
            }
            if (right_button_wording != null) {
                size += ProtoSizeCalculator.computeStringSize(4, right_button_wording);
            }
            if (upload_credit_url != null) {
                size += ProtoSizeCalculator.computeStringSize(5, upload_credit_url);
            }
            return size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            // Fields missing from data are left as they were before parsing; nothing here resets
            // them.
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) objects[0];
            AARealNameItem builder = (AARealNameItem) objects[1];
            int fieldNumber = ((Integer) objects[2]).intValue();
            // Fields 2 to 5 are text; a later occurrence of the same number overwrites the earlier
            // one.
            switch(fieldNumber) {
            case 1:
                builder.guide_flag = reader.readInt(fieldNumber);
                break;
            case 2:
                builder.guide_wording = reader.readString(fieldNumber);
                break;
            case 3:
                builder.left_button_wording = reader.readString(fieldNumber);
                break;
            case 4:
                builder.right_button_wording = reader.readString(fieldNumber);
                break;
            case 5:
                builder.upload_credit_url = reader.readString(fieldNumber);
                break;
            // Field numbers outside 1 to 5 return -1.
            default:
                return -1;
            }
        } else {
            return -1;
        }

        return 0;
    }
}
