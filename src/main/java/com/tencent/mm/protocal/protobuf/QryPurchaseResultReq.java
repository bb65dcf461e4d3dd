/*
 * Carries a purchase-result query: an inherited BaseRequest header, a trade number, a transaction
 * id, a fee and an account type, converted to and from protobuf wire form by op. Mode 0 writes
 * fields 1 to 5 in order, and mode 1 adds up their encoded sizes under the same null checks, so
 * the two modes agree on which fields appear. Mode 2 feeds every tag in a byte array to
 * populateBuilderWithField. Mode 3 assigns one field on the object it is given.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QryPurchaseResultReq extends RequestProtoBuf {

    public String trade_no;

    public String transaction_id;

    public int purchase_fee;

    public int account_type;

    // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int i, Object... args) throws IOException {
        // Declared here but used only in mode 0.
        CodedWriter codedWriter;
        int intValue;
        if (i == 0) {
            codedWriter = (CodedWriter) args[0];
            // BaseRequest is optional here: when it is null, field 1 is omitted and no error is
            // raised.
            if (this.BaseRequest != null) {
                // The nested message is written as a header carrying its computeSize() length,
                // followed by its own fields, so its size is computed before anything is written.
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            // Null strings are left out entirely, while writeInt is called unconditionally for
            // fields 4 and 5.
            if (this.trade_no != null) {
                codedWriter.writeString(2, this.trade_no);
            }
            if (this.transaction_id != null) {
                codedWriter.writeString(3, this.transaction_id);
            }
            codedWriter.writeInt(4, this.purchase_fee);
            codedWriter.writeInt(5, this.account_type);
            return 0;
        } else if (i == 1) {
            if (this.BaseRequest != null) {
                // Uses the same BaseRequest.computeSize() value that mode 0 puts in the header.
                intValue = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            } else {
                intValue = 0;
            }
            if (this.trade_no != null) {
                intValue += ProtoSizeCalculator.computeStringSize(2, this.trade_no);
            }
            if (this.transaction_id != null) {
                intValue += ProtoSizeCalculator.computeStringSize(3, this.transaction_id);
            }
            return (intValue + ProtoSizeCalculator.computeIntSize(4, this.purchase_fee)) + ProtoSizeCalculator.computeIntSize(5, this.account_type);
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // Unlike the list-holding messages, nothing is reset before parsing, so fields absent
            // from the stream keep whatever value this object already held.
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            for (intValue = RequestProtoBuf.getNextFieldNumber(codedReader); intValue > 0; intValue = RequestProtoBuf
                    .getNextFieldNumber(codedReader)) {
                // Tags that populateBuilderWithField does not accept are skipped so that reading
                // continues at the next one.
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (i == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            QryPurchaseResultReq qryPurchaseResultReq = (QryPurchaseResultReq) args[1];
            intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Field 1 comes back as a list of raw byte arrays. Each one is decoded into a
                    // fresh BaseRequest and assigned, so with two occurrences the second replaces
                    // the first, and an empty list leaves BaseRequest unchanged.
                    LinkedList items = codedReader.readMessages(intValue);
                    int size = items.size();
                    for (i = 0; i < size; i++) {
                        byte[] itemData = (byte[]) items.get(i);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Stops once populateBuilderWithField returns false for the nested reader.
                        while (hasMore) {
                            hasMore = baseRequest.populateBuilderWithField(itemReader, baseRequest,
                                    RequestProtoBuf.getNextFieldNumber(itemReader));
                        }
                        qryPurchaseResultReq.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    qryPurchaseResultReq.trade_no = codedReader.readString(intValue);
                    break;
                case 3:
                    qryPurchaseResultReq.transaction_id = codedReader.readString(intValue);
                    break;
                case 4:
                    qryPurchaseResultReq.purchase_fee = codedReader.readInt(intValue);
                    break;
                case 5:
                    qryPurchaseResultReq.account_type = codedReader.readInt(intValue);
                    // Returning here has the same effect as the break used by the other cases.
                    return 0;
                default:
                    // Field numbers outside 1 to 5 return -1 and leave the target untouched.
                    return -1;
            }
            return 0;
        } else {
            // Modes other than 0 to 3 return -1.
            return -1;
        }
    }
}
