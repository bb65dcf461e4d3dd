/*
 * Serializes and parses a request with an optional BaseRequest on field 1 and two optional
 * strings: appid on field 2 and page_buffer on field 3. op uses opCode to choose writing, size
 * computation, buffer parsing or single-field population, and the write and size paths apply the
 * same null checks in the same order so their results agree. Unlike the response types, no field
 * is required: a request with all three fields null writes nothing and reports a size of zero.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetWxaBindBizInfoReq extends RequestProtoBuf {
    public String appid;
    public String page_buffer;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        switch (opCode) {
            case 0: // write
            {
                CodedWriter paramCodedOutputStreamWrite = (CodedWriter) args[0];
                // BaseRequest is optional here: when it is null it is left out and no error is
                // raised.
                if (this.BaseRequest != null) {
                    paramCodedOutputStreamWrite.writeMessageHeader(1, this.BaseRequest.computeSize());
                    this.BaseRequest.writeFields(paramCodedOutputStreamWrite);
                }
                if (this.appid != null) {
                    paramCodedOutputStreamWrite.writeString(2, this.appid);
                }
                if (this.page_buffer != null) {
                    paramCodedOutputStreamWrite.writeString(3, this.page_buffer);
                }
            }
            return 0;
            case 1: // computeSize
            {
                // Every term sits behind the same null check as its write call; with only appid
                // set, the size is just the field-2 string size.
                int i = 0;
                if (this.BaseRequest != null) {
                    i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
                }
                if (this.appid != null) {
                    i += ProtoSizeCalculator.computeStringSize(2, this.appid);
                }
                if (this.page_buffer != null) {
                    i += ProtoSizeCalculator.computeStringSize(3, this.page_buffer);
                }
                return i;
            }
            case 2: { // parseFrom
                byte[] data = (byte[])args[0];
                // Nothing is reset before reading, so a field absent from data keeps whatever
                // value the object already had.
                CodedReader r = new CodedReader(data, unknownTagHandler);
                int cur = RequestProtoBuf.getNextFieldNumber(r);
                // Stops at a field number of zero or below; a field the base class does not accept
                // is skipped and does not end the parse.
                while(cur > 0) {
                    if (!super.populateBuilderWithField(r, this, cur)) {
                        r.skipUnknownField();
                    }
                    cur = RequestProtoBuf.getNextFieldNumber(r);
                }
            }
            return 0;
            case 3: // populate a single field
            {
                CodedReader r = (CodedReader) args[0];
                GetWxaBindBizInfoReq obj = (GetWxaBindBizInfoReq) args[1];
                int i = (Integer) args[2];
                switch (i) {
                    case 1: {
                        // Each buffer is decoded into a fresh BaseRequest; if field 1 occurs more
                        // than once, the last copy is kept.
                        LinkedList<byte[]> bufList = r.readMessageList(i);
                        for (int j = 0, len = bufList.size(); j < len; j++) {
                            byte[] buf = bufList.get(j);
                            BaseRequest item = new BaseRequest();
                            CodedReader r2 = new CodedReader(buf, unknownTagHandler);
                            boolean yes = true;
                            while (yes) {
                                yes = item.populateBuilderWithField(r2, item, RequestProtoBuf.getNextFieldNumber(r2));
                            }
                            obj.BaseRequest = item;
                        }
                        break;
                    }
                    case 2:
                        obj.appid = r.readString(i);
                        break;
                    case 3:
                        obj.page_buffer = r.readString(i);
                        break;
                    default:
                        // Any field number other than 1, 2 or 3 yields -1.
                        return -1;
                }
            }
            return 0;
        }
        return -1;
    }
}
