/*
 * Encodes and decodes a response holding the inherited BaseResponse, which is required, and a
 * repeated list of InvalidLogItem entries as field 2, all through op keyed by an operation code.
 * Writing refuses a null BaseResponse before emitting anything, and parsing throws if field 1 has
 * not been set once the input is exhausted. Parsing clears InvalidLogList first, then appends each
 * item in input order. Sizing does not enforce the required field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JsLogResponse extends ResponseProtoBuf {
    /**
     * Created here and only cleared in place during parsing, so it is non-null for the write and
     * size paths.
     */
    public LinkedList<InvalidLogItem> InvalidLogList = new LinkedList<>();

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.BaseResponse != null) {
                writer.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            } else {
                // The exception is thrown before any byte is written, so a partial message never
                // reaches the writer.
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            // InvalidLogList goes out as field 2, with the same arguments given to
            // computeListSize, so size and output match.
            writer.writeList(2, 8, this.InvalidLogList);
        } else if (opCode == 1) {
            if (this.BaseResponse != null) {
                result = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            // Example: with BaseResponse null, this returns just the list size, while writing the
            // same object would throw.
            return result + ProtoSizeCalculator.computeListSize(2, 8, this.InvalidLogList);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            // The list is cleared so that entries from an earlier parse are not mixed in.
            // BaseResponse is not reset.
            this.InvalidLogList.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            if (this.BaseResponse != null) {
                return 0;
            }
            // BaseResponse keeps any earlier value, so a field 1 in this input, or one already
            // set, satisfies the check.
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            JsLogResponse jsLogResponse = (JsLogResponse) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each field-1 payload is decoded into a fresh BaseResponse, and the last one
                    // assigned is kept.
                    LinkedList<byte[]> baseResponseData = reader.readMessages(intValue);
                    int baseResponseCount = baseResponseData.size();
                    for (int index = 0; index < baseResponseCount; index++) {
                        byte[] bytes = baseResponseData.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
                        // This empty-bodied loop decodes nested fields until
                        // populateBuilderWithField returns false.
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(fieldReader, baseResponse, getNextFieldNumber(fieldReader))) {
                        }
                        jsLogResponse.BaseResponse = baseResponse;
                    }
                    return 0;
                case 2:
                    // Each field-2 payload becomes a new InvalidLogItem appended in order, so
                    // repeated entries accumulate.
                    LinkedList<byte[]> invalidLogData = reader.readMessages(intValue);
                    int invalidLogCount = invalidLogData.size();
                    for (int index = 0; index < invalidLogCount; index++) {
                        byte[] bytes = invalidLogData.get(index);
                        InvalidLogItem invalidLogItem = new InvalidLogItem();
                        CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = invalidLogItem.populateBuilderWithField(fieldReader, invalidLogItem, getNextFieldNumber(fieldReader))) {
                        }
                        jsLogResponse.InvalidLogList.add(invalidLogItem);
                    }
                    return 0;
                default:
                    return -1;
            }
        }
        // Reached only after a successful write, because the size, parse and field branches all
        // return or throw.
        return 0;
    }
}
