/*
 * Encodes, sizes and decodes a request whose only field is the shared base request, stored as
 * nested message field 1, through one op method keyed by an opcode: 0 writes, 1 measures, 2 parses
 * a byte array and 3 decodes a single field into a given target.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMStatusReq extends RequestProtoBuf {
    @Override
    protected final int op(int opcode, Object... args) throws IOException {
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // With no base request nothing is written, and the size branch returns 0 for the same
            // case.
            if (this.BaseRequest != null) {
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            return 0;
        } else if (opcode == 1) {
            int result = 0;
            if (this.BaseRequest != null) {
                result = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            return result;
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            int nextFieldNumber = getNextFieldNumber(codedReader);
            // Reads field numbers until one is 0 or less; anything the populate call rejects is
            // skipped so parsing continues.
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
                nextFieldNumber = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opcode != 3) {
            return -1;
        } else {
            CodedReader codedReader = (CodedReader) args[0];
            GetOpenIMStatusReq getOpenIMStatusReq = (GetOpenIMStatusReq) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    LinkedList items = codedReader.readMessages(intValue);
                    int size = items.size();
                    int i = 0;
                    // Each occurrence of field 1 builds a new BaseRequest that replaces the
                    // previous one, so only the last occurrence is kept.
                    while (i < size) {
                        byte[] data = (byte[]) items.get(i);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader codedReader2 = new CodedReader(data, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            int nextFieldNumber = getNextFieldNumber(codedReader2);
                            hasMore = baseRequest.populateBuilderWithField(codedReader2, baseRequest, nextFieldNumber);
                        }
                        getOpenIMStatusReq.BaseRequest = baseRequest;
                        i++;
                    }
                    return 0;
                // Any field number other than 1 yields -1 and reads nothing from the reader.
                default:
                    return -1;
            }
        }
    }

}
