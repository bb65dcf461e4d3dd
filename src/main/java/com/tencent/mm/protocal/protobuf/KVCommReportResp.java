/*
 * Encodes and decodes a response carrying two required nested messages, a BaseResponse at field 1
 * and a SKBuiltinBuffer_t at field 2, all through the single op dispatcher. Writing and top-level
 * parsing both throw UninitializedMessageException when either one is null, while size computation
 * just leaves absent ones out. Parsing walks the field numbers and hands each to
 * populateBuilderWithField. Per-field decoding (opCode 3) rebuilds a nested message from its raw
 * bytes, and fields that call does not accept are skipped.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KVCommReportResp extends ResponseProtoBuf {
    /**
     * Required field 2; both the write path and the top-level parse throw while it is still null.
     */
    public SKBuiltinBuffer_t KVResponBuffer;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... o) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) o[0];
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            } else if (this.KVResponBuffer == null) {
                throw new UninitializedMessageException("Not all required fields were included: KVResponBuffer");
            } else {
                if (this.BaseResponse != null) {
                    // The length prefix comes from computeSize, so the nested message's size must
                    // match exactly what its writeFields emits, or readers will misframe the bytes
                    // that follow.
                    writer.writeMessageHeader(1, this.BaseResponse.computeSize());
                    this.BaseResponse.writeFields(writer);
                }
                if (this.KVResponBuffer != null) {
                    writer.writeMessageHeader(2, this.KVResponBuffer.computeSize());
                    this.KVResponBuffer.writeFields(writer);
                }
                return 0;
            }
        } else if (opCode == 1) {
            if (this.BaseResponse != null) {
                // Size is the nested body plus its field tag and length prefix; with standard
                // protobuf encoding a 10-byte BaseResponse costs 1 + 1 + 10 = 12. Missing required
                // fields are not reported here, only left out of the total.
                result = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            if (this.KVResponBuffer != null) {
                result += ProtoSizeCalculator.computeMessageSize(2, this.KVResponBuffer.computeSize());
            }
            return result;
        } else if (opCode == 2) {
            CodedReader reader = new CodedReader((byte[]) o[0], unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
            }
            // Required fields are checked only after every field has been read, so field order in
            // the input does not matter.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            } else if (this.KVResponBuffer == null) {
                throw new UninitializedMessageException("Not all required fields were included: KVResponBuffer");
            } else {
                return 0;
            }
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader2 = (CodedReader) o[0];
            KVCommReportResp message = (KVCommReportResp) o[1];
            // The tag variable is reused below as the loop index, after readMessages has already
            // consumed it.
            int tag = ((Integer) o[2]).intValue();
            LinkedList list;
            int i;
            boolean isContinue;
            switch (tag) {
                default:
                    return -1;
                case 1:
                    list = reader2.readMessages(tag);
                    i = list.size();
                    for (tag = 0; tag < i; tag++) {
                        byte[] bytes = (byte[]) list.get(tag);
                        BaseResponse response = new BaseResponse();
                        CodedReader reader3 = new CodedReader(bytes, unknownTagHandler);
                        isContinue = true;
                        // Fills the new message until populateBuilderWithField returns false;
                        // unlike the top-level parse, nothing here calls skipField.
                        while (isContinue) {
                            isContinue = response.populateBuilderWithField(reader3, response, getNextFieldNumber(reader3));
                        }
                        // Assigned inside the loop, so when the field repeats, the last occurrence
                        // wins.
                        message.BaseResponse = response;
                    }
                    return 0;
                case 2:
                    list = reader2.readMessages(tag);
                    i = list.size();
                    for (tag = 0; tag < i; tag++) {
                        byte[] bytes = (byte[]) list.get(tag);
                        SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
                        CodedReader reader4 = new CodedReader(bytes, unknownTagHandler);
                        isContinue = true;
                        while (isContinue) {
                            isContinue = buffer.populateBuilderWithField(reader4, buffer, getNextFieldNumber(reader4));
                        }
                        message.KVResponBuffer = buffer;
                    }
                    return 0;
            }
        }
    }
}
