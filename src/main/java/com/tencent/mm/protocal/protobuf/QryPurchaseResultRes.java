/*
 * Carries a purchase-result reply: a required inherited BaseResponse plus a return code, message,
 * purchase state, upgrade wording and profit date, converted to and from protobuf wire form by op.
 * Mode 0 writes fields 1 to 6 in order, and mode 1 sums the same fields under the same null
 * checks. Mode 2 passes every tag of a byte array to populateBuilderWithField and then checks that
 * BaseResponse was set. Mode 3 stores one field on the given target.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QryPurchaseResultRes extends ResponseProtoBuf {

    public int ret_code;

    public String ret_msg;

    public int purchase_state;

    public String upgrade_wording;

    public String profit_date;

    // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int i, Object... args) throws IOException {
        CodedWriter codedWriter;
        int intValue;
        if (i == 0) {
            codedWriter = (CodedWriter) args[0];
            // BaseResponse is required: when it is null, mode 0 throws
            // UninitializedMessageException before any byte of this message is written.
            if (this.BaseResponse != null) {
                // The header carries the nested message's computeSize() length, and its fields
                // follow directly.
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            } else {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            // Fields 2 and 4 are written unconditionally, whereas the strings in fields 3, 5 and 6
            // are written only when non-null.
            codedWriter.writeInt(2, this.ret_code);
            if (this.ret_msg != null) {
                codedWriter.writeString(3, this.ret_msg);
            }
            codedWriter.writeInt(4, this.purchase_state);
            if (this.upgrade_wording != null) {
                codedWriter.writeString(5, this.upgrade_wording);
            }
            if (this.profit_date != null) {
                codedWriter.writeString(6, this.profit_date);
            }
            return 0;
        } else if (i == 1) {
            if (this.BaseResponse != null) {
                // Mode 1 does not enforce the required field: with BaseResponse null it counts 0
                // for field 1 instead of throwing, unlike modes 0 and 2.
                intValue = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            } else {
                intValue = 0;
            }
            // Each term mirrors a write in mode 0 under the same condition, so the total matches
            // the bytes mode 0 produces for the same state.
            intValue += ProtoSizeCalculator.computeIntSize(2, this.ret_code);
            if (this.ret_msg != null) {
                intValue += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
            }
            intValue += ProtoSizeCalculator.computeIntSize(4, this.purchase_state);
            if (this.upgrade_wording != null) {
                intValue += ProtoSizeCalculator.computeStringSize(5, this.upgrade_wording);
            }
            if (this.profit_date != null) {
                intValue += ProtoSizeCalculator.computeStringSize(6, this.profit_date);
            }
            return intValue;
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // No field is reset before parsing, so values already on this object survive when the
            // stream omits them.
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            for (intValue = ResponseProtoBuf.getNextFieldNumber(codedReader); intValue > 0; intValue = ResponseProtoBuf
                    .getNextFieldNumber(codedReader)) {
                // Rejected tags are skipped so that the loop resumes at the next tag.
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    codedReader.skipField();
                }
            }
            // The required-field check runs only after all tags are consumed. Because nothing is
            // cleared first, a BaseResponse set before parsing also satisfies it, while a message
            // that never carried field 1 on a fresh object throws.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (i == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            QryPurchaseResultRes qryPurchaseResultRes = (QryPurchaseResultRes) args[1];
            intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each byte array in the field-1 list becomes a new BaseResponse assigned to
                    // the target, so the last occurrence wins and an empty list leaves the field
                    // as it was.
                    LinkedList items = codedReader.readMessages(intValue);
                    int size = items.size();
                    for (i = 0; i < size; i++) {
                        byte[] itemData = (byte[]) items.get(i);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        // The nested reader is drained until populateBuilderWithField returns
                        // false.
                        while (hasMore) {
                            hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse,
                                    ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        qryPurchaseResultRes.BaseResponse = baseResponse;
                    }
                    break;
                case 2:
                    qryPurchaseResultRes.ret_code = codedReader.readInt(intValue);
                    break;
                case 3:
                    qryPurchaseResultRes.ret_msg = codedReader.readString(intValue);
                    break;
                case 4:
                    qryPurchaseResultRes.purchase_state = codedReader.readInt(intValue);
                    break;
                case 5:
                    qryPurchaseResultRes.upgrade_wording = codedReader.readString(intValue);
                    break;
                case 6:
                    qryPurchaseResultRes.profit_date = codedReader.readString(intValue);
                    // Returning directly is equivalent to the break in the earlier cases.
                    return 0;
                default:
                    // Unrecognised field numbers return -1 without changing the target.
                    return -1;
            }
            return 0;
        } else {
            // Modes other than 0 to 3 return -1.
            return -1;
        }
    }
}
