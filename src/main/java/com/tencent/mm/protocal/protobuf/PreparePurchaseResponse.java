/*
 * Serializes, sizes and parses the reply to a purchase-preparation request: a mandatory
 * BaseResponse plus four optional strings. Writing throws before emitting anything when
 * BaseResponse is null. Parsing throws after the loop if no field 1 was seen. The write and size
 * branches share field order and null tests, and operation 3 maps field numbers 1 to 5 onto the
 * fields.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PreparePurchaseResponse extends ResponseProtoBuf {
    public String BillNo;
    public String Partner4TenPay;
    public String Sign4TenPay;
    public String TradeToken4TenPay;

    // operation 0 writes the fields, 1 computes the serialized size, 2 parses bytes, 3 reads one field into args[1]
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int i2, i3;

        if (operation == 0) {
            CodedWriter writer = (CodedWriter) args[0];

            // Because the exception is thrown here, the non-null test that follows always passes.
            if (BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            if (BaseResponse != null) {
                writer.writeMessageHeader(1, BaseResponse.computeSize());
                BaseResponse.writeFields(writer);
            }
            // Each string field is written only when non-null. An empty string is still written,
            // since only null is tested.
            if (BillNo != null) {
                writer.writeString(2, BillNo);
            }
            if (TradeToken4TenPay != null) {
                writer.writeString(3, TradeToken4TenPay);
            }
            if (Partner4TenPay != null) {
                writer.writeString(4, Partner4TenPay);
            }
            if (Sign4TenPay != null) {
                writer.writeString(5, Sign4TenPay);
            }
            return 0;
        } else if (operation == 1) {

            // Each term here matches one write in operation 0 under the same condition. Adding a
            // field means changing both branches.
            i2 = 0;
            if (BaseResponse != null)
                i2 += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            if (BillNo != null)
                i2 += ProtoSizeCalculator.computeStringSize(2, BillNo);

            if (TradeToken4TenPay != null)
                i2 += ProtoSizeCalculator.computeStringSize(3, TradeToken4TenPay);
            if (Partner4TenPay != null)
                i2 += ProtoSizeCalculator.computeStringSize(4, Partner4TenPay);
            if (Sign4TenPay != null)
                i2 += ProtoSizeCalculator.computeStringSize(5, Sign4TenPay);
            return i2;
        } else if (operation == 2) {

            byte[] tmpData = (byte[]) args[0];
            CodedReader tmpCtr = new CodedReader(tmpData, unknownTagHandler);
            i2 = getNextFieldNumber(tmpCtr);

            for (; i2 > 0; i2 = getNextFieldNumber(tmpCtr)) {
                if (!super.populateBuilderWithField(tmpCtr, this, i2))
                    tmpCtr.skipUnknownField();
            }
            // The required check runs only after every field has been read, so field 1 may appear
            // at any position in the input.
            if (BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");

            return 0;
        } else if (operation == 3) {

            CodedReader tmpCtr = (CodedReader) args[0];
            PreparePurchaseResponse tmpObj = (PreparePurchaseResponse) args[1];
            i2 = ((Integer) args[2]).intValue();
            i3 = 0;
            switch (i2) {

                case 1:
                    // Each occurrence of field 1 is parsed into a fresh BaseResponse, and the last
                    // one replaces the others.
                    LinkedList messageList = tmpCtr.readMessages(i2);
                    i3 = messageList.size();

                    for (i2 = 0; i2 < i3; i2++) {
                        byte[] tmpData = (byte[]) messageList.get(i2);
                        BaseResponse item = new BaseResponse();
                        CodedReader itemReader = new CodedReader(tmpData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = item.populateBuilderWithField(itemReader, item, getNextFieldNumber(itemReader));
                        }
                        tmpObj.BaseResponse = item;
                    }
                    return 0;
                case 2: {
                    tmpObj.BillNo = tmpCtr.readString(i2);
                    return 0;
                }
                case 3: {
                    tmpObj.TradeToken4TenPay = tmpCtr.readString(i2);
                    return 0;
                }
                case 4: {
                    tmpObj.Partner4TenPay = tmpCtr.readString(i2);
                    return 0;
                }
                case 5:
                    tmpObj.Sign4TenPay = tmpCtr.readString(i2);
                    return 0;
                // Returning -1 marks the field number as unknown, so the parsing loop skips it.
                default:
                    return -1;
            }

        } else return -1;
    }
}
