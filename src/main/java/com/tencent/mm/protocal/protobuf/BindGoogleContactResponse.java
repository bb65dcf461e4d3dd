/*
 * Holds a response whose only field is a required BaseResponse (field 1), and converts it to and
 * from wire bytes through op. Operation 0 writes it, 1 gives its size, 2 parses a whole buffer,
 * and 3 decodes field 1 from the byte elements the reader returns. Both writing and parsing end in
 * UninitializedMessageException when BaseResponse is missing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BindGoogleContactResponse extends ResponseProtoBuf {
    @Override
    protected final int op(int operation, Object... mems) throws IOException {
        if (operation == 0) { // OPCODE_TO_BUFFER
            CodedWriter writer = (CodedWriter) mems[0];
            // Because of this throw, the write branch never produces output for a response without
            // BaseResponse.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                writer.writeMessageSize(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
        } else if (operation == 1) { // OPCODE_GET_SIZE
            int size = 0;
            // Unlike writing, sizing accepts a null BaseResponse and returns 0.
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

            // The check runs once the whole buffer has been consumed. A buffer without field 1
            // fails here unless BaseResponse had already been set.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (operation == 3) { // OPCODE_SET_FIELD_WITHOUT_TAG
            CodedReader reader = (CodedReader) mems[0];
            BindGoogleContactResponse response = (BindGoogleContactResponse) mems[1];
            int tag = ((Integer) mems[2]);
            switch (tag) {
                case 1:
                    LinkedList<byte[]> data = reader.readRepeatedBytes(tag);
                    Iterator<byte[]> dataIterator = data.iterator();
                    while (dataIterator.hasNext()) {
                        // The variable is a BaseResponse despite its name. It is filled by passing
                        // field numbers to populateBuilderWithField until that returns false.
                        BaseResponse baseRequest = new BaseResponse();
                        CodedReader codedReader = new CodedReader(dataIterator.next(), unknownTagHandler);

                        boolean isRead = true;
                        while (isRead) {
                            isRead = baseRequest.populateBuilderWithField(codedReader, baseRequest, ResponseProtoBuf.getNextFieldNumber(codedReader));
                        }
                        // Each element replaces the previous value, so with several elements only
                        // the last remains.
                        response.BaseResponse = baseRequest;
                    }
                    break;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
