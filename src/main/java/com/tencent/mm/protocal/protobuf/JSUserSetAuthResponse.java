/*
 * Encodes and decodes a response made of the inherited BaseResponse and an optional
 * JSAPIBaseResponse, dispatched by the operation code passed to op. BaseResponse is required on
 * both the write path and the parse path: each throws UninitializedMessageException when it is
 * null. The write path checks before emitting anything, and the parse path checks after consuming
 * the whole input. Sizing skips null fields without complaint.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSUserSetAuthResponse extends ResponseProtoBuf {

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The required check comes first, so nothing reaches the writer when BaseResponse is
            // missing.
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
            return 0;
        } else if (opCode == 1) {
            // Example: with BaseResponse null, the size is only the field-2 message size, or 0 if
            // that field is also null. Writing the same object would throw.
            if (this.BaseResponse != null) {
                result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            if (this.JsApiBaseResponse != null) {
                return result + ProtoSizeCalculator.computeMessageSize(2, this.JsApiBaseResponse.computeSize());
            }
            return result;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            // Field numbers that populateBuilderWithField rejects are skipped, and reading stops
            // when the next number is 0 or less.
            for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // BaseResponse is not cleared before parsing, so a value left from earlier use also
            // passes this check.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            JSUserSetAuthResponse response = (JSUserSetAuthResponse) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each field-1 payload is decoded into a fresh BaseResponse and assigned, so
                    // the last one wins.
                    LinkedList<byte[]> baseResponseData = reader.readMessages(intValue);
                    int baseResponseCount = baseResponseData.size();
                    for (int index = 0; index < baseResponseCount; index++) {
                        byte[] bytes = baseResponseData.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
                        // Nested decoding continues until populateBuilderWithField returns false.
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(fieldReader, baseResponse, getNextFieldNumber(fieldReader))) {
                        }
                        response.BaseResponse = baseResponse;
                    }
                    return 0;
                case 2:
                    // Each field-2 payload is decoded into a new JSAPIBaseResponse, and only the
                    // last one is kept.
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
                default:
                    // Field numbers other than 1 and 2 return -1.
                    return -1;
            }
        }
    }

    /**
     * Field 2 is left out of the output and the size when null.
     */
    public JSAPIBaseResponse JsApiBaseResponse;
}
