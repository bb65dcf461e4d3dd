/*
 * Encodes, sizes and decodes a response that carries a required BaseResponse as nested message
 * field 1. op chooses its action from the first argument: 0 serializes to a CodedWriter, 1 returns
 * the byte size, 2 decodes a full byte array, and 3 stores one decoded field into the instance
 * passed in. Other codes give -1. BaseResponse must be set before writing and must be present once
 * parsing ends, or UninitializedMessageException is thrown.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ReportVoiceSendResultResponse extends ResponseProtoBuf {

    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int intValue;
        CodedReader codedReader;
        boolean populateBuilderWithField;
        if (operation == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The required field is checked before anything is written, so a failed write leaves
            // the writer untouched.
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
            // Sizing does not enforce the requirement. A missing BaseResponse contributes zero.
            if (this.BaseResponse != null) {
                intValue = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            return intValue;
        } else if (operation == 2) {
            byte[] data = (byte[]) args[0];
            codedReader = new CodedReader(data, this.unknownTagHandler);
            intValue = ResponseProtoBuf.getNextFieldNumber(codedReader);
            // Decoding continues while field numbers are positive. The superclass decides whether
            // a field is known, and unknown ones are skipped.
            while (intValue > 0) {
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    codedReader.skipUnknownField();
                }
                intValue = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // The check happens after all input is consumed, so BaseResponse may appear anywhere
            // in the stream.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (operation != 3) {
            return -1;
        } else {
            codedReader = (CodedReader) args[0];
            ReportVoiceSendResultResponse reportVoiceSendResultResponse = (ReportVoiceSendResultResponse) args[1];
            intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // intValue still holds the field number here. It is overwritten by the loop
                    // index just after.
                    LinkedList items = codedReader.readMessages(intValue);
                    int size = items.size();
                    for (intValue = 0; intValue < size; intValue++) {
                        byte[] itemData = (byte[]) items.get(intValue);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        // This inner loop fills one BaseResponse until populateBuilderWithField
                        // signals the end.
                        while (populateBuilderWithField) {
                            populateBuilderWithField = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // Assigning inside the loop means the last decoded entry wins when the
                        // field repeats.
                        reportVoiceSendResultResponse.BaseResponse = baseResponse;
                    }
                    return 0;
                default:
                    // -1 marks an unhandled field number.
                    return -1;
            }
        }
    }
}
