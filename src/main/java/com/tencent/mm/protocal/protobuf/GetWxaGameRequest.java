/*
 * Serializes and parses a request whose only field is an optional BaseRequest on field 1. op uses
 * opCode to choose its action: writing emits field 1 only when it is present, computeSize returns
 * its encoded size or zero, parsing reads the buffer one field at a time, and the single-field
 * case decodes field 1 and returns -1 for any other number.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetWxaGameRequest extends RequestProtoBuf {
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        switch (opCode) {
            case 0: // write
            {
                CodedWriter paramCodedOutputStreamWrite = (CodedWriter) args[0];
                // With BaseRequest null, nothing is written and the message is empty, which agrees
                // with the size of zero from computeSize.
                if (this.BaseRequest != null) {
                    paramCodedOutputStreamWrite.writeMessageHeader(1, this.BaseRequest.computeSize());
                    this.BaseRequest.writeFields(paramCodedOutputStreamWrite);
                }
            }
            return 0;
            case 1: // computeSize
            {
                int i = 0;
                if (this.BaseRequest != null) {
                    i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
                }
                return i;
            }
            case 2: { // parseFrom
                byte[] data = (byte[])args[0];
                CodedReader r = new CodedReader(data, unknownTagHandler);
                // A field number of zero or less ends the loop; fields the base class does not
                // accept are skipped, so extra field numbers in data do not stop the parse.
                int cur = RequestProtoBuf.getNextFieldNumber(r);
                while(cur > 0) {
                    if (!super.populateBuilderWithField(r, this, cur)) {
                        r.skipUnknownField();
                    }
                    cur = RequestProtoBuf.getNextFieldNumber(r);
                }
                return 0;
            }
            case 3: // populate a single field
            {
                CodedReader r = (CodedReader) args[0];
                GetWxaGameRequest obj = (GetWxaGameRequest) args[1];
                int i = (Integer) args[2];
                switch (i) {
                    case 1: {
                        LinkedList<byte[]> bufList = r.readMessageList(i);
                        for (int j = 0, len = bufList.size(); j < len; j++) {
                            byte[] buf = bufList.get(j);
                            // Each nested buffer is decoded into a fresh BaseRequest through its
                            // own reader.
                            BaseRequest item = new BaseRequest();
                            CodedReader r2 = new CodedReader(buf, unknownTagHandler);
                            boolean yes = true;
                            while (yes) {
                                yes = item.populateBuilderWithField(r2, item, RequestProtoBuf.getNextFieldNumber(r2));
                            }
                            // If field 1 occurs more than once, each copy replaces the previous
                            // one and the last is kept.
                            obj.BaseRequest = item;
                        }
                        break;
                    }
                    default:
                        return -1;
                }
            }
            return 0;
        }
        // Returned for any opCode other than 0 to 3.
        return -1;
    }
}
