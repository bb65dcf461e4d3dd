/*
 * Encodes, sizes and decodes a response with a required nested BaseResponse at field 1 and an int
 * RecordId at field 2. op dispatches on its first argument: 0 writes, 1 computes size, 2 parses
 * bytes, 3 reads one field into a target instance, and other values return -1. Writing and parsing
 * both require BaseResponse. RecordId has no presence check, so it is always written and always
 * counted in the size.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ReportWxaAppExposeResponse extends ResponseProtoBuf {
    /**
     * Defaults to 0 when field 2 is absent from parsed input, and is written even then.
     */
    public int RecordId;

    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int intValue;
        CodedReader codedReader;
        boolean populateBuilderWithField;
        if (operation == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The missing-field failure comes before any output, including RecordId.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            // Written regardless of value, so a zero RecordId still occupies space in the
            // encoding.
            codedWriter.writeInt(2, this.RecordId);
            return 0;
        } else if (operation == 1) {
            intValue = 0;
            if (this.BaseResponse != null) {
                intValue = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            // The RecordId term is added even when BaseResponse is absent, matching the
            // unconditional write above.
            return intValue + ProtoSizeCalculator.computeIntSize(2, this.RecordId);
        } else if (operation == 2) {
            byte[] data = (byte[]) args[0];
            codedReader = new CodedReader(data, this.unknownTagHandler);
            intValue = ResponseProtoBuf.getNextFieldNumber(codedReader);
            // Field numbers are read until a non-positive one appears. Any field the superclass
            // declines is skipped.
            while (intValue > 0) {
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    codedReader.skipUnknownField();
                }
                intValue = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // Only BaseResponse is required, so input carrying only RecordId fails here.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (operation != 3) {
            return -1;
        } else {
            codedReader = (CodedReader) args[0];
            ReportWxaAppExposeResponse reportWxaAppExposeResponse = (ReportWxaAppExposeResponse) args[1];
            intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // The field number in intValue is consumed here before the loop reuses the
                    // variable as an index.
                    LinkedList items = codedReader.readMessages(intValue);
                    int size = items.size();
                    for (intValue = 0; intValue < size; intValue++) {
                        byte[] itemData = (byte[]) items.get(intValue);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        // The embedded message is decoded until populateBuilderWithField returns
                        // false.
                        while (populateBuilderWithField) {
                            populateBuilderWithField = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // A repeated field 1 leaves only its final occurrence.
                        reportWxaAppExposeResponse.BaseResponse = baseResponse;
                    }
                    return 0;
                case 2:
                    // For example, field number 2 stores the decoded int and returns 0, while
                    // field number 7 falls to the default and returns -1.
                    reportWxaAppExposeResponse.RecordId = codedReader.readInt(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
