/*
 * Encodes, sizes and decodes a request made of an optional BaseRequest (field 1) and one string
 * parameter (field 2), through one op method keyed by an operation code: 0 writes, 1 returns the
 * byte count, 2 parses a byte array and 3 decodes a single field. Neither field is required, so a
 * request with both left null writes nothing and has size 0.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QueryAwardStatusRequest extends RequestProtoBuf {
    public String query_award_status_params;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int totalSize = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // BaseRequest is optional here; when null it is left out of both the output and the
            // size.
            if (this.BaseRequest != null) {
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.query_award_status_params != null) {
                codedWriter.writeString(2, this.query_award_status_params);
            }
        } else if (opCode == 1) {
            if (this.BaseRequest != null) {
                totalSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.query_award_status_params != null) {
                // The optional string's size is added on return, so with both fields null the
                // result is the initial 0.
                return totalSize + ProtoSizeCalculator.computeStringSize(2, this.query_award_status_params);
            }
            return totalSize;
        } else if (opCode == 2) {
            // Unlike the response classes, parsing checks no required field once the loop ends.
            CodedReader codedReader = new CodedReader((byte[]) args[0], this.unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            QueryAwardStatusRequest message = (QueryAwardStatusRequest) args[1];
            // Field number for the single-field decode, passed boxed in args[2].
            int intValue = ((Integer) args[2]).intValue();
            LinkedList readRepeatedBytes;
            int size;
            byte[] bytes;
            BaseRequest baseRequest;
            CodedReader itemReader;
            boolean populateBuilderWithField;
            switch (intValue) {
                case 1:
                    readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    size = readRepeatedBytes.size();
                    for (int index = 0; index < size; index++) {
                        bytes = (byte[]) readRepeatedBytes.get(index);
                        baseRequest = new BaseRequest();
                        itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            // intValue is reused for the nested field numbers; the switch has
                            // already chosen this case, so overwriting it does not change which
                            // field is being handled.
                            intValue = getNextFieldNumber(itemReader);
                            populateBuilderWithField = baseRequest.populateBuilderWithField(itemReader, baseRequest, intValue);
                        }
                        // Each occurrence of field 1 replaces the previous BaseRequest, so the
                        // last one in the input is kept.
                        message.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    message.query_award_status_params = reader.readString(intValue);
                    break;
                // Unknown field numbers return -1 and leave the message unchanged.
                default:
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
