/*
 * Carries a fund-detail query consisting of an inherited BaseRequest header and a time stamp,
 * converted to and from protobuf wire form by op. Mode 0 writes the header when it is present and
 * then the time stamp, and mode 1 sums the same parts. Mode 2 hands each tag of a byte array to
 * populateBuilderWithField and skips the ones it rejects. Mode 3 sets one field on the target
 * given in its arguments.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QryUsrFundDetailReq extends RequestProtoBuf {

    public int time_stamp;

    // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int i, Object... args) throws IOException {
        // Declared for mode 0 only.
        CodedWriter codedWriter;
        int intValue;
        if (i == 0) {
            codedWriter = (CodedWriter) args[0];
            // A null BaseRequest simply drops field 1 from the output; no exception is thrown.
            if (this.BaseRequest != null) {
                // The header holds BaseRequest.computeSize(), so the nested message's length is
                // known before its fields are written.
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            // The time stamp is written on every call, including when it is 0.
            codedWriter.writeInt(2, this.time_stamp);
            return 0;
        } else if (i == 1) {
            if (this.BaseRequest != null) {
                // Adds the size of field 1 only under the same null check that mode 0 uses,
                // keeping the two modes in agreement.
                intValue = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            } else {
                intValue = 0;
            }
            return intValue + ProtoSizeCalculator.computeIntSize(2, this.time_stamp);
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // Fields are not reset first, so a time stamp left from an earlier state remains if
            // the stream lacks field 2.
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            for (intValue = RequestProtoBuf.getNextFieldNumber(codedReader); intValue > 0; intValue = RequestProtoBuf
                    .getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    // Skipping unaccepted tags keeps the reader aligned for the next one.
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (i == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            QryUsrFundDetailReq qryUsrFundDetailReq = (QryUsrFundDetailReq) args[1];
            intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Every byte array for field 1 is decoded into a new BaseRequest and assigned,
                    // so repeated occurrences leave the last one, and an empty list changes
                    // nothing.
                    LinkedList items = codedReader.readMessages(intValue);
                    int size = items.size();
                    for (i = 0; i < size; i++) {
                        byte[] itemData = (byte[]) items.get(i);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Reads nested fields until populateBuilderWithField returns false.
                        while (hasMore) {
                            hasMore = baseRequest.populateBuilderWithField(itemReader, baseRequest,
                                    RequestProtoBuf.getNextFieldNumber(itemReader));
                        }
                        qryUsrFundDetailReq.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    qryUsrFundDetailReq.time_stamp = codedReader.readInt(intValue);
                    return 0;
                default:
                    // Field numbers other than 1 and 2 return -1.
                    return -1;
            }
            return 0;
        } else {
            // Modes outside 0 to 3 return -1.
            return -1;
        }
    }
}
