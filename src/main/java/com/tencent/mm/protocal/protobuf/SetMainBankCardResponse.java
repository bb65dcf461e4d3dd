/*
 * Encodes, sizes and decodes a response message whose only content is a required nested
 * BaseResponse under field 1. Writing throws UninitializedMessageException if BaseResponse is
 * null. Otherwise it emits a length prefix from computeSize followed by the nested fields. Parsing
 * consumes every tag, skips any that populateBuilderWithField rejects, and then applies the same
 * required check.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SetMainBankCardResponse
        extends ResponseProtoBuf {
    // opCode: 0 = write fields, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The check comes before any output, so a write with a missing BaseResponse leaves the
            // writer untouched.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                // The prefix must equal the byte count that writeFields produces next, so both
                // rely on computeSize.
                writer.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
        } else if (opCode == 1) {
            // The whole size is the tagged BaseResponse size, or 0 when it is null, since nothing
            // else is encoded.
            result = this.BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0 : 0;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Tags are read until getNextFieldNumber returns zero or less.
            for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    // Any field not taken by populateBuilderWithField has its value skipped,
                    // because this message defines nothing beyond field 1.
                    reader.skipField();
                }
            }
            // Input that never carried field 1 fails here with UninitializedMessageException,
            // after the buffer has been consumed.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            SetMainBankCardResponse response = (SetMainBankCardResponse) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1: {
                    // All occurrences of field 1 are decoded in order, and each new BaseResponse
                    // replaces the last.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        // Nested field numbers feed populateBuilderWithField until its first false
                        // return.
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
                                ResponseProtoBuf.getNextFieldNumber(nestedReader))) {
                        }
                        response.BaseResponse = baseResponse;
                    }
                    break;
                }
                default:
                    // Every field number other than 1 gives -1.
                    result = -1;
                    break;
            }
        } else {
            // Unknown opCodes also give -1.
            result = -1;
        }
        return result;
    }
}
