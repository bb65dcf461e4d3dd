/*
 * Encodes and decodes the result part of a response, with Ret as field 1 and ErrMsg as nested
 * message field 2. The write and size branches must list the same fields in the same way, because
 * toByteArray sizes its writer from computeSize before writeFields fills it. Parsing reads tags
 * until the field number is 0 and passes each one to op 3 through populateBuilderWithField.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * The result part of every response: Ret 0 is success, ErrMsg the text shown for any other value.
 */
public class BaseResponse extends BaseProtoBuf {

    public int Ret;
    public SKBuiltinString_t ErrMsg;

    // flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int flag, Object... args) throws IOException {
        if (flag == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // Ret is written even when it is 0, so the encoding always holds field 1.
            writer.writeInt(1, this.Ret);
            if (this.ErrMsg != null) {
                // The header carries the nested size, so ErrMsg's computeSize must match what its
                // writeFields then emits.
                writer.writeMessageHeader(2, this.ErrMsg.computeSize());
                this.ErrMsg.writeFields(writer);
            }
            return 0;
        } else if (flag == 1) {
            int size = 0;
            size += ProtoSizeCalculator.computeIntSize(1, this.Ret);
            if (this.ErrMsg != null) {
                // This mirrors the write branch; a field added to only one branch would give
                // toByteArray a wrongly sized buffer.
                size += ProtoSizeCalculator.computeMessageSize(2, this.ErrMsg.computeSize());
            }
            return size;
        } else if (flag == 2) {
            CodedReader reader = new CodedReader((byte[]) args[0], unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                // False means op 3 does not know this number, so its value is skipped to line up
                // the next tag.
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if (flag == 3) {
            CodedReader reader = (CodedReader) args[0];
            BaseResponse target = (BaseResponse) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    target.Ret = reader.readInt(fieldNumber);
                    return 0;
                case 2:
                    // a repeated ErrMsg keeps the last one
                    LinkedList<byte[]> messages = reader.readMessages(fieldNumber);
                    for (byte[] data : messages) {
                        SKBuiltinString_t value = new SKBuiltinString_t();
                        CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
                        for (boolean more = true; more; ) {
                            // Nested fields are read until populateBuilderWithField returns false,
                            // which ends this inner loop.
                            more = value.populateBuilderWithField(nestedReader, value, getNextFieldNumber(nestedReader));
                        }
                        target.ErrMsg = value;
                    }
                    return 0;
                default:
                    // -1 makes populateBuilderWithField return false, so the parse loop skips the
                    // field.
                    return -1;
            }
        }
        return -1;
    }
}
