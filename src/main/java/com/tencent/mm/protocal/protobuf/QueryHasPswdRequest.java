/*
 * Encodes, sizes and decodes a request made of an optional BaseRequest (field 1) and an int32
 * Scene (field 2), through one op method keyed by an operation code: 0 writes, 1 returns the byte
 * count, 2 parses a byte array and 3 decodes a single field. Scene is always written, so even a
 * zero value appears on the wire.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QueryHasPswdRequest extends RequestProtoBuf {
    public int Scene;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int totalSize = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // BaseRequest is optional; when null it contributes neither bytes nor size.
            if (this.BaseRequest != null) {
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            codedWriter.writeInt32(2, this.Scene);
        } else if (opCode == 1) {
            if (this.BaseRequest != null) {
                totalSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            // Scene's size is always added, matching its unconditional write; with BaseRequest
            // null the result is just that term.
            return totalSize + ProtoSizeCalculator.computeInt32Size(2, this.Scene);
        } else if (opCode == 2) {
            CodedReader codedReader = new CodedReader((byte[]) args[0], this.unknownTagHandler);
            // Parsing stops when the next field number is 0 or less, and fields the base class
            // does not handle are skipped.
            for (int fieldNumber = getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            QueryHasPswdRequest message = (QueryHasPswdRequest) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each occurrence of field 1 becomes a fresh BaseRequest assigned in turn, so
                    // the last occurrence is kept.
                    LinkedList readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    int size = readRepeatedBytes.size();
                    for (int index = 0; index < size; index++) {
                        byte[] bytes = (byte[]) readRepeatedBytes.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        boolean populated = true;
                        while (populated) {
                            int nextFieldNumber = getNextFieldNumber(itemReader);
                            populated = baseRequest.populateBuilderWithField(itemReader, baseRequest, nextFieldNumber);
                        }
                        message.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    message.Scene = reader.readInt32(intValue);
                    break;
                // Any field number other than 1 or 2 returns -1.
                default:
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
