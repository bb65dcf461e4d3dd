/*
 * Encodes, sizes and decodes a response whose only field is BaseResponse (field 1), through one op
 * method keyed by an operation code: 0 writes, 1 returns the byte count, 2 parses a byte array and
 * 3 decodes a single field. BaseResponse is required, so writing and whole-array parsing both
 * throw UninitializedMessageException when it is missing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QueryHasPswdResponse extends ResponseProtoBuf {
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int totalSize = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The check runs before anything is written, so a missing BaseResponse leaves no bytes
            // from this message in the writer.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
        } else if (opCode == 1) {
            if (this.BaseResponse != null) {
                totalSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            // With BaseResponse null this returns 0, since no other field exists to add.
            return totalSize;
        } else if (opCode == 2) {
            CodedReader codedReader = new CodedReader((byte[]) args[0], this.unknownTagHandler);
            // Each field is offered to the base class; any it does not handle is skipped, and the
            // loop ends at a field number of 0 or less.
            for (int fieldNumber = getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipField();
                }
            }
            // Checked after the loop, so BaseResponse may appear anywhere in the input, but
            // parsing fails if it never does.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            QueryHasPswdResponse message = (QueryHasPswdResponse) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Every occurrence of field 1 is decoded into a fresh BaseResponse and
                    // assigned, so the last one wins.
                    LinkedList readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    int size = readRepeatedBytes.size();
                    for (int index = 0; index < size; index++) {
                        byte[] bytes = (byte[]) readRepeatedBytes.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        boolean populated = true;
                        while (populated) {
                            int nextFieldNumber = getNextFieldNumber(itemReader);
                            populated = baseResponse.populateBuilderWithField(itemReader, baseResponse, nextFieldNumber);
                        }
                        message.BaseResponse = baseResponse;
                    }
                    break;
                default:
                    // Only field 1 is known; any other number returns -1.
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
