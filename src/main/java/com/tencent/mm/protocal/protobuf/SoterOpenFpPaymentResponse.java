/*
 * Handles a response message whose only field is the required nested BaseResponse (field 1). op
 * chooses by opCode: 0 writes it as a length-prefixed block, 1 returns its encoded size, 2 parses
 * a byte array, and 3 decodes field 1 into the instance in args[1]. Writing and parsing both throw
 * UninitializedMessageException when BaseResponse is missing, while sizing returns 0 instead.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SoterOpenFpPaymentResponse extends ResponseProtoBuf {
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // A null BaseResponse aborts the write, so callers must set it before serializing.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            } else if (this.BaseResponse != null) {
                codedWriter.writeLengthPrefix(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            return 0;
        } else if (opCode == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            return size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            // Fields not taken by populateBuilderWithField are skipped above. Input that never
            // supplies field 1 therefore reaches this check and fails.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            SoterOpenFpPaymentResponse soterOpenFpPaymentResponse = (SoterOpenFpPaymentResponse) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each item is decoded into a fresh BaseResponse and assigned in order, and
                    // the last one is kept.
                    LinkedList readBytesList = reader.readBytesList(intValue);
                    int size = readBytesList.size();
                    for (int index = 0; index < size; index++) {
                        byte[] itemData = (byte[]) readBytesList.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            more = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        soterOpenFpPaymentResponse.BaseResponse = baseResponse;
                    }
                    return 0;
                // Any field number other than 1 returns -1 with the target unchanged.
                default:
                    return -1;
            }
        }
    }
}
