/*
 * Converts a response made of a base response (field 1) and a URL string (field 2) to and from a
 * tagged binary encoding. In op, opcode 0 writes, 1 computes the encoded size, 2 parses a whole
 * byte array and 3 decodes one field by its number. Both fields are optional: writing and sizing
 * skip a null field in the same way, so the two stay consistent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenUrlResp extends ResponseProtoBuf {
    /**
     * Null means field 2 is left out of both the written output and the computed size. No
     * constructor sets it.
     */
    public String openUrl;

    @Override
    protected final int op(int opcode, Object... args) throws IOException {
        int result = 0;
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            if (this.openUrl != null) {
                codedWriter.writeString(2, this.openUrl);
            }
            return 0;
        } else if (opcode == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            if (this.openUrl != null) {
                // An empty but non-null string is still counted and written, because only null is
                // checked.
                size += ProtoSizeCalculator.computeStringSize(2, this.openUrl);
            }
            return size;
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            // No field is cleared first, so values from an earlier parse remain when the new data
            // leaves them out.
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            int nextFieldNumber = getNextFieldNumber(codedReader);
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
                nextFieldNumber = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opcode != 3) {
            return -1;
        } else {
            CodedReader codedReader = (CodedReader) args[0];
            GetOpenUrlResp getOpenUrlResp = (GetOpenUrlResp) args[1];
            int intValue = ((Integer) args[2]).intValue();
            BaseResponse baseResponse;
            byte[] itemData;
            switch (intValue) {
                case 1:
                    LinkedList items = codedReader.readMessages(intValue);
                    int size = items.size();
                    // If field 1 occurs more than once, each occurrence is parsed and the last one
                    // replaces the earlier ones.
                    while (result < size) {
                        itemData = (byte[]) items.get(result);
                        baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            int nextFieldNumber = getNextFieldNumber(itemReader);
                            hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, nextFieldNumber);
                        }
                        getOpenUrlResp.BaseResponse = baseResponse;
                        result++;
                    }
                    return 0;
                case 2:
                    // A later occurrence of field 2 overwrites an earlier one.
                    getOpenUrlResp.openUrl = codedReader.readString(intValue);
                    return 0;
                default:
                    // Returns -1 for any field number other than 1 or 2.
                    return -1;
            }
        }
    }

}
