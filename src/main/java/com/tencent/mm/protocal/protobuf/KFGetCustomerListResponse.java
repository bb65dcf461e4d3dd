/*
 * Holds a paged response: a required BaseResponse, a sync key, a remaining-count integer and a
 * list of CustomerBaseInfo records, converted to and from protobuf bytes by one op dispatcher. Ops
 * 0 and 1 handle fields 1 to 4 in the same order, so the size covers exactly what gets written. Op
 * 2 clears only the list, then hands each field number read from the data to
 * populateBuilderWithField, skipping those it rejects. Writing and parsing both throw
 * UninitializedMessageException if BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KFGetCustomerListResponse extends ResponseProtoBuf {

    /**
     * Field 4; op 3 appends one element per encoded entry, so repeated entries accumulate rather
     * than replace.
     */
    public LinkedList<CustomerBaseInfo> CustomerBaseInfoList = new LinkedList<CustomerBaseInfo>();

    /**
     * Field 3. A primitive, so it defaults to 0 and is always written, even when 0.
     */
    public int RemainCount;

    /**
     * Field 2; null leaves it out of both the bytes and the size.
     */
    public String SyncKey;

    /**
     * Op 0 writes, 1 returns the size, 2 parses bytes and enforces BaseResponse, and 3 decodes one
     * field into args[1]. Other ops and unknown fields return -1.
     */
    @Override
    protected final int op(int i, Object... args) throws IOException {
        // 0 on success, the encoded length for op 1, or -1 for an unsupported op or field number.
        int i2 = 0;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Fails before any write, so a missing BaseResponse leaves the writer untouched.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                codedWriter.writeLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            if (this.SyncKey != null) {
                codedWriter.writeString(2, this.SyncKey);
            }
            // Written without a check, so a RemainCount of 0 is still encoded and op 1 still
            // counts it.
            codedWriter.writeInt32(3, this.RemainCount);
            codedWriter.writeRepeated(4, 8, this.CustomerBaseInfoList);
        } else if (i == 1) {
            if (this.BaseResponse != null) {
                i2 = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            if (this.SyncKey != null) {
                i2 += ProtoSizeCalculator.computeStringSize(2, this.SyncKey);
            }
            // Total is the BaseResponse part if present, plus the SyncKey part if present, plus
            // the RemainCount part, which is always counted, plus the list.
            i2 = (i2 + ProtoSizeCalculator.computeInt32Size(3, this.RemainCount)) + ProtoSizeCalculator.computeRepeatedSize(4, 8, this.CustomerBaseInfoList);
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // Only the list is cleared; SyncKey and RemainCount keep their old values if the new
            // data does not contain them.
            this.CustomerBaseInfoList.clear();
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            i = ResponseProtoBuf.getNextFieldNumber(codedReader);
            while (i > 0) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
                i = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // Checked after the loop, so field 1 may come anywhere in the data.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (i != 3) {
            i2 = -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            KFGetCustomerListResponse kFGetCustomerListResponse = (KFGetCustomerListResponse) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // A new BaseResponse is built for each field-1 entry, and the last one decoded
                    // is the one kept.
                    LinkedList readRepeatedBytes = codedReader2.readRepeatedBytes(fieldNumber);
                    int count = readRepeatedBytes.size();
                    for (i = 0; i < count; i++) {
                        byte[] itemData = (byte[]) readRepeatedBytes.get(i);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        kFGetCustomerListResponse.BaseResponse = baseResponse;
                    }
                    break;
                case 2:
                    kFGetCustomerListResponse.SyncKey = codedReader2.readString(fieldNumber);
                    break;
                case 3:
                    // A repeated field 3 overwrites the count, so the last value read wins.
                    kFGetCustomerListResponse.RemainCount = codedReader2.readInt32(fieldNumber);
                    break;
                case 4:
                    // Example: data with two field-4 entries adds two CustomerBaseInfo objects,
                    // each filled from its own bytes, in wire order.
                    LinkedList readRepeatedBytes2 = codedReader2.readRepeatedBytes(fieldNumber);
                    int count2 = readRepeatedBytes2.size();
                    for (i = 0; i < count2; i++) {
                        byte[] itemData = (byte[]) readRepeatedBytes2.get(i);
                        CustomerBaseInfo customerBaseInfo = new CustomerBaseInfo();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Reads inner fields of one entry until populateBuilderWithField returns
                        // false.
                        while (hasMore) {
                            hasMore = customerBaseInfo.populateBuilderWithField(itemReader, customerBaseInfo, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        kFGetCustomerListResponse.CustomerBaseInfoList.add(customerBaseInfo);
                    }
                    break;
                default:
                    i2 = -1;
                    break;
            }
        }
        return i2;
    }
}
