/*
 * Serializes and parses a response whose only field is a required BaseResponse message (field 1).
 * Op code 0 writes it, 1 returns its size, 2 parses bytes, and 3 stores field 1 into a target.
 * Writing throws UninitializedMessageException when BaseResponse is null. Parsing throws the same
 * when the input had no field 1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DelTempSessionResponse extends ResponseProtoBuf {
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int computeSize;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Nothing is written unless BaseResponse is present. Otherwise the exception below is
            // thrown, with no partial output.
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (opCode == 1) {
            // A null BaseResponse gives a size of 0 rather than an exception, so only writing
            // enforces the required field.
            computeSize = 0 + (this.BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0 : 0);
            return computeSize;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            computeSize = ResponseProtoBuf.getNextFieldNumber(codedReader);
            while (computeSize > 0) {
                if (!super.populateBuilderWithField(codedReader, this, computeSize)) {
                    codedReader.skipField();
                }
                computeSize = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // Checked once after the whole input is consumed. A BaseResponse left from an earlier
            // parse of the same object also satisfies it, since it is not reset.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            DelTempSessionResponse delTempSessionResponse = (DelTempSessionResponse) args[1];
            // computeSize is reused to hold the field number passed in by the caller.
            computeSize = ((Integer) args[2]).intValue();
            switch (computeSize) {
                case 1:
                    // Every list element yields a new BaseResponse assigned over the previous one,
                    // so the last occurrence in the input is kept.
                    LinkedList list = codedReader2.readMessageList(computeSize);
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        byte[] itemData = (byte[]) list.get(i2);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader nestedReader = new CodedReader(itemData, this.unknownTagHandler);
                        // The update step does the work: it reads each nested field number and
                        // ends the loop on the first false result.
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
                                ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
                        delTempSessionResponse.BaseResponse = baseResponse;
                    }
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
