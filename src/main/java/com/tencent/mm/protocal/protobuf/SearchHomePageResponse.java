/*
 * Encodes, sizes and decodes a search home-page response made of an inherited BaseResponse, a
 * 64-bit BusinessType and a list of BusinessContent messages, with the op argument choosing the
 * action. Op 0 writes fields 1 to 3, op 1 sums the bytes those writes take, op 2 walks a byte
 * array field by field, and op 3 decodes the single field it is given. Nested messages go out as a
 * computeSize length prefix followed by their fields, so op 1 must track op 0 exactly.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.ProtoSizeCalculator;
import unnamed.CodedWriter;

public class SearchHomePageResponse extends ResponseProtoBuf {

    public long BusinessType;
    /**
     * Starts empty rather than null, so op 0 and op 1 can pass it on without a null check.
     */
    public LinkedList<BusinessContent> ContentList = new LinkedList<>();

    @Override
    protected final int op(int op, Object... values) throws IOException {
        if (op == 0) {
            CodedWriter buf = (CodedWriter) values[0];
            if (this.BaseResponse != null) {
                buf.writeLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(buf);
            }
            buf.writeInt64(2, this.BusinessType);
            // The 3 and 8 here must match those given to computeRepeatedMessageSize in op 1, or
            // the length computed for this message will not match what is written.
            buf.writeRepeatedMessage(3, 8, this.ContentList);
            return 0;
        } else if (op == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            return (size + ProtoSizeCalculator.computeInt64Size(2, this.BusinessType)) +
                    ProtoSizeCalculator.computeRepeatedMessageSize(3, 8, this.ContentList);
        } else if (op == 2) {
            byte[] bytes = (byte[]) values[0];
            // Clearing first stops a reused object from keeping list items from an earlier parse;
            // the other fields are only overwritten when present in the bytes.
            this.ContentList.clear();
            CodedReader tlv = new CodedReader(bytes, unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(tlv); fieldNumber > 0; fieldNumber = getNextFieldNumber(tlv)) {
                // Fields the populate step does not accept are skipped so the reader moves past
                // their bytes; the loop stops once getNextFieldNumber gives zero or less.
                if (!super.populateBuilderWithField(tlv, this, fieldNumber)) {
                    tlv.skipField();
                }
            }
            return 0;
        } else if (op == 3) {
            CodedReader reader = (CodedReader) values[0];
            // this
            SearchHomePageResponse model = (SearchHomePageResponse) values[1];
            // fieldNumber
            int tag = (Integer) values[2];
            int value = 0;
            switch (tag) {
                case 1: // "BaseResponse"
                    // Every occurrence of field 1 is parsed into a new BaseResponse and assigned
                    // in turn, so the last one wins.
                    LinkedList<byte[]> buffers = reader.readRepeatedBytes(tag);
                    value = buffers.size();
                    for (int i = 0; i < value; i++) {
                        byte[] data = buffers.get(i);
                        BaseResponse item = new BaseResponse();
                        CodedReader nreader = new CodedReader(data, unknownTagHandler);
                        boolean done = true;
                        while (done) {
                            done = item.populateBuilderWithField(nreader, item, ResponseProtoBuf.getNextFieldNumber(nreader));
                        }
                        model.BaseResponse = item;
                    }
                    return 0;
                case 2: // "BusinessType"
                    model.BusinessType = reader.readInt64(tag);
                    return 0;
                case 3: // "ContentList"
                    LinkedList<byte[]> contentBytes = reader.readRepeatedBytes(tag);
                    value = contentBytes.size();
                    for (int i = 0; i < value; i++) {
                        byte[] data = contentBytes.get(i);
                        BusinessContent item = new BusinessContent();
                        CodedReader nreader = new CodedReader(data, unknownTagHandler);
                        boolean done = true;
                        while (done) {
                            done = item.populateBuilderWithField(nreader, item, ResponseProtoBuf.getNextFieldNumber(nreader));
                        }
                        // Each occurrence is appended, so three encoded entries yield three list
                        // items in wire order.
                        model.ContentList.add(item);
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
