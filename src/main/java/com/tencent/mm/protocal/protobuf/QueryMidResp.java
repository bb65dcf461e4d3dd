/*
 * Carries only a required nested BaseResponse at field 1, written as a length-prefixed sub-message
 * and rebuilt from raw bytes when parsed. op follows a code scheme: 0 writes, 1 sizes, 2 parses a
 * byte array by asking the base class to populate each field number in turn and skipping those it
 * rejects, and 3 decodes one numbered field into the passed instance. Both writing and parsing
 * throw UninitializedMessageException when BaseResponse is absent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QueryMidResp extends ResponseProtoBuf {
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int index = 0;
        int value;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                // The length prefix comes from computeSize, so it must agree with the bytes
                // writeFields then emits for the nested message.
                codedWriter.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            return 0;
        } else if (opCode == 1) {
            value = index + 0;
            if (this.BaseResponse != null) {
                value += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            return value;
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            value = ResponseProtoBuf.getNextFieldNumber(codedReader);
            // The loop ends when getNextFieldNumber returns zero or less, which is how end of
            // input shows up here.
            while (value > 0) {
                boolean parsed = super.populateBuilderWithField(codedReader, this, value);
                if (!parsed) {
                    codedReader.skipUnknownField();
                }
                value = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader fieldReader = (CodedReader) args[0];
            QueryMidResp queryMidResp = (QueryMidResp) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // readMessages yields each occurrence's raw bytes; every item builds a fresh
                    // BaseResponse and assigns it, so with several copies the last one wins.
                    LinkedList list = fieldReader.readMessages(intValue);
                    int size = list.size();
                    while (index < size) {
                        byte[] itemBytes = (byte[]) list.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemBytes, this.unknownTagHandler);
                        boolean parsed = true;
                        // The inner loop keeps feeding field numbers until
                        // populateBuilderWithField returns false, which ends decoding of that
                        // item.
                        while (parsed) {
                            parsed = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        queryMidResp.BaseResponse = baseResponse;
                        index++;
                    }
                    return 0;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
