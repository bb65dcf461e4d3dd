/*
 * Encodes, sizes and decodes a request with an optional base request, a member count, a list of
 * member entries, a required chat room name, a timestamp and an optional description, all through
 * one op method that branches on an opcode. Opcode 2 walks a byte buffer tag by tag and passes
 * each field number to the inherited populateBuilderWithField. Opcode 3 takes the same reader,
 * target and field-number triple that opcode 2 passes to that method. Nested messages found in
 * opcode 3 are decoded the same way, each from its own byte array with its own reader.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Wire field numbers: 1 base request (inherited), 2 MemberCount, 3 MemberList, 4 ChatRoomName, 5
 * LastRoomMsgTimeStamp, 6 AccessApplicationDesp; only ChatRoomName is checked as required.
 */
public class AddChatRoomMemberRequest extends RequestProtoBuf {
    public String AccessApplicationDesp;
    public SKBuiltinString_t ChatRoomName;
    public int LastRoomMsgTimeStamp;
    /**
     * Created empty by the constructor and never reassigned here, so writing, sizing and the clear
     * during parsing use it without a null check.
     */
    public LinkedList<MemberReq> MemberList;
    public int MemberCount;

    public AddChatRoomMemberRequest() {
        MemberList = new LinkedList();
    }

    // opType: 0 writes the fields, 1 computes the serialized size, 2 parses a buffer, 3 reads a single field
    @Override
    protected final int op(int opType, Object... args) throws IOException {
        // Stays 0 for a successful write, parse or field read; only the size opcode puts a byte
        // count here, and -1 marks an unknown opcode or field number.
        int ret = 0;
        if (opType == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The required field is checked before anything reaches the writer, so a missing chat
            // room name throws without emitting part of a message.
            if (this.ChatRoomName == null) {
                throw new UninitializedMessageException(new StringBuilder("Not all required fields were included: ChatRoomName").toString());
            }
            // The base request is optional: when null, field 1 is left out entirely rather than
            // written empty.
            if (this.BaseRequest != null) {
                writer.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            // Integer fields are always written, even when 0, unlike the string and message
            // fields, which are skipped when null.
            writer.writeInt(2, this.MemberCount);
            writer.writeList(3, 8, this.MemberList);
            if (this.ChatRoomName != null) {
                writer.writeMessageHeader(4, this.ChatRoomName.computeSize());
                this.ChatRoomName.writeFields(writer);
            }
            writer.writeInt(5, this.LastRoomMsgTimeStamp);
            if (this.AccessApplicationDesp != null) {
                writer.writeString(6, this.AccessApplicationDesp);
            }
        } else if (opType == 1) {
            // Each term mirrors a write in opcode 0 with the same field number and null check; add
            // a field to one branch without the other and a length written by writeMessageHeader,
            // as for fields 1 and 4 here, will disagree with the bytes that follow.
            if (this.BaseRequest != null) {
                ret = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            ret = (ret + ProtoSizeCalculator.computeIntSize(2, this.MemberCount)) + ProtoSizeCalculator.computeListSize(3, 8, this.MemberList);
            // Unlike the write, sizing does not insist on ChatRoomName; a null one just adds
            // nothing.
            if (this.ChatRoomName != null) {
                ret += ProtoSizeCalculator.computeMessageSize(4, this.ChatRoomName.computeSize());
            }
            ret += ProtoSizeCalculator.computeIntSize(5, this.LastRoomMsgTimeStamp);
            if (this.AccessApplicationDesp != null) {
                ret += ProtoSizeCalculator.computeStringSize(6, this.AccessApplicationDesp);
            }
        } else if (opType == 2) {
            byte[] buffer = (byte[]) args[0];
            // Field 3 appends to MemberList, so without this clear a second parse into the same
            // object would keep the first parse's members. Scalar and single-message fields are
            // not reset, so one absent from the buffer keeps its earlier value.
            this.MemberList.clear();
            CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
            // Reads tags until getNextFieldNumber gives 0 or less; a false result from the
            // inherited handler makes the reader skip that field's bytes so later fields are still
            // reached.
            for (int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipField();
                }
            }
            // The required check runs only after the whole buffer is read, so the chat room name
            // may appear anywhere in it.
            if (this.ChatRoomName == null) {
                throw new UninitializedMessageException(new StringBuilder("Not all required fields were included: ChatRoomName").toString());
            }
        } else if (opType == 3) {
            // args holds the reader, the object to fill and the boxed field number, in that order.
            CodedReader reader = (CodedReader) args[0];
            AddChatRoomMemberRequest addChatRoomMemberRequest = (AddChatRoomMemberRequest) args[1];
            int fieldNumber = ((Integer) args[2]);
            switch (fieldNumber) {
                case 1:
                    // Each occurrence comes back as raw bytes and is decoded into a fresh
                    // BaseRequest by feeding successive field numbers to populateBuilderWithField
                    // until it returns false.
                    LinkedList list = reader.readMessages(fieldNumber);
                    for (int i = 0; i < list.size(); i++) {
                        byte[] bytes = (byte[]) list.get(i);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader codedReaderForByteArray = new CodedReader(bytes, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore;
                                hasMore = baseRequest.populateBuilderWithField(codedReaderForByteArray, baseRequest,
                                        RequestProtoBuf.getNextFieldNumber(codedReaderForByteArray))) {
                        }
                        // Assigning inside the loop means that when the field occurs more than
                        // once, the last occurrence wins.
                        addChatRoomMemberRequest.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    addChatRoomMemberRequest.MemberCount = reader.readInt(fieldNumber);
                    break;
                case 3:
                    LinkedList list2 = reader.readMessages(fieldNumber);
                    for (int i2 = 0; i2 < list2.size(); i2++) {
                        byte[] bytes = (byte[]) list2.get(i2);
                        MemberReq memberReq = new MemberReq();
                        CodedReader codedReaderForByteArray2 = new CodedReader(bytes, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore;
                                hasMore = memberReq.populateBuilderWithField(codedReaderForByteArray2, memberReq,
                                        RequestProtoBuf.getNextFieldNumber(codedReaderForByteArray2))) {
                        }
                        // Unlike fields 1 and 4, every occurrence is kept: two encoded entries add
                        // two MemberReq objects, in buffer order.
                        addChatRoomMemberRequest.MemberList.add(memberReq);
                    }
                    break;
                case 4:
                    LinkedList list3 = reader.readMessages(fieldNumber);
                    for (int i3 = 0; i3 < list3.size(); i3++) {
                        byte[] bytes = (byte[]) list3.get(i3);
                        SKBuiltinString_t sKBuiltinString_t = new SKBuiltinString_t();
                        CodedReader codedReaderForByteArray3 = new CodedReader(bytes, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore;
                                hasMore = sKBuiltinString_t.populateBuilderWithField(codedReaderForByteArray3, sKBuiltinString_t,
                                        RequestProtoBuf.getNextFieldNumber(codedReaderForByteArray3))) {
                        }
                        // As with field 1, a later occurrence replaces an earlier one.
                        addChatRoomMemberRequest.ChatRoomName = sKBuiltinString_t;
                    }
                    break;
                case 5:
                    addChatRoomMemberRequest.LastRoomMsgTimeStamp = reader.readInt(fieldNumber);
                    break;
                case 6:
                    addChatRoomMemberRequest.AccessApplicationDesp = reader.readString(fieldNumber);
                    break;
                // An unlisted number, for example 7, returns -1 and leaves the target untouched.
                default:
                    ret = -1;
                    break;
            }
        } else {
            ret = -1;
        }
        return ret;
    }

}
