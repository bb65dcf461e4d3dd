/*
 * Holds only the inherited BaseResponse, as required field 1, and encodes it through a four-op
 * dispatch: 1 sizes, 0 writes, 2 parses a byte array and then demands BaseResponse, 3 decodes
 * field 1 for that parse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class InviteChatRoomMemberResponse extends ResponseProtoBuf {
    @Override
    protected final int op(int op, Object... objects) throws IOException {
        // 1: compute serialized size
        if (op == 1) {
            int size = 0;
            // With BaseResponse null the size is 0, even though writing the same message would
            // throw.
            if (BaseResponse != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            return size;
        }
        
        // 0: write fields
        if (op == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            // Writing needs BaseResponse; the else branch throws before anything reaches the
            // output.
            if (BaseResponse != null) {
                output.writeMessageHeader(1, BaseResponse.computeSize());
                BaseResponse.writeFields(output);
            }
            else {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        }
        
        // 2: parse from bytes
        if (op == 2) {
            byte[] buffer = (byte[]) objects[0];
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // A buffer that never carries field 1, an empty one included, fails here after the
            // loop.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        }
        
        // 3: read a single field
        if (op == 3) {
            CodedReader reader = (CodedReader) objects[0];
            InviteChatRoomMemberResponse message = (InviteChatRoomMemberResponse) objects[1];
            int number = (Integer) objects[2];
            switch (number) {
                case 1: {
                    LinkedList<byte[]> bytes = reader.getRepeatedBytes(number);
                    // Each occurrence is decoded into a new BaseResponse and assigned, so the last
                    // one in the buffer wins.
                    for (int i = 0, size = bytes.size(); i < size; i++) {
                        BaseResponse decodedMessage = new BaseResponse();
                        byte[] buffer = bytes.get(i);
                        CodedReader r = new CodedReader(buffer, unknownTagHandler);
                        boolean next = true;
                        while (next) {
                            int fieldNumber2 = getNextFieldNumber(r);
                            next = decodedMessage.populateBuilderWithField(r, decodedMessage, fieldNumber2);
                        }
                        message.BaseResponse = decodedMessage;
                    }
                    break;
                }
                default: {
                    // Any other field number returns -1 as unhandled.
                    return -1;
                }
            }
            return 0;
        }
        
        return -1;
    }
}
