/*
 * Encodes, sizes and decodes a response message made of two nested messages: a required
 * BaseResponse (field 1) and an optional WxaBusinessBaseResponse business_resp (field 2). Each
 * nested message is written as a length prefix taken from its computeSize, followed by its own
 * fields. The size branch adds the tagged message size of each non-null part, mirroring the write
 * branch. Parsing consumes every tag and skips rejected ones. Writing and parsing both throw
 * UninitializedMessageException when BaseResponse is missing, while business_resp may be absent in
 * either direction.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SetGDRPAuthResponse
        extends ResponseProtoBuf {
    /**
     * Field 2. It is optional, so a null value adds nothing to the output or the size.
     */
    public WxaBusinessBaseResponse business_resp;

    // opCode: 0 = write fields, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The required field is checked before anything is written, so a failed write leaves
            // no partial encoding.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                // The prefix from computeSize must equal the byte count that writeFields produces
                // just below.
                writer.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            if (this.business_resp != null) {
                // business_resp uses the same prefix-then-fields layout as field 1, under tag 2.
                writer.writeMessageLength(2, this.business_resp.computeSize());
                this.business_resp.writeFields(writer);
            }
        } else if (opCode == 1) {
            int size;
            if (this.BaseResponse != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            } else {
                size = 0;
            }
            // Example: if business_resp is null the result is just the BaseResponse term. If it is
            // set, computeMessageSize adds its tag, its length prefix and its body.
            result = this.business_resp != null ? size + ProtoSizeCalculator.computeMessageSize(2, this.business_resp.computeSize()) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Reading stops when the next field number is zero or less.
            for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    // skipField discards the value of a field that populateBuilderWithField
                    // declined, keeping the reader on tag boundaries.
                    reader.skipField();
                }
            }
            // Field 1 can arrive anywhere in the buffer, so presence is checked only after the
            // loop finishes.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            SetGDRPAuthResponse response = (SetGDRPAuthResponse) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1: {
                    // All occurrences of field 1 are read as byte arrays; each one replaces the
                    // previous BaseResponse, so the last one wins.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
                                ResponseProtoBuf.getNextFieldNumber(nestedReader))) {
                        }
                        response.BaseResponse = baseResponse;
                    }
                    break;
                }
                case 2: {
                    // Field 2 is handled the same way: every occurrence is decoded into a new
                    // WxaBusinessBaseResponse, and the final one is kept.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        WxaBusinessBaseResponse businessResponse = new WxaBusinessBaseResponse();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        // The empty-bodied loop passes nested field numbers to the new object's
                        // populateBuilderWithField until it returns false.
                        for (boolean hasMore = true; hasMore; hasMore = businessResponse.populateBuilderWithField(nestedReader, businessResponse,
                                ResponseProtoBuf.getNextFieldNumber(nestedReader))) {
                        }
                        response.business_resp = businessResponse;
                    }
                    break;
                }
                default:
                    // Field numbers other than 1 and 2 return -1.
                    result = -1;
                    break;
            }
        } else {
            // Unknown opCodes return -1.
            result = -1;
        }
        return result;
    }
}
