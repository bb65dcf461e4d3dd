/*
 * Carries a request made of two nested messages and one string, and converts it to and from
 * protobuf wire bytes through op, which RequestProtoBuf drives by operation code. The write and
 * size passes cover the same three fields: BaseRequest at 1, after_placeorder_comm_req at 2 and
 * suc_page_extend at 3. Each is left out when null. No field is checked as required, so an empty
 * object writes nothing, and a parse accepts data without any of them.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BusiF2FSucPageReq extends RequestProtoBuf {
    /**
     * Nested message at field 2; when present it is written after BaseRequest and framed by its
     * own computeSize.
     */
    public AfterPlaceOrderCommReq after_placeorder_comm_req;
    public String suc_page_extend;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field; -1 for unknown ops or fields
    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        // e holds the byte total in the size pass, the field number in the parse pass, and the
        // loop index in operation 3.
        int e = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            if (this.BaseRequest != null) {
                codedWriter.writeMessageLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.after_placeorder_comm_req != null) {
                // The length prefix comes from computeSize on the nested message, so that
                // message's size and write passes must agree.
                codedWriter.writeMessageLength(2, this.after_placeorder_comm_req.computeSize());
                this.after_placeorder_comm_req.writeFields(codedWriter);
            }
            if (this.suc_page_extend != null) {
                codedWriter.writeString(3, this.suc_page_extend);
            }
        } else if (opCode == 1) {
            // Sizes use the same null tests as the write pass; with all three fields null, the
            // result stays 0.
            if (this.BaseRequest != null) {
                e = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.after_placeorder_comm_req != null) {
                e += ProtoSizeCalculator.computeMessageSize(2, this.after_placeorder_comm_req.computeSize());
            }
            if (this.suc_page_extend != null) {
                e += ProtoSizeCalculator.computeStringSize(3, this.suc_page_extend);
            }
            return e;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            e = RequestProtoBuf.getNextFieldNumber(codedReader);
            while (e > 0) {
                // A rejected field is skipped, so parsing goes on with the next tag instead of
                // failing.
                if (!super.populateBuilderWithField(codedReader, this, e)) {
                    codedReader.skipUnknownField();
                }
                e = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
        } else if (opCode == 3) {
            CodedReader codedReader2 = (CodedReader) objects[0];
            // objects holds the reader, the target message and the field number, in that order.
            BusiF2FSucPageReq busiF2FSucPageReq = (BusiF2FSucPageReq) objects[1];
            int intValue = ((Integer) objects[2]).intValue();
            byte[] messageData;
            switch (intValue) {
                case 1:
                    // Each occurrence of field 1 is decoded into a new BaseRequest and assigned in
                    // turn, so the last occurrence wins.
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
                        busiF2FSucPageReq.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    // Field 2 follows the same pattern, building a fresh AfterPlaceOrderCommReq
                    // for each occurrence.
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
                        busiF2FSucPageReq.after_placeorder_comm_req = afterPlaceOrderCommReq;
                    }
                    break;
                case 3:
                    busiF2FSucPageReq.suc_page_extend = codedReader2.readString(intValue);
                    break;
                // Field numbers other than 1 to 3 return -1 and read nothing.
                default:
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
