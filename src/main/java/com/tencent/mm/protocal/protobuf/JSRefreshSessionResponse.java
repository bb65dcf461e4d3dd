/*
 * Encodes and decodes a response holding the inherited BaseResponse, an optional JSAPIBaseResponse
 * and a SessionExpiresIn integer, with the operation code passed to op choosing the action.
 * BaseResponse is required. Writing throws UninitializedMessageException before emitting anything
 * if BaseResponse is null, and parsing throws the same exception if field 1 never appears in the
 * input. Sizing makes no such check, so it reports a size even for a message that writing would
 * reject.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSRefreshSessionResponse extends ResponseProtoBuf {

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The check runs before any write, so a missing BaseResponse leaves the writer
            // untouched.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                writer.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            if (this.JsApiBaseResponse != null) {
                writer.writeMessageLength(2, this.JsApiBaseResponse.computeSize());
                this.JsApiBaseResponse.writeFields(writer);
            }
            // SessionExpiresIn is written on every call, including when it is 0.
            writer.writeInt(3, this.SessionExpiresIn);
            return 0;
        } else if (opCode == 1) {
            if (this.BaseResponse != null) {
                result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            if (this.JsApiBaseResponse != null) {
                result += ProtoSizeCalculator.computeMessageSize(2, this.JsApiBaseResponse.computeSize());
            }
            // Example: with BaseResponse set and JsApiBaseResponse null, the result is the field-1
            // message size plus the field-3 int size.
            return result + ProtoSizeCalculator.computeIntSize(3, this.SessionExpiresIn);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            // Fields that populateBuilderWithField does not take are skipped. The loop stops once
            // getNextFieldNumber returns 0 or less.
            for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // The required check runs only after the whole buffer is read, so a field 1 at any
            // position satisfies it. BaseResponse is not reset beforehand, so a value set earlier
            // also passes.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            JSRefreshSessionResponse response = (JSRefreshSessionResponse) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Every field-1 payload is decoded into a fresh BaseResponse and assigned in
                    // turn, so the last payload wins.
                    LinkedList<byte[]> baseResponseData = reader.readMessages(intValue);
                    int baseResponseCount = baseResponseData.size();
                    for (int index = 0; index < baseResponseCount; index++) {
                        byte[] bytes = baseResponseData.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
                        // populateBuilderWithField is called until it returns false, which ends
                        // decoding of the nested message.
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(fieldReader, baseResponse, getNextFieldNumber(fieldReader))) {
                        }
                        response.BaseResponse = baseResponse;
                    }
                    return 0;
                case 2:
                    // Each field-2 payload becomes a new JSAPIBaseResponse, and only the last one
                    // read is kept.
                    LinkedList<byte[]> jsApiResponseData = reader.readMessages(intValue);
                    int jsApiResponseCount = jsApiResponseData.size();
                    for (int index = 0; index < jsApiResponseCount; index++) {
                        byte[] bytes = jsApiResponseData.get(index);
                        JSAPIBaseResponse jsApiBaseResponse = new JSAPIBaseResponse();
                        CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = jsApiBaseResponse.populateBuilderWithField(fieldReader, jsApiBaseResponse, getNextFieldNumber(fieldReader))) {
                        }
                        response.JsApiBaseResponse = jsApiBaseResponse;
                    }
                    return 0;
                case 3:
                    response.SessionExpiresIn = reader.readInt(intValue);
                    return 0;
                default:
                    // Field numbers other than 1 to 3 return -1.
                    return -1;
            }
        }
    }

    /**
     * Field 2 is left out of both the output and the size when null.
     */
    public JSAPIBaseResponse JsApiBaseResponse;
    public int SessionExpiresIn;  // Field ID 3
}
