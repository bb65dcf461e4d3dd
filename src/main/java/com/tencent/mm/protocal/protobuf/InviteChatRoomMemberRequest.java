/*
 * Builds the request that invites members into a chat room: an optional inherited BaseRequest, a
 * member count, a list of MemberReq entries, a required room name as an SKBuiltinString_t, an
 * invite scene number and an optional approval ticket string. op dispatches on its first argument:
 * 1 returns the encoded size, 0 writes to a CodedWriter, 2 parses a byte array, and 3 decodes one
 * numbered field for that parse. Only ChatRoomName is enforced, both before writing and after
 * parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class InviteChatRoomMemberRequest extends RequestProtoBuf {
    /**
     * Sent as the caller sets it; this code never derives it from MemberList.size(), so keeping
     * the two equal is up to the caller.
     */
    public int MemberCount;
    /**
     * Initialized non-null so size and write can pass it straight through; an empty list adds no
     * entries.
     */
    public LinkedList<MemberReq> MemberList = new LinkedList<MemberReq>();
    public SKBuiltinString_t ChatRoomName;
    public int InviteScene;
    public String AccessApprovalTicket;
    
    @Override
    protected final int op(int op, Object... objects) throws IOException {
        // 1: compute serialized size
        if (op == 1) {
            int size = 0;
            if (BaseRequest != null) {
                // BaseRequest is optional here: when null it is neither counted nor written,
                // unlike ChatRoomName.
                size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            size += ProtoSizeCalculator.computeInt32Size(2, MemberCount);
            // The same field number and type code go to computeRepeatedMessagesSize and
            // writeRepeatedMessages, so the counted size matches what is written.
            size += ProtoSizeCalculator.computeRepeatedMessagesSize(3, 8, MemberList);
            if (ChatRoomName != null) {
                size += ProtoSizeCalculator.computeMessageSize(4, ChatRoomName.computeSize());
            }
            size += ProtoSizeCalculator.computeInt32Size(5, InviteScene);
            if (AccessApprovalTicket != null) {
                size += ProtoSizeCalculator.computeStringSize(6, AccessApprovalTicket);
            }
            return size;
        }
        
        // 0: write fields
        if (op == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            // The check comes first so a missing room name throws before any field reaches the
            // output.
            if (ChatRoomName == null) {
                throw new UninitializedMessageException("Not all required fields were included: ChatRoomName");
            }
            if (BaseRequest != null) {
                output.writeMessageHeader(1, BaseRequest.computeSize());
                BaseRequest.writeFields(output);
            }
            output.writeInt32(2, MemberCount);
            output.writeRepeatedMessages(3, 8, MemberList);
            if (ChatRoomName != null) {
                output.writeMessageHeader(4, ChatRoomName.computeSize());
                ChatRoomName.writeFields(output);
            }
            output.writeInt32(5, InviteScene);
            if (AccessApprovalTicket != null) {
                output.writeString(6, AccessApprovalTicket);
            }
            return 0;
        }
        
        // 2: parse from bytes
        if (op == 2) {
            byte[] buffer = (byte[]) objects[0];
            // Cleared before reading because field 3 appends each decoded member; without it,
            // parsing twice would keep the old entries. Other fields are not reset, so a value
            // absent from the new buffer keeps its earlier setting.
            MemberList.clear();
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            if (ChatRoomName == null) {
                throw new UninitializedMessageException("Not all required fields were included: ChatRoomName");
            }
            return 0;
        }
        
        // 3: read a single field
        if (op == 3) {
            CodedReader reader = (CodedReader) objects[0];
            InviteChatRoomMemberRequest message = (InviteChatRoomMemberRequest) objects[1];
            int number = (Integer) objects[2];
            switch (number) {
                case 1: {
                    LinkedList<byte[]> bytes = reader.getRepeatedBytes(number);
                    for (int i = 0, size = bytes.size(); i < size; i++) {
                        BaseRequest decodedMessage = new BaseRequest();
                        byte[] buffer = bytes.get(i);
                        CodedReader r = new CodedReader(buffer, unknownTagHandler);
                        boolean next = true;
                        while (next) {
                            int fieldNumber2 = getNextFieldNumber(r);
                            next = decodedMessage.populateBuilderWithField(r, decodedMessage, fieldNumber2);
                        }
                        // Assigned per occurrence, so only the last BaseRequest in the buffer is
                        // kept.
                        message.BaseRequest = decodedMessage;
                    }
                    break;
                }
                case 2: {
                    message.MemberCount = reader.readInt32(number);
                    break;
                }
                case 3: {
                    LinkedList<byte[]> bytes = reader.getRepeatedBytes(number);
                    for (int i = 0, size = bytes.size(); i < size; i++) {
                        MemberReq decodedMessage = new MemberReq();
                        byte[] buffer = bytes.get(i);
                        CodedReader r = new CodedReader(buffer, unknownTagHandler);
                        boolean next = true;
                        while (next) {
                            int fieldNumber2 = getNextFieldNumber(r);
                            next = decodedMessage.populateBuilderWithField(r, decodedMessage, fieldNumber2);
                        }
                        // Unlike the singular fields, every occurrence of field 3 is kept: three
                        // encoded members yield three list entries in buffer order.
                        message.MemberList.add(decodedMessage);
                    }
                    break;
                }
                case 4: {
                    LinkedList<byte[]> bytes = reader.getRepeatedBytes(number);
                    for (int i = 0, size = bytes.size(); i < size; i++) {
                        SKBuiltinString_t decodedMessage = new SKBuiltinString_t();
                        byte[] buffer = bytes.get(i);
                        CodedReader r = new CodedReader(buffer, unknownTagHandler);
                        boolean next = true;
                        while (next) {
                            int fieldNumber2 = getNextFieldNumber(r);
                            next = decodedMessage.populateBuilderWithField(r, decodedMessage, fieldNumber2);
                        }
                        // If field 4 never appears, this assignment never runs and the parse step
                        // throws after its loop.
                        message.ChatRoomName = decodedMessage;
                    }
                    break;
                }
                case 5: {
                    message.InviteScene = reader.readInt32(number);
                    break;
                }
                case 6: {
                    message.AccessApprovalTicket = reader.readString(number);
                    break;
                }
                default: {
                    // -1 reports the field number as not handled here.
                    return -1;
                }
            }
            return 0;
        }
        
        return -1;
    }
}
