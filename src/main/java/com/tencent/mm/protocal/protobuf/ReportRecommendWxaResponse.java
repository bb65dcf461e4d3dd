/*
 * Encodes, sizes and decodes a response whose one field is a required nested BaseResponse under
 * field number 1. All of this runs through op, where the first argument picks the action: 0 writes
 * to a CodedWriter, 1 returns the encoded size, 2 parses a byte array, and 3 reads one field into
 * a given instance. Any other code yields -1. Parsing hands each field number to the superclass,
 * skips fields it rejects, and then fails if BaseResponse never arrived.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ReportRecommendWxaResponse extends ResponseProtoBuf {

    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int intValue;
        CodedReader codedReader;
        boolean populateBuilderWithField;
        if (operation == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Writing without BaseResponse fails before any bytes reach the writer.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            return 0;
        } else if (operation == 1) {
            intValue = 0;
            if (this.BaseResponse != null) {
                // Unlike writing, sizing tolerates a missing BaseResponse and reports zero.
                intValue = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            return intValue;
        } else if (operation == 2) {
            byte[] data = (byte[]) args[0];
            codedReader = new CodedReader(data, this.unknownTagHandler);
            intValue = ResponseProtoBuf.getNextFieldNumber(codedReader);
            // A field number of zero or less ends the loop. Rejected fields are skipped so the
            // reader still moves past their bytes.
            while (intValue > 0) {
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    codedReader.skipUnknownField();
                }
                intValue = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // The required check runs only after the whole buffer is read, so field order in the
            // input does not matter.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (operation != 3) {
            return -1;
        } else {
            codedReader = (CodedReader) args[0];
            ReportRecommendWxaResponse reportRecommendWxaResponse = (ReportRecommendWxaResponse) args[1];
            intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // The field number is used here before intValue is reused as the loop index.
                    LinkedList items = codedReader.readMessages(intValue);
                    int size = items.size();
                    for (intValue = 0; intValue < size; intValue++) {
                        byte[] itemData = (byte[]) items.get(intValue);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        // Each embedded message is decoded field by field until
                        // populateBuilderWithField reports false.
                        while (populateBuilderWithField) {
                            populateBuilderWithField = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // Each decoded entry overwrites the field, so if field 1 appears twice,
                        // the second BaseResponse is kept.
                        reportRecommendWxaResponse.BaseResponse = baseResponse;
                    }
                    return 0;
                // -1 tells the caller this field number is not recognized.
                default:
                    return -1;
            }
        }
    }
}
