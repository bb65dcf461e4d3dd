/*
 * Encodes a response whose only field is the BaseResponse message inherited from ResponseProtoBuf,
 * stored as field 1. Writing emits a message header sized by BaseResponse.computeSize() followed
 * by its fields, and sizing reports the matching computeMessageSize value, or 0 when BaseResponse
 * is null. Parsing scans the buffer, and opcode 3 rebuilds BaseResponse from the nested byte
 * array.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WeAppOpSearchResp extends ResponseProtoBuf {
    // 0: write fields, 1: compute size, 2: parse a buffer, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // computeSize is reused as the size, the parse-loop field number and the list index.
        int computeSize;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseResponse != null) {
                // The header carries BaseResponse.computeSize(), so writeFields must emit exactly
                // that many bytes for the surrounding encoding to stay aligned.
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            return 0;
        } else if (opCode == 1) {
            computeSize = this.BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0 : 0;
            return computeSize;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // The loop ends when getNextFieldNumber returns zero or less; numbers
            // populateBuilderWithField rejects are skipped.
            for (computeSize = ResponseProtoBuf.getNextFieldNumber(codedReader); computeSize > 0; computeSize = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeSize)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            WeAppOpSearchResp weAppOpSearchResp = (WeAppOpSearchResp) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each list entry becomes a new BaseResponse assigned to the same field, so
                    // with several entries only the last is kept, and an empty list leaves the
                    // field unchanged.
                    LinkedList items = reader.readMessageList(intValue);
                    int size = items.size();
                    for (computeSize = 0; computeSize < size; computeSize++) {
                        byte[] itemData = (byte[]) items.get(computeSize);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        // Fields go to the nested message until populateBuilderWithField returns
                        // false, which ends that entry's parse.
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader))) {
                        }
                        weAppOpSearchResp.BaseResponse = baseResponse;
                    }
                    break;
                default:
                    return -1;
            }
            return 0;
        }
    }
}
