/*
 * Encodes, sizes and decodes a response holding a required base response, a member count and a
 * list of member entries, through one op method that branches on an opcode. Writing and parsing
 * both throw when the base response is absent, while sizing does not. Parsing clears the member
 * list, then feeds each field number from the buffer to the inherited populateBuilderWithField,
 * and opcode 3 fills one field given the reader, target and field number.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Wire field numbers: 1 base response (inherited), 2 MemberCount, 3 MemberList.
 */
public class AddChatRoomMemberResponse extends ResponseProtoBuf {
    public int MemberCount;
    /**
     * Created empty by the constructor, so the write, size and clear steps never see null.
     */
    public LinkedList<MemberResp> MemberList;

    public AddChatRoomMemberResponse() {
        MemberList = new LinkedList();
    }

    // opType: 0 writes the fields, 1 computes the serialized size, 2 parses a buffer, 3 reads a single field
    @Override
    protected final int op(int opType, Object... args) throws IOException {
        // 0 means success for write, parse and field read; the size opcode returns a byte count
        // and unknown input returns -1.
        int ret = 0;
        if (opType == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // Thrown before any bytes reach the writer, so no partial message is emitted.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException(new StringBuilder("Not all required fields were included: BaseResponse").toString());
            }
            if (this.BaseResponse != null) {
                writer.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            // MemberCount is written even when 0; it is stored separately from the list and is not
            // computed from the list here.
            writer.writeInt(2, this.MemberCount);
            writer.writeList(3, 8, this.MemberList);
        } else if (opType == 1) {
            // Mirrors the writes term by term; keep both branches in step so computeSize matches
            // the bytes actually written.
            if (this.BaseResponse != null) {
                ret = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            ret = (ret + ProtoSizeCalculator.computeIntSize(2, this.MemberCount)) + ProtoSizeCalculator.computeListSize(3, 8, this.MemberList);
        } else if (opType == 2) {
            byte[] buffer = (byte[]) args[0];
            // Field 3 appends, so clearing first stops a second parse into the same object from
            // keeping old members.
            this.MemberList.clear();
            CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
            // Stops once getNextFieldNumber gives 0 or less; fields the inherited handler rejects
            // are skipped so parsing continues past them.
            for (int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipField();
                }
            }
            // Checked after the loop, so the base response may appear anywhere in the buffer.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException(new StringBuilder("Not all required fields were included: BaseResponse").toString());
            }
        } else if (opType == 3) {
            CodedReader reader = (CodedReader) args[0];
            AddChatRoomMemberResponse addChatRoomMemberResponse = (AddChatRoomMemberResponse) args[1];
            int fieldNumber = ((Integer) args[2]);
            switch (fieldNumber) {
                case 1:
                    // Each occurrence arrives as raw bytes and gets its own reader, decoded until
                    // populateBuilderWithField returns false.
                    LinkedList list = reader.readMessages(fieldNumber);
                    for (int i = 0; i < list.size(); i++) {
                        byte[] bytes = (byte[]) list.get(i);
                        BaseResponse baseResponse2 = new BaseResponse();
                        CodedReader codedReaderForByteArray = new CodedReader(bytes, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore;
                                hasMore = baseResponse2.populateBuilderWithField(codedReaderForByteArray, baseResponse2,
                                        ResponseProtoBuf.getNextFieldNumber(codedReaderForByteArray))) {
                        }
                        // When field 1 occurs twice, the second BaseResponse replaces the first.
                        addChatRoomMemberResponse.BaseResponse = baseResponse2;
                    }
                    break;
                case 2:
                    addChatRoomMemberResponse.MemberCount = reader.readInt(fieldNumber);
                    break;
                case 3:
                    LinkedList list2 = reader.readMessages(fieldNumber);
                    for (int i2 = 0; i2 < list2.size(); i2++) {
                        byte[] bytes = (byte[]) list2.get(i2);
                        MemberResp memberResp = new MemberResp();
                        CodedReader codedReaderForByteArray2 = new CodedReader(bytes, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore;
                                hasMore = memberResp.populateBuilderWithField(codedReaderForByteArray2, memberResp,
                                        ResponseProtoBuf.getNextFieldNumber(codedReaderForByteArray2))) {
                        }
                        // Every occurrence is appended, so three encoded entries give three
                        // MemberResp objects in buffer order.
                        addChatRoomMemberResponse.MemberList.add(memberResp);
                    }
                    break;
                default:
                    // For example field number 4 is not part of this message and yields -1.
                    ret = -1;
                    break;
            }
        } else {
            // Any opcode outside 0 to 3 yields -1 without touching the object.
            ret = -1;
        }
        return ret;
    }

}
