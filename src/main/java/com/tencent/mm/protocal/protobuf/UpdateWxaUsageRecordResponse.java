/*
 * Encodes and decodes a response consisting of a required inherited BaseResponse and an optional
 * nested WxaAppBaseResponse. Opcode 0 enforces BaseResponse and then writes fields 1 and 2. Opcode
 * 1 sums their sizes without enforcing anything, and opcode 2 parses a byte array and enforces
 * BaseResponse at the end. Opcode 3 decodes one of the two fields into a given instance.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class UpdateWxaUsageRecordResponse
extends ResponseProtoBuf {
    /**
     * Optional field 2; null leaves it out of both the written bytes and the size.
     */
    public WxaAppBaseResponse wxaapp_baseresponse;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Throws UninitializedMessageException before writing anything when the required
            // BaseResponse is missing.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (BaseResponse != null) {
                codedWriter.writeMessageLength(1, BaseResponse.computeSize());
                BaseResponse.writeFields(codedWriter);
            }
            if (wxaapp_baseresponse != null) {
                // The length prefix written here is the nested computeSize, which writeFields must
                // then match byte for byte.
                codedWriter.writeMessageLength(2, wxaapp_baseresponse.computeSize());
                wxaapp_baseresponse.writeFields(codedWriter);
            }
        } else if (opCode == 1) {
            int size;
            if (BaseResponse != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize()) + 0;
            } else {
                size = 0;
            }
            // Example: both fields null gives 0, and both set gives the sum of the two message
            // sizes; a missing BaseResponse does not throw here as it does when writing.
            result = wxaapp_baseresponse != null ? size + ProtoSizeCalculator.computeMessageSize(2, wxaapp_baseresponse.computeSize()) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            // Fields are read until getNextFieldNumber returns 0 or less; unaccepted fields are
            // skipped with skipUnknownField.
            for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            // Enforced only once the whole input is consumed, since field 1 can occur at any
            // position.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (opCode == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            UpdateWxaUsageRecordResponse response = (UpdateWxaUsageRecordResponse) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    {
                        // Several copies of field 1 are each decoded, with the last replacing the
                        // earlier ones in BaseResponse.
                        LinkedList list = codedReader.readBytesList(fieldNumber);
                        int count = list.size();
                        for (int index = 0; index < count; index++) {
                            byte[] bytes = (byte[]) list.get(index);
                            BaseResponse baseResponse = new BaseResponse();
                            CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
                            for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
                                    ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
                            response.BaseResponse = baseResponse;
                        }
                        break;
                    }
                case 2:
                    {
                        // Each chunk of field 2 is decoded into a new WxaAppBaseResponse; the last
                        // chunk wins.
                        LinkedList list = codedReader.readBytesList(fieldNumber);
                        int count = list.size();
                        for (int index = 0; index < count; index++) {
                            byte[] bytes = (byte[]) list.get(index);
                            WxaAppBaseResponse wxaAppBaseResponse = new WxaAppBaseResponse();
                            CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
                            // The empty loop body means all the work happens in the update, which
                            // stops once populateBuilderWithField returns false.
                            for (boolean hasMore = true; hasMore; hasMore = wxaAppBaseResponse.populateBuilderWithField(nestedReader, wxaAppBaseResponse,
                                    ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
                            response.wxaapp_baseresponse = wxaAppBaseResponse;
                        }
                        break;
                    }
                default:
                    // -1 marks any field number other than 1 or 2.
                    result = -1;
                    break;
            }
        } else {
            // Opcodes outside 0 to 3 return -1.
            result = -1;
        }
        return result;
    }
}
