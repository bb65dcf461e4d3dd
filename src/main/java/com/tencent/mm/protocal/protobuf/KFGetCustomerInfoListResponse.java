/*
 * Holds a response made of a required BaseResponse and a list of CustomerInfo records, and moves
 * it between object form and protobuf bytes through one op dispatcher. Ops 0 and 1 handle
 * BaseResponse as field 1 and the list as field 2 in the same order, so the size always counts
 * what gets written. Op 2 empties the list, then reads field numbers until none remain and gives
 * each one to populateBuilderWithField, skipping those it does not accept. Both writing and
 * parsing throw UninitializedMessageException when BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KFGetCustomerInfoListResponse extends ResponseProtoBuf {

    /**
     * Field 2 on the wire. It is never null, and op 3 appends decoded entries to it in arrival
     * order.
     */
    public LinkedList<CustomerInfo> CustomerInfoList = new LinkedList<CustomerInfo>();

    /**
     * Op 0 writes, 1 sizes, 2 parses a byte array into this object, and 3 decodes one field into
     * args[1]. Other ops and unknown fields return -1.
     */
    @Override
    protected final int op(int i, Object... args) throws IOException {
        // Holds 0 for a successful write, parse or field decode, the encoded length for op 1, or
        // -1 for anything unsupported.
        int i2 = 0;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The required check runs first, so no bytes are written when BaseResponse is missing.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                // The length prefix from computeSize marks where the nested BaseResponse ends, and
                // its fields are written right after it.
                codedWriter.writeLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            codedWriter.writeRepeated(2, 8, this.CustomerInfoList);
        } else if (i == 1) {
            if (this.BaseResponse != null) {
                // Unlike op 0, sizing does not throw on a null BaseResponse; it counts only the
                // list.
                i2 = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            i2 += ProtoSizeCalculator.computeRepeatedSize(2, 8, this.CustomerInfoList);
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // Emptied so that a second parse into the same object does not keep customers from the
            // first one.
            this.CustomerInfoList.clear();
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            i = ResponseProtoBuf.getNextFieldNumber(codedReader);
            // A field number of 0 or less stops the loop.
            while (i > 0) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
                i = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // Checked after the whole buffer is consumed, so field 1 may appear at any position.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (i != 3) {
            i2 = -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            KFGetCustomerInfoListResponse kFGetCustomerInfoListResponse = (KFGetCustomerInfoListResponse) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Each field-1 entry is decoded into a new BaseResponse that replaces the
                    // previous one, so the last entry is the one kept.
                    LinkedList readRepeatedBytes = codedReader2.readRepeatedBytes(fieldNumber);
                    int count = readRepeatedBytes.size();
                    for (i = 0; i < count; i++) {
                        byte[] itemData = (byte[]) readRepeatedBytes.get(i);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Reads this entry's inner fields until populateBuilderWithField reports
                        // false.
                        while (hasMore) {
                            hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        kFGetCustomerInfoListResponse.BaseResponse = baseResponse;
                    }
                    break;
                case 2:
                    LinkedList readRepeatedBytes2 = codedReader2.readRepeatedBytes(fieldNumber);
                    int count2 = readRepeatedBytes2.size();
                    for (i = 0; i < count2; i++) {
                        byte[] itemData = (byte[]) readRepeatedBytes2.get(i);
                        CustomerInfo customerInfo = new CustomerInfo();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = customerInfo.populateBuilderWithField(itemReader, customerInfo, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // Example: two field-2 entries give a list of two CustomerInfo objects, in
                        // their wire order.
                        kFGetCustomerInfoListResponse.CustomerInfoList.add(customerInfo);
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
