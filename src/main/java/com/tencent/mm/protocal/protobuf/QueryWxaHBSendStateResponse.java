/*
 * Encodes and decodes a response made of a required BaseResponse header at field 1 and an int
 * state at field 2. op dispatches by code: 0 writes both, 1 sizes them, 2 parses a byte array by
 * passing each field number to the base class and skipping those it rejects, 3 decodes one
 * numbered field into the passed instance. A missing header makes both writing and parsing throw
 * UninitializedMessageException.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QueryWxaHBSendStateResponse extends ResponseProtoBuf {
    public int state;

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
                codedWriter.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            // state carries no presence check and is written even when zero.
            codedWriter.writeInt(2, this.state);
            return 0;
        } else if (opCode == 1) {
            value = index + 0;
            if (this.BaseResponse != null) {
                value += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            // The total is the header's framed length plus the int field, which is always counted
            // to match the write branch.
            return value + ProtoSizeCalculator.computeIntSize(2, this.state);
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            value = ResponseProtoBuf.getNextFieldNumber(codedReader);
            while (value > 0) {
                boolean parsed = super.populateBuilderWithField(codedReader, this, value);
                if (!parsed) {
                    codedReader.skipUnknownField();
                }
                value = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // The header check follows the loop, so every readable field is stored before input
            // lacking field 1 is rejected.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader fieldReader = (CodedReader) args[0];
            QueryWxaHBSendStateResponse queryWxaHBSendStateResponse = (QueryWxaHBSendStateResponse) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Repeated copies of field 1 are each decoded into a fresh BaseResponse until
                    // populateBuilderWithField returns false; the last one assigned is kept.
                    LinkedList list = fieldReader.readMessages(intValue);
                    int size = list.size();
                    while (index < size) {
                        byte[] itemBytes = (byte[]) list.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemBytes, this.unknownTagHandler);
                        boolean parsed = true;
                        while (parsed) {
                            parsed = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        queryWxaHBSendStateResponse.BaseResponse = baseResponse;
                        index++;
                    }
                    return 0;
                case 2:
                    queryWxaHBSendStateResponse.state = fieldReader.readInt(intValue);
                    return 0;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
