/*
 * Encodes, sizes and decodes a local-page search response holding an inherited BaseResponse, a
 * RelevantSearchResult and a SearchID string, with op choosing the action. Every field is
 * optional: op 0 writes each non-null one and op 1 adds the size of exactly the same set, which
 * keeps a computeSize-based length prefix in line with the bytes written. Op 2 reads a byte array
 * through a CodedReader, handing each field number to the populate step, and op 3 decodes the
 * field it is given, building nested messages from their own byte slices.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.ProtoSizeCalculator;
import unnamed.CodedWriter;

public class SearchLocalPageResponse extends ResponseProtoBuf {

    public RelevantSearchResult RelevantResult;
    public String SearchID;

    @Override
    protected final int op(int op, Object... values) throws IOException {
        if (op == 0) {
            CodedWriter buf = (CodedWriter) values[0];
            if (this.BaseResponse != null) {
                buf.writeLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(buf);
            }
            if (this.RelevantResult != null) {
                // The nested result's computeSize value goes out as the length of field 2, ahead
                // of its own fields.
                buf.writeLength(2, this.RelevantResult.computeSize());
                this.RelevantResult.writeFields(buf);
            }
            if (this.SearchID != null) {
                buf.writeString(3, this.SearchID);
            }
            return 0;
        } else if (op == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                // Example: if only SearchID is set, this branch and the next are skipped and the
                // result is the string term for field 3 alone.
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            if (this.RelevantResult != null) {
                size += ProtoSizeCalculator.computeMessageSize(2, this.RelevantResult.computeSize());
            }
            if (this.SearchID != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.SearchID);
            }
            return size;
        } else if (op == 2) {
            byte[] bytes = (byte[]) values[0];
            CodedReader tlv = new CodedReader(bytes, unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(tlv); fieldNumber > 0; fieldNumber = getNextFieldNumber(tlv)) {
                // Fields that are not accepted are skipped so the reader stays on a field
                // boundary.
                if (!super.populateBuilderWithField(tlv, this, fieldNumber)) {
                    tlv.skipField();
                }
            }
            return 0;
        } else if (op == 3) {
            CodedReader reader = (CodedReader) values[0];
            // this
            SearchLocalPageResponse model = (SearchLocalPageResponse) values[1];
            // fieldNumber
            int tag = (Integer) values[2];
            int value = 0;
            switch (tag) {
                case 1: // "BaseResponse"
                    // Each occurrence is decoded into a fresh BaseResponse and assigned, so the
                    // last occurrence is the one kept.
                    LinkedList<byte[]> baseBytes = reader.readRepeatedBytes(tag);
                    value = baseBytes.size();
                    for (int i = 0; i < value; i++) {
                        byte[] data = baseBytes.get(i);
                        BaseResponse item = new BaseResponse();
                        CodedReader nreader = new CodedReader(data, unknownTagHandler);
                        boolean done = true;
                        while (done) {
                            done = item.populateBuilderWithField(nreader, item, ResponseProtoBuf.getNextFieldNumber(nreader));
                        }
                        model.BaseResponse = item;
                    }
                    return 0;
                case 2: // "RelevantResult"
                    LinkedList<byte[]> relevantBytes = reader.readRepeatedBytes(tag);
                    value = relevantBytes.size();
                    for (int i = 0; i < value; i++) {
                        byte[] data = relevantBytes.get(i);
                        RelevantSearchResult item = new RelevantSearchResult();
                        CodedReader nreader = new CodedReader(data, unknownTagHandler);
                        boolean done = true;
                        while (done) {
                            // The nested parse continues while populateBuilderWithField returns
                            // true, fed by getNextFieldNumber on the nested reader.
                            done = item.populateBuilderWithField(nreader, item, ResponseProtoBuf.getNextFieldNumber(nreader));
                        }
                        model.RelevantResult = item;
                    }
                    return 0;
                case 3: // "SearchID"
                    model.SearchID = reader.readString(tag);
                    return 0;
                default:
                    // Tags outside 1 to 3 return -1.
                    return -1;
            }
        } else {
            return -1;
        }
    }

}
