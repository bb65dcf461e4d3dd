/*
 * Encodes and decodes a request holding a BaseRequest, a chat room name and a new owner user name
 * in protobuf wire format, all through one op method chosen by opcode. Opcode 0 writes the set
 * fields to a CodedWriter, opcode 1 returns the byte count those same writes produce, opcode 2
 * parses a whole byte array into this object, and opcode 3 stores one field, identified by number,
 * into a target object. Null fields are left out both when writing and when sizing, so the two
 * paths stay in step.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class TransferChatRoomOwnerRequest extends RequestProtoBuf {

    public String ChatRoomName;

    public String NewOwnerUserName;

    @Override
    protected final int op(int opcode, Object... objects) throws IOException {
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            if (this.BaseRequest != null) {
                // The nested message is written as length-prefixed field 1, so the header carries
                // BaseRequest's own computed size before its fields follow.
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.ChatRoomName != null) {
                codedWriter.writeString(2, this.ChatRoomName);
            }
            if (this.NewOwnerUserName != null) {
                codedWriter.writeString(3, this.NewOwnerUserName);
            }
            return 0;
        } else if (opcode == 1) {
            // Must add the same fields, under the same null checks, as opcode 0 writes; a mismatch
            // would put a wrong length into any outer message header built from this size.
            int computeMessageSize = this.BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0 : 0;
            if (this.ChatRoomName != null) {
                computeMessageSize += ProtoSizeCalculator.computeStringSize(2, this.ChatRoomName);
            }
            return this.NewOwnerUserName != null ? computeMessageSize + ProtoSizeCalculator.computeStringSize(3, this.NewOwnerUserName) : computeMessageSize;
        } else if (opcode == 2) {
            CodedReader codedReader = new CodedReader((byte[]) objects[0], unknownTagHandler);
            for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                // Field numbers that populateBuilderWithField does not take are skipped, so
                // unknown fields don't stop the parse; the loop ends when getNextFieldNumber gives
                // 0 or less.
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode == 3) {
            CodedReader codedReader = (CodedReader) objects[0];
            TransferChatRoomOwnerRequest transferChatRoomOwnerRequest = (TransferChatRoomOwnerRequest) objects[1];
            int intValue = ((Integer) objects[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each list entry is one serialized BaseRequest; every entry is parsed, but
                    // each pass overwrites the field, so only the last one is kept.
                    LinkedList readBytesList = codedReader.readBytesList(intValue);
                    int size = readBytesList.size();
                    for (int i = 0; i < size; i++) {
                        byte[] data = (byte[]) readBytesList.get(i);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader codedReader2 = new CodedReader(data, unknownTagHandler);
                        int nextFieldNumber = getNextFieldNumber(codedReader2);
                        // Reads nested fields until populateBuilderWithField rejects one, with the
                        // nested reader limited to this entry's bytes.
                        while (baseRequest.populateBuilderWithField(codedReader2, baseRequest, nextFieldNumber)) {
                            nextFieldNumber = getNextFieldNumber(codedReader2);
                        }
                        transferChatRoomOwnerRequest.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    transferChatRoomOwnerRequest.ChatRoomName = codedReader.readString(intValue);
                    return 0;
                case 3:
                    transferChatRoomOwnerRequest.NewOwnerUserName = codedReader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
