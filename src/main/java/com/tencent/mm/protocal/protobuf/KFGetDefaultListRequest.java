/*
 * Holds a request with an optional BaseRequest and a brand username, and converts it to and from
 * protobuf bytes through one op dispatcher. Ops 0 and 1 handle field 1 and then field 2 with the
 * same null checks, so the size always matches the written bytes. Op 2 reads field numbers until
 * none remain, hands each to populateBuilderWithField and skips any it does not take.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KFGetDefaultListRequest extends RequestProtoBuf {

    /**
     * Field 2 on the wire.
     */
    public String KfBrandUsername;

    /**
     * Op 0 writes, 1 sizes, 2 parses a byte array and 3 decodes one field into args[1]. Other
     * ops return -1. Nothing is required, so null fields are simply omitted.
     */
    @Override
    protected final int op(int i, Object... args) throws IOException {
        // 0 on success for ops 0, 2 and 3, the byte total for op 1, and -1 for an unknown op or
        // field number.
        int i2 = 0;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                // A nested message is written as a length from computeSize followed by
                // BaseRequest's own fields.
                codedWriter.writeLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.KfBrandUsername != null) {
                codedWriter.writeString(2, this.KfBrandUsername);
            }
        } else if (i == 1) {
            if (this.BaseRequest != null) {
                i2 = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            if (this.KfBrandUsername != null) {
                i2 += ProtoSizeCalculator.computeStringSize(2, this.KfBrandUsername);
            }
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // No field is reset beforehand, so values already on the object remain for any field
            // missing from the data.
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            i = RequestProtoBuf.getNextFieldNumber(codedReader);
            // A field number of 0 or less means the data is used up.
            while (i > 0) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
                i = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
        } else if (i != 3) {
            i2 = -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            KFGetDefaultListRequest kFGetDefaultListRequest = (KFGetDefaultListRequest) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Each field-1 entry produces a fresh BaseRequest that replaces the previous
                    // one, so the last entry is kept.
                    LinkedList readRepeatedBytes = codedReader2.readRepeatedBytes(fieldNumber);
                    int count = readRepeatedBytes.size();
                    for (i = 0; i < count; i++) {
                        byte[] itemData = (byte[]) readRepeatedBytes.get(i);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = baseRequest.populateBuilderWithField(itemReader, baseRequest, RequestProtoBuf.getNextFieldNumber(itemReader));
                        }
                        kFGetDefaultListRequest.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    // A repeated field 2 overwrites the username, so the last occurrence is kept.
                    kFGetDefaultListRequest.KfBrandUsername = codedReader2.readString(fieldNumber);
                    break;
                default:
                    i2 = -1;
                    break;
            }
        }
        return i2;
    }
}
