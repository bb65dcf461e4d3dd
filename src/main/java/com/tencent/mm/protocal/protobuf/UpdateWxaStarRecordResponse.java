/*
 * Encodes and decodes a response with a required inherited BaseResponse and an optional nested
 * WxaAppBaseResponse. Opcode 0 writes fields 1 and 2 after enforcing the required one. Opcode 1
 * adds up the same two fields' sizes, and opcode 2 parses a byte array and then enforces
 * BaseResponse. Opcode 3 decodes field 1 or 2 into a given instance.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class UpdateWxaStarRecordResponse
extends ResponseProtoBuf {
    /**
     * Optional nested message; when left null, field 2 is omitted from both the output and the
     * size.
     */
    public WxaAppBaseResponse wxaapp_baseresponse;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Refuses to serialize without the required BaseResponse, throwing before any byte is
            // written.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (BaseResponse != null) {
                codedWriter.writeMessageLength(1, BaseResponse.computeSize());
                BaseResponse.writeFields(codedWriter);
            }
            if (wxaapp_baseresponse != null) {
                // computeSize supplies the length prefix, and writeFields must then produce
                // exactly that many bytes.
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
            // Example: with BaseResponse set and wxaapp_baseresponse null, the result is only the
            // field 1 message size; a null BaseResponse contributes 0 here rather than raising an
            // exception.
            result = wxaapp_baseresponse != null ? size + ProtoSizeCalculator.computeMessageSize(2, wxaapp_baseresponse.computeSize()) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            // Each field number up to the first value of 0 or less goes to
            // populateBuilderWithField, and any field it does not accept is skipped.
            for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            // Enforced after the loop because field 1 may arrive after other fields; input lacking
            // it throws.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (opCode == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            UpdateWxaStarRecordResponse response = (UpdateWxaStarRecordResponse) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    {
                        // Repeated copies of field 1 are each decoded; the last one read becomes
                        // BaseResponse.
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
                        // Field 2 follows the same last-one-wins rule: each chunk is decoded into
                        // a fresh WxaAppBaseResponse that is assigned over the previous one.
                        LinkedList list = codedReader.readBytesList(fieldNumber);
                        int count = list.size();
                        for (int index = 0; index < count; index++) {
                            byte[] bytes = (byte[]) list.get(index);
                            WxaAppBaseResponse wxaAppBaseResponse = new WxaAppBaseResponse();
                            CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
                            // Drives the nested decode until populateBuilderWithField returns
                            // false for the next field number of the chunk.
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
