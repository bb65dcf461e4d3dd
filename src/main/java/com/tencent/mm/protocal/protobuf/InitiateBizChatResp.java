/*
 * Carries the reply to starting a business chat: an inherited BaseResponse, a QyBaseResponse, a
 * brand user name, a chat type number, an optional group chat or single chat object, and two
 * string identifiers. The single op method serves four callers by its first argument: 1 returns
 * the encoded byte size, 0 writes the fields to a CodedWriter, 2 parses a byte array into this
 * instance, and 3 decodes one numbered field while 2 is looping. Size and write visit fields 1 to
 * 8 in the same order under the same null tests, so a change to one must be mirrored in the other.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class InitiateBizChatResp extends ResponseProtoBuf {
    public String brand_user_name;
    /**
     * Filled from field 6; nothing here stops both this and group_chat from being set, and each is
     * written when non-null.
     */
    public BizChatUser single_chat;
    public FullBizChat group_chat;
    public String qychat_type;
    public String qychat_id;
    public QyBaseResponse qy_base_resp;
    /**
     * Wire field 4; as a primitive it has no null state, so size and write always include it, zero
     * included.
     */
    public int bizchat_type;
    
    /**
     * Any op other than 0 to 3 falls through to the final return of -1.
     */
    @Override
    protected final int op(int op, Object... objects) throws IOException {
        // 1: compute serialized size
        if (op == 1) {
            int size = 0;
            // Null message fields add nothing to the size, so for a message missing BaseResponse
            // this count succeeds even though writing the same message would throw.
            if (BaseResponse != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            if (qy_base_resp != null) {
                size += ProtoSizeCalculator.computeMessageSize(2, qy_base_resp.computeSize());
            }
            if (brand_user_name != null) {
                size += ProtoSizeCalculator.computeStringSize(3, brand_user_name);
            }
            size += ProtoSizeCalculator.computeInt32Size(4, bizchat_type);
            if (group_chat != null) {
                size += ProtoSizeCalculator.computeMessageSize(5, group_chat.computeSize());
            }
            if (single_chat != null) {
                size += ProtoSizeCalculator.computeMessageSize(6, single_chat.computeSize());
            }
            if (qychat_type != null) {
                size += ProtoSizeCalculator.computeStringSize(7, qychat_type);
            }
            if (qychat_id != null) {
                size += ProtoSizeCalculator.computeStringSize(8, qychat_id);
            }
            return size;
        }
        
        // 0: write fields
        if (op == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            // Both required checks run before any byte is written, so a missing field fails the
            // call without leaving a partial message in the output.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (qy_base_resp == null) {
                throw new UninitializedMessageException("Not all required fields were included: qy_base_resp");
            }
            if (BaseResponse != null) {
                // Each nested message is written as a header carrying its computed length and then
                // its own fields, matching the length the size step counted for it.
                output.writeMessageHeader(1, BaseResponse.computeSize());
                BaseResponse.writeFields(output);
            }
            if (qy_base_resp != null) {
                output.writeMessageHeader(2, qy_base_resp.computeSize());
                qy_base_resp.writeFields(output);
            }
            if (brand_user_name != null) {
                output.writeString(3, brand_user_name);
            }
            output.writeInt32(4, bizchat_type);
            if (group_chat != null) {
                output.writeMessageHeader(5, group_chat.computeSize());
                group_chat.writeFields(output);
            }
            if (single_chat != null) {
                output.writeMessageHeader(6, single_chat.computeSize());
                single_chat.writeFields(output);
            }
            if (qychat_type != null) {
                output.writeString(7, qychat_type);
            }
            if (qychat_id != null) {
                output.writeString(8, qychat_id);
            }
            return 0;
        }
        
        // 2: parse from bytes
        if (op == 2) {
            byte[] buffer = (byte[]) objects[0];
            // The reader gets the inherited unknownTagHandler; the nested readers built in step 3
            // receive the same one.
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            
            // Loops until getNextFieldNumber yields zero or less; a field that the inherited
            // populateBuilderWithField does not accept is skipped so the rest of the buffer still
            // parses.
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // Required fields are checked only after the whole buffer is read, since they may
            // appear anywhere in it; fields set before the throw stay on this instance.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (qy_base_resp == null) {
                throw new UninitializedMessageException("Not all required fields were included: qy_base_resp");
            }
            return 0;
        }
        
        // 3: read a single field
        if (op == 3) {
            CodedReader reader = (CodedReader) objects[0];
            InitiateBizChatResp message = (InitiateBizChatResp) objects[1];
            int number = (Integer) objects[2];
            switch (number) {
                case 1: {
                    // getRepeatedBytes returns every occurrence of field 1; each is decoded in
                    // turn and assigned, so with two occurrences the second BaseResponse replaces
                    // the first.
                    LinkedList<byte[]> bytes = reader.getRepeatedBytes(number);
                    for (int i = 0, size = bytes.size(); i < size; i++) {
                        BaseResponse decodedMessage = new BaseResponse();
                        byte[] buffer = bytes.get(i);
                        CodedReader r = new CodedReader(buffer, unknownTagHandler);
                        boolean next = true;
                        while (next) {
                            int fieldNumber2 = getNextFieldNumber(r);
                            // This nested loop stops at the first populateBuilderWithField call
                            // that returns false; unlike the top-level loop it does not skip a
                            // field and go on.
                            next = decodedMessage.populateBuilderWithField(r, decodedMessage, fieldNumber2);
                        }
                        message.BaseResponse = decodedMessage;
                    }
                    break;
                }
                case 2: {
                    LinkedList<byte[]> bytes = reader.getRepeatedBytes(number);
                    for (int i = 0, size = bytes.size(); i < size; i++) {
                        QyBaseResponse decodedMessage = new QyBaseResponse();
                        byte[] buffer = bytes.get(i);
                        CodedReader r = new CodedReader(buffer, unknownTagHandler);
                        boolean next = true;
                        while (next) {
                            int fieldNumber2 = getNextFieldNumber(r);
                            next = decodedMessage.populateBuilderWithField(r, decodedMessage, fieldNumber2);
                        }
                        message.qy_base_resp = decodedMessage;
                    }
                    break;
                }
                case 3: {
                    // Strings and ints are read directly; a repeated occurrence simply overwrites
                    // the earlier value.
                    message.brand_user_name = reader.readString(number);
                    break;
                }
                case 4: {
                    message.bizchat_type = reader.readInt32(number);
                    break;
                }
                case 5: {
                    LinkedList<byte[]> bytes = reader.getRepeatedBytes(number);
                    for (int i = 0, size = bytes.size(); i < size; i++) {
                        FullBizChat decodedMessage = new FullBizChat();
                        byte[] buffer = bytes.get(i);
                        CodedReader r = new CodedReader(buffer, unknownTagHandler);
                        boolean next = true;
                        while (next) {
                            int fieldNumber2 = getNextFieldNumber(r);
                            next = decodedMessage.populateBuilderWithField(r, decodedMessage, fieldNumber2);
                        }
                        message.group_chat = decodedMessage;
                    }
                    break;
                }
                case 6: {
                    LinkedList<byte[]> bytes = reader.getRepeatedBytes(number);
                    for (int i = 0, size = bytes.size(); i < size; i++) {
                        BizChatUser decodedMessage = new BizChatUser();
                        byte[] buffer = bytes.get(i);
                        CodedReader r = new CodedReader(buffer, unknownTagHandler);
                        boolean next = true;
                        while (next) {
                            int fieldNumber2 = getNextFieldNumber(r);
                            next = decodedMessage.populateBuilderWithField(r, decodedMessage, fieldNumber2);
                        }
                        message.single_chat = decodedMessage;
                    }
                    break;
                }
                case 7: {
                    message.qychat_type = reader.readString(number);
                    break;
                }
                case 8: {
                    message.qychat_id = reader.readString(number);
                    break;
                }
                default: {
                    // Returning -1 reports this field number as not handled here.
                    return -1;
                }
            }
            return 0;
        }
        
        return -1;
    }
}
