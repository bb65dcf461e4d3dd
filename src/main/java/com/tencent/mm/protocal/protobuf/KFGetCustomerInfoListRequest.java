/*
 * Holds a request with an optional BaseRequest, a brand username and a list of customer usernames,
 * and turns it into protobuf bytes or back through one op dispatcher. Ops 0 and 1 visit fields 1,
 * 2 and 3 in the same order and skip null singular fields, so the size they give matches what gets
 * written. Op 2 clears the username list, then passes each field number from the reader to
 * populateBuilderWithField and skips any it declines. No field is required, so neither writing nor
 * parsing throws when values are missing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KFGetCustomerInfoListRequest extends RequestProtoBuf {

    /**
     * Field 3, with one wire entry per string. Op 3 adds one element each time field 3 is decoded.
     */
    public LinkedList<String> CustomerUsernameList = new LinkedList<String>();

    /**
     * Field 2. A null value is left out of both the written bytes and the computed size.
     */
    public String KfBrandUsername;

    @Override
    protected final int op(int i, Object... args) throws IOException {
        // 0 when ops 0, 2 and 3 succeed, the byte total for op 1, and -1 for an unknown op or
        // field number.
        int i2 = 0;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                codedWriter.writeLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.KfBrandUsername != null) {
                codedWriter.writeString(2, this.KfBrandUsername);
            }
            // Called without a guard; the list is never null because it is initialised where it is
            // declared.
            codedWriter.writeRepeated(3, 1, this.CustomerUsernameList);
        } else if (i == 1) {
            if (this.BaseRequest != null) {
                i2 = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            if (this.KfBrandUsername != null) {
                i2 += ProtoSizeCalculator.computeStringSize(2, this.KfBrandUsername);
            }
            i2 += ProtoSizeCalculator.computeRepeatedSize(3, 1, this.CustomerUsernameList);
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // Without this clear, parsing into an object that already held usernames would put the
            // new ones after the old ones.
            this.CustomerUsernameList.clear();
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
            KFGetCustomerInfoListRequest kFGetCustomerInfoListRequest = (KFGetCustomerInfoListRequest) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Each field-1 entry becomes a new BaseRequest that replaces the previous one,
                    // so the last entry is the one kept.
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
                        kFGetCustomerInfoListRequest.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    kFGetCustomerInfoListRequest.KfBrandUsername = codedReader2.readString(fieldNumber);
                    break;
                case 3:
                    // Example: two field-3 entries decoded here, first "a" and then "b", make the
                    // list [a, b].
                    kFGetCustomerInfoListRequest.CustomerUsernameList.add(codedReader2.readString(fieldNumber));
                    break;
                default:
                    i2 = -1;
                    break;
            }
        }
        return i2;
    }
}
