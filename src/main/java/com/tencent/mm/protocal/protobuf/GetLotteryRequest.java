/*
 * Holds a request with an optional BaseRequest and an optional get_lottery_params string and
 * converts it to and from the wire format in op, where 0 writes, 1 sizes, 2 parses a byte array
 * and 3 stores one field. Neither field is required, so no case throws for a missing one.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetLotteryRequest
        extends RequestProtoBuf {
    /**
     * Field 2 on the wire; left out of both the output and the size when null.
     */
    public String get_lottery_params;

    @Override
    protected final int op(int t, Object... objs) throws IOException
    {
        switch (t) {
            // Any op code other than 0 to 3 returns -1.
            default:
                return -1;
            case 0: /* op_serialize */
                CodedWriter codedWriter = (CodedWriter) objs[0];
                // Unlike the response classes, a null BaseRequest is left out rather than
                // rejected.
                if (BaseRequest != null) {
                    codedWriter.writeMessageHeader(1, BaseRequest.computeSize());
                    BaseRequest.writeFields(codedWriter);
                }
                if (get_lottery_params != null) {
                    codedWriter.writeString(2, get_lottery_params);
                }
                return 0;
            case 1: /* op_size */
                // Must equal the bytes serialize writes; with both fields null the result is 0.
                int len = 0;
                if (BaseRequest != null) {
                    len = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
                }

                if (get_lottery_params != null) {
                    len += ProtoSizeCalculator.computeStringSize(2, get_lottery_params);
                }
                return len;
            case 2: /* op_parseFrom */ {
                // No field is cleared before parsing, so values set earlier stay when the data
                // omits them.
                byte[] data = (byte[]) objs[0];
                CodedReader reader = new CodedReader(data, unknownTagHandler);
                for (int fieldNo = getNextFieldNumber(reader);
                     fieldNo > 0; fieldNo = getNextFieldNumber(reader)) {
                    // Unhandled field numbers are skipped so the fields after them are still read.
                    if (!(super.populateBuilderWithField(
                            reader,
                            this,
                            fieldNo))) {
                        reader.skipUnknownField();
                    }
                }
                return 0;
            }
            case 3: /* op_populateBuilderWithField */
                CodedReader reader = (CodedReader) objs[0];
                GetLotteryRequest thisProtoBuf = (GetLotteryRequest) objs[1];
                int idx = ((Integer) objs[2]);
                switch (idx) {
                    case 1: {
                        // list field
                        LinkedList<byte[]> list = reader.readMessages(idx);
                        int n = list.size();
                        for (int i = 0; i < n; ++i) {
                            byte[] data_ = list.get(i);
                            BaseRequest object = new BaseRequest();
                            // The nested loop feeds field numbers to the new object until
                            // populateBuilderWithField returns false.
                            CodedReader reader_ = new CodedReader(data_, unknownTagHandler);
                            // populate until a field is not handled
                            for (boolean ok = true; ok;
                                 ok = object.populateBuilderWithField(
                                                reader_,
                                                object,
                                                getNextFieldNumber(reader_))) {
                            }
                            thisProtoBuf.BaseRequest = object;
                        }
                        return 0;
                    }
                    case 2: {
                        thisProtoBuf.get_lottery_params = reader.readString(idx);
                        return 0;
                    }
                }
                // Field numbers other than 1 and 2 return -1 to signal they were not handled.
                return -1;
        }
    }
}
