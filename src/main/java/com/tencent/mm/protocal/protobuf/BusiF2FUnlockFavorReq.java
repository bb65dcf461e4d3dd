/*
 * Holds a request with BaseRequest at field 1, a nested after_placeorder_comm_req at field 2 and
 * the string unlock_favor_extend at field 3. It converts them to and from protobuf wire bytes
 * through op, whose operation code RequestProtoBuf supplies. Writing and sizing test each field
 * for null in the same way, so the size matches the bytes written. No field is checked as
 * required: an object with everything null writes zero bytes, and a parse never throws for a
 * missing field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BusiF2FUnlockFavorReq extends RequestProtoBuf {
    /**
     * Optional nested message at field 2, framed by its own computeSize when it is written.
     */
    public AfterPlaceOrderCommReq after_placeorder_comm_req;
    public String unlock_favor_extend;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field; -1 for unknown ops or fields
    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        // e is the byte total in the size pass, the current field number while parsing, and the
        // loop index in operation 3.
        int e = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            if (this.BaseRequest != null) {
                codedWriter.writeMessageLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.after_placeorder_comm_req != null) {
                // The prefix written here must equal the byte count that writeFields then emits,
                // so AfterPlaceOrderCommReq's two passes have to agree.
                codedWriter.writeMessageLength(2, this.after_placeorder_comm_req.computeSize());
                this.after_placeorder_comm_req.writeFields(codedWriter);
            }
            if (this.unlock_favor_extend != null) {
                codedWriter.writeString(3, this.unlock_favor_extend);
            }
        } else if (opCode == 1) {
            // The first term assigns rather than adds; because e starts at 0, the total is still
            // right when BaseRequest is null.
            if (this.BaseRequest != null) {
                e = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.after_placeorder_comm_req != null) {
                e += ProtoSizeCalculator.computeMessageSize(2, this.after_placeorder_comm_req.computeSize());
            }
            if (this.unlock_favor_extend != null) {
                e += ProtoSizeCalculator.computeStringSize(3, this.unlock_favor_extend);
            }
            // The sum of up to three terms is returned as the encoded length; it is 0 when all
            // fields are null.
            return e;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            e = RequestProtoBuf.getNextFieldNumber(codedReader);
            while (e > 0) {
                // An unrecognised field is skipped, so the rest of the data is still decoded.
                if (!super.populateBuilderWithField(codedReader, this, e)) {
                    codedReader.skipUnknownField();
                }
                e = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
        } else if (opCode == 3) {
            CodedReader codedReader2 = (CodedReader) objects[0];
            // objects holds the reader, the message to fill and the field number, in that order.
            BusiF2FUnlockFavorReq busiF2FUnlockFavorReq = (BusiF2FUnlockFavorReq) objects[1];
            int intValue = ((Integer) objects[2]).intValue();
            byte[] messageData;
            switch (intValue) {
                case 1:
                    // Each occurrence of field 1 is decoded into its own BaseRequest, and the last
                    // one read is kept.
                    LinkedList messageList = codedReader2.readMessages(intValue);
                    intValue = messageList.size();
                    for (e = 0; e < intValue; e++) {
                        messageData = (byte[]) messageList.get(e);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader codedReader3 = new CodedReader(messageData, unknownTagHandler);
                        boolean hasNext = true;
                        while (hasNext) {
                            hasNext = baseRequest.populateBuilderWithField(codedReader3, baseRequest, RequestProtoBuf.getNextFieldNumber(codedReader3));
                        }
                        busiF2FUnlockFavorReq.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    // Field 2 repeats the pattern, building a fresh AfterPlaceOrderCommReq for
                    // each occurrence and keeping the last.
                    LinkedList messageList2 = codedReader2.readMessages(intValue);
                    intValue = messageList2.size();
                    for (e = 0; e < intValue; e++) {
                        messageData = (byte[]) messageList2.get(e);
                        AfterPlaceOrderCommReq afterPlaceOrderCommReq = new AfterPlaceOrderCommReq();
                        CodedReader codedReader4 = new CodedReader(messageData, unknownTagHandler);
                        boolean hasNext2 = true;
                        while (hasNext2) {
                            hasNext2 = afterPlaceOrderCommReq.populateBuilderWithField(codedReader4, afterPlaceOrderCommReq, RequestProtoBuf.getNextFieldNumber(codedReader4));
                        }
                        busiF2FUnlockFavorReq.after_placeorder_comm_req = afterPlaceOrderCommReq;
                    }
                    break;
                case 3:
                    busiF2FUnlockFavorReq.unlock_favor_extend = codedReader2.readString(intValue);
                    break;
                default:
                    // Any field number other than 1 to 3 returns -1 and leaves the reader
                    // untouched.
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
