/*
 * Encodes, sizes and decodes a response message through the single op dispatcher. Field 1 is a
 * required nested BaseResponse and field 2 is an optional RemindId string. The write branch and
 * the size branch apply the same null rules to the same fields, so the computed size equals the
 * bytes written. Parsing walks every tag in the buffer, lets the inherited
 * populateBuilderWithField consume each one and skips what it rejects. Afterwards it insists that
 * BaseResponse was set.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SetFavRemindResponse
        extends ResponseProtoBuf {
    /**
     * Field 2. When null it is left out of both the encoded bytes and the computed size.
     */
    public String RemindId;

    // opCode: 0 = write fields, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // Writing without BaseResponse throws UninitializedMessageException before anything
            // reaches the writer, so a message missing its required field is never partly emitted.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                // The length prefix comes from computeSize, so it has to match exactly what
                // writeFields emits on the next line, or a reader of the outer message would split
                // it at the wrong byte.
                writer.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            if (this.RemindId != null) {
                writer.writeString(2, this.RemindId);
            }
        } else if (opCode == 1) {
            int size;
            if (this.BaseResponse != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            } else {
                size = 0;
            }
            // Example: with RemindId null the result is just the tagged BaseResponse size (0 if
            // that too is null). With RemindId set, the string's tagged size is added on top.
            result = this.RemindId != null ? size + ProtoSizeCalculator.computeStringSize(2, this.RemindId) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // The loop keeps asking for the next field number and stops as soon as
            // getNextFieldNumber returns zero or less.
            for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    // skipField moves the reader past the value of a field that
                    // populateBuilderWithField did not take, so the next read starts at a tag.
                    reader.skipField();
                }
            }
            // The required check runs only after the whole buffer is consumed, so field 1 may
            // appear anywhere in the input.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            SetFavRemindResponse response = (SetFavRemindResponse) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1: {
                    // readBytesList returns every occurrence of field 1 as raw bytes. Each
                    // occurrence is parsed into a fresh BaseResponse and assigned in turn, so with
                    // two occurrences the second one replaces the first.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        // The loop has an empty body: each step reads a nested field number and
                        // passes it to populateBuilderWithField, and the first false return ends
                        // the nested read.
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
                                ResponseProtoBuf.getNextFieldNumber(nestedReader))) {
                        }
                        response.BaseResponse = baseResponse;
                    }
                    break;
                }
                case 2:
                    response.RemindId = reader.readString(fieldNumber);
                    break;
                default:
                    // -1 reports a field number this message does not handle; the known cases
                    // leave result at 0.
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
