/*
 * Serializes and parses a response carrying a required BaseResponse on field 1, a repeated
 * BindBizInfo list on field 2, an optional page_buffer string on field 3 and an is_last_page flag
 * on field 4. op uses opCode to choose its action, and write and computeSize visit the fields in
 * the same order with the same presence checks, so the computed size matches the written bytes.
 * Parsing clears bind_list, reads every field through the base class, and throws if BaseResponse
 * never appeared.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetWxaBindBizInfoResp extends ResponseProtoBuf {
    /**
     * Starts empty rather than null so the list helpers can take it directly; parseFrom clears it
     * before each parse.
     */
    public LinkedList<BindBizInfo> bind_list = new LinkedList<>();
    public String page_buffer;
    /**
     * A primitive with no null state, so it is passed to the writer and the size helper every
     * time.
     */
    public boolean is_last_page;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        switch (opCode) {
            case 0: // write
            {
                CodedWriter paramCodedOutputStreamWrite = (CodedWriter) args[0];
                // Writing is refused without BaseResponse, the same rule parseFrom enforces on
                // input.
                if (this.BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                }
                if (this.BaseResponse != null) {
                    paramCodedOutputStreamWrite.writeMessageHeader(1, this.BaseResponse.computeSize());
                    this.BaseResponse.writeFields(paramCodedOutputStreamWrite);
                }
                // Passed to the writer even when bind_list is empty; the argument 8 is given to
                // computeListSize in the same way, and the two must match.
                paramCodedOutputStreamWrite.writeList(2, 8, this.bind_list);
                if (this.page_buffer != null) {
                    paramCodedOutputStreamWrite.writeString(3, this.page_buffer);
                }
                paramCodedOutputStreamWrite.writeBoolean(4, this.is_last_page);
            }
            return 0;
            case 1: // computeSize
            {
                int i = 0;
                // Unlike write, sizing does not throw on a null BaseResponse; it just adds nothing
                // for field 1.
                if (this.BaseResponse != null) {
                    i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
                }
                i += ProtoSizeCalculator.computeListSize(2, 8, this.bind_list);
                if (this.page_buffer != null) {
                    i += ProtoSizeCalculator.computeStringSize(3, this.page_buffer);
                }
                // Worked case: with BaseResponse set, an empty bind_list and a null page_buffer,
                // the total is the field-1 message size plus the list term for the empty list plus
                // this boolean term for field 4.
                i += ProtoSizeCalculator.computeBooleanSize(4, this.is_last_page);
                return i;
            }
            case 2: { // parseFrom
                byte[] data = (byte[])args[0];
                // Without this clear, parsing into a reused object would append new entries after
                // the old ones.
                this.bind_list.clear();
                CodedReader r = new CodedReader(data, unknownTagHandler);
                int cur = ResponseProtoBuf.getNextFieldNumber(r);
                while(cur > 0) {
                    if (!super.populateBuilderWithField(r, this, cur)) {
                        r.skipUnknownField();
                    }
                    cur = ResponseProtoBuf.getNextFieldNumber(r);
                }
                // Checked only after the loop, because field 1 may appear anywhere in the buffer.
                if (this.BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                }
                return 0;
            }
            case 3: // populate a single field
            {
                CodedReader r = (CodedReader) args[0];
                GetWxaBindBizInfoResp obj = (GetWxaBindBizInfoResp) args[1];
                int i = (Integer) args[2];
                switch (i) {
                    case 1: {
                        LinkedList<byte[]> bufList = r.readMessageList(i);
                        for (int j = 0, len = bufList.size(); j < len; j++) {
                            byte[] buf = bufList.get(j);
                            BaseResponse item = new BaseResponse();
                            CodedReader r2 = new CodedReader(buf, unknownTagHandler);
                            boolean yes = true;
                            while (yes) {
                                yes = item.populateBuilderWithField(r2, item, ResponseProtoBuf.getNextFieldNumber(r2));
                            }
                            obj.BaseResponse = item;
                        }
                        break;
                    }
                    case 2: {
                        // Each buffer in the list becomes a separate BindBizInfo.
                        LinkedList<byte[]> bufList = r.readMessageList(i);
                        for (int j = 0, len = bufList.size(); j < len; j++) {
                            byte[] buf = bufList.get(j);
                            BindBizInfo item = new BindBizInfo();
                            CodedReader r2 = new CodedReader(buf, unknownTagHandler);
                            boolean yes = true;
                            while (yes) {
                                yes = item.populateBuilderWithField(r2, item, ResponseProtoBuf.getNextFieldNumber(r2));
                            }
                            // Entries are appended in the order their buffers are returned, so the
                            // list keeps the wire order.
                            obj.bind_list.add(item);
                        }
                        break;
                    }
                    case 3:
                        obj.page_buffer = r.readString(i);
                        break;
                    case 4:
                        // Read as a boolean to match the writeBoolean call used for field 4.
                        obj.is_last_page = r.readBoolean(i);
                        break;
                    default:
                        // -1 reports a field number outside 1 to 4.
                        return -1;
                }
            }
            return 0;
        }
        return -1;
    }
}
