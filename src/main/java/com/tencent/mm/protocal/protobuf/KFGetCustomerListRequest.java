/*
 * Holds a request with an optional BaseRequest, a brand username and a sync key string, and
 * encodes, sizes or decodes it through one op dispatcher. Every field is singular and optional: a
 * null field is skipped when writing and sizing, and nothing throws when a field is missing. Ops 0
 * and 1 go through fields 1, 2 and 3 in the same order, so the size matches the bytes. Op 2 reads
 * field numbers from the data until none remain, passing each to populateBuilderWithField and
 * skipping those it rejects.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KFGetCustomerListRequest extends RequestProtoBuf {

    /**
     * Field 2; null means the field is not written.
     */
    public String KfBrandUsername;

    /**
     * Field 3; null means the field is not written.
     */
    public String SyncKey;

    /**
     * The ops are 0 write, 1 size, 2 parse bytes and 3 decode one field into args[1]. Anything
     * else returns -1.
     */
    @Override
    protected final int op(int i, Object... args) throws IOException {
        // 0 on success for ops 0, 2 and 3, the byte count for op 1, and -1 for an unknown op or
        // field.
        int i2 = 0;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // BaseRequest is nested, so it is written as a length taken from computeSize followed
            // by its own fields.
            if (this.BaseRequest != null) {
                codedWriter.writeLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.KfBrandUsername != null) {
                codedWriter.writeString(2, this.KfBrandUsername);
            }
            if (this.SyncKey != null) {
                codedWriter.writeString(3, this.SyncKey);
            }
        } else if (i == 1) {
            // Each part is added only when its field is non-null, matching the checks in op 0.
            if (this.BaseRequest != null) {
                i2 = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            if (this.KfBrandUsername != null) {
                i2 += ProtoSizeCalculator.computeStringSize(2, this.KfBrandUsername);
            }
            if (this.SyncKey != null) {
                i2 += ProtoSizeCalculator.computeStringSize(3, this.SyncKey);
            }
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // Nothing is reset before parsing, so a field absent from the data keeps the value the
            // object already had.
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            i = RequestProtoBuf.getNextFieldNumber(codedReader);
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
            KFGetCustomerListRequest kFGetCustomerListRequest = (KFGetCustomerListRequest) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // A new BaseRequest is built for each field-1 entry and replaces the one
                    // before it, so the last entry is kept.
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
                        kFGetCustomerListRequest.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    kFGetCustomerListRequest.KfBrandUsername = codedReader2.readString(fieldNumber);
                    break;
                case 3:
                    // A repeated field 3 overwrites the sync key, so the last occurrence is kept.
                    kFGetCustomerListRequest.SyncKey = codedReader2.readString(fieldNumber);
                    break;
                default:
                    i2 = -1;
                    break;
            }
        }
        return i2;
    }
}
