/*
 * Serializes and parses a request that holds a room name and a list of member entries, all through
 * one op method keyed by an operation code. Code 0 writes the fields to a CodedWriter, code 1
 * returns their encoded size, code 2 parses a whole byte array, and code 3 stores one field,
 * chosen by its number, into a target object from a CodedReader. Unknown codes and field numbers
 * return -1. Codes 0 and 1 must count the same fields, so both leave out roomName when it is null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DelOpenIMChatRoomMemberReq extends BaseProtoBuf {
    /**
     * Set to an empty list by the constructor and cleared at the start of op code 2. Writing and
     * sizing do not check it for null, so it must stay non-null.
     */
    public LinkedList<OpenIMChatRoomMemberInReq> member_list;
    public String roomName;

    public DelOpenIMChatRoomMemberReq() {
        this.member_list = new LinkedList();
    }

    @Override
    protected final int op(int op, Object... args) throws IOException {
        int computeStringSize;
        if (op == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.roomName != null) {
                codedWriter.writeString(1, this.roomName);
            }
            codedWriter.writeList(2, 8, this.member_list);
            return 0;
        } else if (op == 1) {
            computeStringSize = 0 + (this.roomName != null ? ProtoSizeCalculator.computeStringSize(1, this.roomName) + 0 : 0);
            return ProtoSizeCalculator.computeListSize(2, 8, this.member_list) + computeStringSize;
        } else if (op == 2) {
            byte[] data = (byte[]) args[0];
            // Only the list is reset before parsing. A roomName from an earlier parse of the same
            // object survives if the new input has no field 1.
            this.member_list.clear();
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Reads field numbers until one is not positive. Any field that
            // populateBuilderWithField does not accept is skipped, so data it does not recognise
            // does not stop the parse.
            for (int i = BaseProtoBuf.getNextFieldNumber(codedReader); i > 0; i = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (op == 3) {
            CodedReader codedReader2 = (CodedReader) args[0];
            DelOpenIMChatRoomMemberReq delOpenIMChatRoomMemberReq = (DelOpenIMChatRoomMemberReq) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    delOpenIMChatRoomMemberReq.roomName = codedReader2.readString(intValue);
                    return 0;
                case 2:
                    // Each list element holds the raw bytes of one embedded entry. Each is decoded
                    // into a new object and appended, so repeated field-2 entries build up in the
                    // order they were read.
                    LinkedList list = codedReader2.readMessageList(intValue);
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        byte[] itemData = (byte[]) list.get(i2);
                        OpenIMChatRoomMemberInReq openIMChatRoomMemberInReq = new OpenIMChatRoomMemberInReq();
                        CodedReader nestedReader = new CodedReader(itemData, this.unknownTagHandler);
                        // The loop body is empty: the update step reads the next field number of
                        // the nested bytes and hands it over, and the loop ends at the first call
                        // that returns false.
                        for (boolean hasMore = true; hasMore; hasMore = openIMChatRoomMemberInReq.populateBuilderWithField(nestedReader, openIMChatRoomMemberInReq,
                                BaseProtoBuf.getNextFieldNumber(nestedReader))) {}
                        delOpenIMChatRoomMemberReq.member_list.add(openIMChatRoomMemberInReq);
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
