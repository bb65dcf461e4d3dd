/*
 * Holds a dynamic-data response: a nested BaseResponse as field 1, a raw byte payload as field 2
 * and an integer interval as field 3. The op method writes, sizes, parses or decodes a single
 * field depending on the operation code. The size it reports for a given set of members must equal
 * what the write branch emits.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DynamicDataResponse
        extends ResponseProtoBuf {
    public ByteString data;
    public int interval;

    // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // 0 for every handled path; -1 only for an unknown field or operation.
        int result = 0;
        if (operation == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.BaseResponse != null) {
                // The header carries BaseResponse's computed size ahead of its fields, so the two
                // must agree.
                writer.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            if (this.data != null) {
                // Any non-null payload is passed to writeBytes, even an empty one; null leaves
                // field 2 out.
                writer.writeBytes(2, this.data);
            }
            // interval is written on every call, including when it is 0.
            writer.writeInt(3, this.interval);
        } else if (operation == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            if (this.data != null) {
                size += ProtoSizeCalculator.computeBytesSize(2, this.data);
            }
            // Example: with BaseResponse and data null, only the field-3 interval term is counted.
            result = size + ProtoSizeCalculator.computeIntSize(3, this.interval);
        } else if (operation == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
            int fieldNumber = getNextFieldNumber(reader);
            // Runs until a non-positive field number; unaccepted fields are skipped so the reader
            // keeps moving.
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
                fieldNumber = getNextFieldNumber(reader);
            }
        } else if (operation == 3) {
            CodedReader reader = (CodedReader) args[0];
            DynamicDataResponse response = (DynamicDataResponse) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1: {
                    // Each nested byte array is parsed into a new BaseResponse; the last one in
                    // the list is the one kept.
                    LinkedList list = reader.readMessages(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader));
                        }
                        response.BaseResponse = baseResponse;
                    }
                    break;
                }
                case 2:
                    // The payload is stored as read, with no further decoding here.
                    response.data = reader.readBytes(fieldNumber);
                    break;
                case 3:
                    response.interval = reader.readInt(fieldNumber);
                    break;
                default:
                    // -1 marks an unknown field number.
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
