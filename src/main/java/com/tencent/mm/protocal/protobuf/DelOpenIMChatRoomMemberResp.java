/*
 * Serializes and parses a response made of a BaseResponse message (field 1) and a list of member
 * entries (field 2). The op method is keyed by code: 0 writes, 1 sizes, 2 parses a byte array, and
 * 3 stores one numbered field into a target from a reader. Unknown codes or field numbers return
 * -1. Here BaseResponse is optional: writing skips it when null rather than throwing, and parsing
 * does not require it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DelOpenIMChatRoomMemberResp extends ResponseProtoBuf {
    /**
     * Created empty by the constructor and cleared by op code 2. It is never null-checked, so it
     * must not be set to null.
     */
    public LinkedList<OpenIMChatRoomMemberInResp> member_list;

    public DelOpenIMChatRoomMemberResp() {
        this.member_list = new LinkedList();
    }

    @Override
    protected final int op(int op, Object... args) throws IOException {
        int computeSize;
        if (op == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseResponse != null) {
                // The embedded message is written as a header carrying its computed size, followed
                // by its fields. BaseResponse.computeSize must therefore match exactly what
                // writeFields emits, or the encoded bytes will be inconsistent.
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            codedWriter.writeList(2, 8, this.member_list);
            return 0;
        } else if (op == 1) {
            // The total is the field-1 message size, or 0 when BaseResponse is null, plus the list
            // size. For example, with BaseResponse null, only computeListSize contributes.
            computeSize = 0 + (this.BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0 : 0);
            return ProtoSizeCalculator.computeListSize(2, 8, this.member_list) + computeSize;
        } else if (op == 2) {
            byte[] data = (byte[]) args[0];
            // BaseResponse is not reset here. An earlier value stays if the new input lacks field
            // 1.
            this.member_list.clear();
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            for (int i = ResponseProtoBuf.getNextFieldNumber(codedReader); i > 0; i = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (op == 3) {
            CodedReader codedReader2 = (CodedReader) args[0];
            DelOpenIMChatRoomMemberResp delOpenIMChatRoomMemberResp = (DelOpenIMChatRoomMemberResp) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each element is decoded into a new BaseResponse that replaces the current
                    // one, so when field 1 occurs more than once the last occurrence wins.
                    LinkedList list = codedReader2.readMessageList(intValue);
                    computeSize = list.size();
                    for (int i2 = 0; i2 < computeSize; i2++) {
                        byte[] itemData = (byte[]) list.get(i2);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader nestedReader = new CodedReader(itemData, this.unknownTagHandler);
                        // The empty-bodied loop pulls field numbers from the nested bytes until
                        // populateBuilderWithField returns false.
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
                                ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
                        delOpenIMChatRoomMemberResp.BaseResponse = baseResponse;
                    }
                    return 0;
                case 2:
                    // Field 2 entries are not replaced but appended to member_list, one new object
                    // per element.
                    LinkedList list2 = codedReader2.readMessageList(intValue);
                    computeSize = list2.size();
                    for (int i2 = 0; i2 < computeSize; i2++) {
                        byte[] itemData = (byte[]) list2.get(i2);
                        OpenIMChatRoomMemberInResp openIMChatRoomMemberInResp = new OpenIMChatRoomMemberInResp();
                        CodedReader nestedReader = new CodedReader(itemData, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = openIMChatRoomMemberInResp.populateBuilderWithField(nestedReader, openIMChatRoomMemberInResp,
                                ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
                        delOpenIMChatRoomMemberResp.member_list.add(openIMChatRoomMemberInResp);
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
