/*
 * Serializes, sizes and parses the reply to a fund-redeem request through one op method keyed by
 * an operation code. BaseResponse is mandatory: both writing and full parsing throw
 * UninitializedMessageException when it is absent. The write and size branches follow the same
 * field order and null checks. Parsing loops over field numbers and lets operation 3 fill one
 * field at a time on the target object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PreRedeemFundRes extends ResponseProtoBuf {
    public int ret_code;
    public String ret_msg;
    public String redeem_listid;

    // operation 0 writes the fields, 1 computes the serialized size, 2 parses bytes, 3 reads one field into args[1]
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int i2, i3;

        if (operation == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The exception is thrown before any byte is written, so the null check just below
            // always passes.
            if (BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            if (BaseResponse != null) {
                writer.writeMessageHeader(1, BaseResponse.computeSize());
                BaseResponse.writeFields(writer);
            }
            // ret_code is always written, even when zero. The two strings are written only when
            // non-null.
            writer.writeInt(2, ret_code);
            if (ret_msg != null) {
                writer.writeString(3, ret_msg);
            }
            if (redeem_listid != null) {
                writer.writeString(4, redeem_listid);
            }
            return 0;
        } else if (operation == 1) {

            // This mirrors operation 0 field by field, and the two must change together to keep
            // sizes and written bytes in agreement.
            i2 = 0;
            if (BaseResponse != null)
                i2 += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            i2 += ProtoSizeCalculator.computeIntSize(2, ret_code);

            if (ret_msg != null)
                i2 += ProtoSizeCalculator.computeStringSize(3, ret_msg);
            if (redeem_listid != null)
                i2 += ProtoSizeCalculator.computeStringSize(4, redeem_listid);
            return i2;

        } else if (operation == 2) {

            byte[] tmpData = (byte[]) args[0];
            CodedReader tmpCtr = new CodedReader(tmpData, unknownTagHandler);
            i2 = getNextFieldNumber(tmpCtr);

            for (; i2 > 0; i2 = getNextFieldNumber(tmpCtr)) {
                if (!super.populateBuilderWithField(tmpCtr, this, i2))
                    tmpCtr.skipUnknownField();
            }
            // Field 1 may arrive anywhere in the input. This check fails only if no occurrence of
            // it set BaseResponse.
            if (BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");

            return 0;

        } else if (operation == 3) {

            CodedReader tmpCtr = (CodedReader) args[0];
            PreRedeemFundRes tmpObj = (PreRedeemFundRes) args[1];
            i2 = ((Integer) args[2]).intValue();
            i3 = 0;
            switch (i2) {

                case 1:
                    // Every occurrence of field 1 is parsed, but each one overwrites the previous,
                    // leaving the last in BaseResponse.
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
                    tmpObj.ret_code = tmpCtr.readInt(i2);
                    return 0;
                }
                case 3: {
                    tmpObj.ret_msg = tmpCtr.readString(i2);
                    return 0;
                }
                case 4:
                    tmpObj.redeem_listid = tmpCtr.readString(i2);
                    return 0;
                // Returning -1 marks the field number as unknown, so the parsing loop skips it.
                default:
                    return -1;
            }

        } else return -1;
    }
}
