/*
 * Encodes and decodes a request holding the inherited BaseRequest and a ChatRoomName string as
 * fields 1 and 2. Opcode 0 writes whichever of the two are non-null, and opcode 1 sums their sizes
 * under the same checks. Opcode 2 parses a byte array field by field, and opcode 3 decodes one
 * field into a given instance.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class UpgradeChatRoomReq
extends RequestProtoBuf {
    /**
     * When null, field 2 is left out of both the output and the size.
     */
    public String ChatRoomName;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (BaseRequest != null) {
                // The length prefix taken from computeSize must equal what writeFields then
                // writes.
                codedWriter.writeMessageLength(1, BaseRequest.computeSize());
                BaseRequest.writeFields(codedWriter);
            }
            if (ChatRoomName != null) {
                codedWriter.writeString(2, ChatRoomName);
            }
        } else if (opCode == 1) {
            int size;
            if (BaseRequest != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
            } else {
                size = 0;
            }
            // Example: with both fields null the result is 0, since neither field is written.
            result = ChatRoomName != null ? size + ProtoSizeCalculator.computeStringSize(2, ChatRoomName) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader)) {
                // Fields that populateBuilderWithField does not accept are skipped, so unknown
                // input does not stop the parse.
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            UpgradeChatRoomReq req = (UpgradeChatRoomReq) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    {
                        // Each copy of field 1 is decoded into a new BaseRequest, and only the
                        // last one is kept.
                        LinkedList list = codedReader.readBytesList(fieldNumber);
                        int count = list.size();
                        for (int index = 0; index < count; index++) {
                            byte[] bytes = (byte[]) list.get(index);
                            BaseRequest baseRequest = new BaseRequest();
                            CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
                            for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
                                    RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
                            req.BaseRequest = baseRequest;
                        }
                        break;
                    }
                case 2:
                    // Repeated field 2 entries overwrite one another, leaving the last string
                    // read.
                    req.ChatRoomName = codedReader.readString(fieldNumber);
                    break;
                default:
                    // -1 marks a field number other than 1 or 2.
                    result = -1;
                    break;
            }
        } else {
            // Opcodes outside 0 to 3 also return -1.
            result = -1;
        }
        return result;
    }
}
