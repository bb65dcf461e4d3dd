/*
 * Encodes and decodes a response whose only field is BaseResponse, stored as nested message field
 * 1. Opcode 0 writes it, opcode 1 gives its encoded size, opcode 2 parses a byte array into this
 * object and opcode 3 stores a single numbered field into a given target. BaseResponse is
 * required: writing, or finishing a full parse, without it throws UninitializedMessageException.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class TransferChatRoomOwnerResponse extends ResponseProtoBuf {

    @Override
    protected final int op(int opcode, Object... objects) throws IOException {
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            // The missing field is rejected before anything reaches the writer, so no partial
            // output is produced.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            } else if (this.BaseResponse == null) {
                return 0;
            } else {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
                return 0;
            }
        } else if (opcode == 1) {
            // Sizing does not enforce the requirement: a null BaseResponse yields 0 rather than an
            // exception.
            return this.BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0 : 0;
        } else {
            if (opcode == 2) {
                CodedReader codedReader = new CodedReader((byte[]) objects[0], unknownTagHandler);
                for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                        codedReader.skipField();
                    }
                }
                // The check runs after every field has been read, so BaseResponse may appear
                // anywhere in the input; input lacking it fails here even though reading itself
                // went through.
                if (this.BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                }
                return 0;
            } else if (opcode == 3) {
                CodedReader codedReader = (CodedReader) objects[0];
                TransferChatRoomOwnerResponse transferChatRoomOwnerResponse = (TransferChatRoomOwnerResponse) objects[1];
                int intValue = ((Integer) objects[2]).intValue();
                // Only field 1 is known; any other number returns -1.
                switch (intValue) {
                    case 1:
                        // Each occurrence of field 1 is parsed into a new BaseResponse, and the
                        // last one replaces any earlier ones.
                        LinkedList readBytesList = codedReader.readBytesList(intValue);
                        int size = readBytesList.size();
                        for (int i = 0; i < size; i++) {
                            byte[] data = (byte[]) readBytesList.get(i);
                            BaseResponse baseResponse = new BaseResponse();
                            CodedReader codedReader2 = new CodedReader(data, unknownTagHandler);
                            int nextFieldNumber = getNextFieldNumber(codedReader2);
                            while (baseResponse.populateBuilderWithField(codedReader2, baseResponse, nextFieldNumber)) {
                                nextFieldNumber = getNextFieldNumber(codedReader2);
                            }
                            transferChatRoomOwnerResponse.BaseResponse = baseResponse;
                        }
                        return 0;
                    default:
                        return -1;
                }
            } else {
                return -1;
            }
        }
    }
}
