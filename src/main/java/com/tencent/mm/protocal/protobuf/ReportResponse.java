/*
 * Encodes, sizes and decodes a response with one optional nested BaseResponse at field number 1.
 * The first argument to op selects the action: 0 writes to a CodedWriter, 1 computes the encoded
 * size, 2 parses a byte array, and 3 fills one field of a given instance. Unknown codes return -1.
 * A missing BaseResponse is never an error here: writing emits nothing for it, sizing counts zero,
 * and parsing succeeds without it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ReportResponse extends ResponseProtoBuf {

    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int intValue;
        CodedReader codedReader;
        boolean populateBuilderWithField;
        if (operation == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Without BaseResponse the message encodes to zero bytes, which agrees with the size
            // branch below.
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            return 0;
        } else if (operation == 1) {
            intValue = 0;
            if (this.BaseResponse != null) {
                intValue = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            return intValue;
        } else if (operation == 2) {
            byte[] data = (byte[]) args[0];
            codedReader = new CodedReader(data, this.unknownTagHandler);
            intValue = ResponseProtoBuf.getNextFieldNumber(codedReader);
            // The loop stops at a non-positive field number. Fields the superclass does not take
            // are skipped so decoding can continue.
            while (intValue > 0) {
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    codedReader.skipUnknownField();
                }
                intValue = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // Unlike sibling responses, no required-field check follows the parse.
            return 0;
        } else if (operation != 3) {
            return -1;
        } else {
            codedReader = (CodedReader) args[0];
            ReportResponse reportResponse = (ReportResponse) args[1];
            intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // The field number must be read from intValue before intValue becomes the loop
                    // counter.
                    LinkedList items = codedReader.readMessages(intValue);
                    int size = items.size();
                    for (intValue = 0; intValue < size; intValue++) {
                        byte[] itemData = (byte[]) items.get(intValue);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        // The nested message is read until populateBuilderWithField returns false.
                        while (populateBuilderWithField) {
                            populateBuilderWithField = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // Later occurrences of field 1 replace earlier ones.
                        reportResponse.BaseResponse = baseResponse;
                    }
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
