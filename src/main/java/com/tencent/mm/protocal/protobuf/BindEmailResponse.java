/*
 * Holds a response whose only field is a required BaseResponse (field 1), and converts it to and
 * from wire bytes through op. Operation 0 writes it, 1 returns its encoded size, 2 parses a whole
 * buffer, and 3 decodes field 1. Writing and finishing a parse both throw
 * UninitializedMessageException when BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BindEmailResponse extends ResponseProtoBuf {
    @Override
    protected final int op(int operation, Object... mems) throws IOException {
        if (operation == 0) { // OPCODE_TO_BUFFER
            CodedWriter writer = (CodedWriter) mems[0];
            // The throw happens before the writer is touched, so the null-checked write below only
            // runs with a BaseResponse present.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                writer.writeMessageSize(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
        } else if (operation == 1) { // OPCODE_GET_SIZE
            int size = 0;
            // Sizing does not throw: a null BaseResponse gives a size of 0.
            if (this.BaseResponse != null) {
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }

            return size;
        } else if (operation == 2) { // OPCODE_PARSE_FROM_BUFFER
            byte[] bytes = (byte[]) mems[0];
            CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
            int fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader);
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipField();
                }
                fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }

            // Every field has been read by this point. If field 1 was absent and BaseResponse had
            // not been set before, the parse fails here.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (operation == 3) { // OPCODE_SET_FIELD_WITHOUT_TAG
            CodedReader reader = (CodedReader) mems[0];
            BindEmailResponse response = (BindEmailResponse) mems[1];
            int tag = ((Integer) mems[2]);
            switch (tag) {
                case 1:
                    LinkedList<byte[]> data = reader.readRepeatedBytes(tag);
                    Iterator<byte[]> dataIterator = data.iterator();
                    while (dataIterator.hasNext()) {
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader codedReader = new CodedReader(dataIterator.next(), unknownTagHandler);
                        boolean isRead = true;
                        while (isRead) {
                            isRead = baseResponse.populateBuilderWithField(codedReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(codedReader));
                        }
                        // If several field-1 elements arrive, each replaces the previous one, and
                        // the last one is kept.
                        response.BaseResponse = baseResponse;
                    }
                    break;
                default:
                    // Only field 1 exists, so every other field number returns -1.
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
