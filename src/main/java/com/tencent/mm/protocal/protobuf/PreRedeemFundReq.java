/*
 * Serializes, sizes and parses a fund-redeem request message through a single op method that
 * switches on an operation code. Operations 0 and 1 walk the fields in the same order with the
 * same null tests, so the size that operation 1 reports matches the bytes that operation 0 emits.
 * Operation 2 reads the next field number and hands each field to populateBuilderWithField, which
 * dispatches to operation 3 to store one field on the target object. The fields are the only
 * state, and parsing overwrites them in place.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PreRedeemFundReq extends RequestProtoBuf {
    /**
     * Nested message for field 4. It is written only when non-null, and parsing replaces it with a
     * freshly built object.
     */
    public BankCardInfo bank_card_info;
    public int account_type;
    public int redeem_fee;
    public int redeem_dest;
    public int redeem_type;

    // operation 0 writes the fields, 1 computes the serialized size, 2 parses bytes, 3 reads one field into args[1]
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // tmpMask holds a field number, and in operation 3 it is reused as a loop index. tmpPos
        // holds either a running byte total or a list length.
        int tmpMask, tmpPos;

        if (operation == 0) {

            CodedWriter writer = (CodedWriter) args[0];
            // BaseRequest is optional here. When it is null, field 1 is left out entirely, and the
            // size branch skips it with the same test.
            if (BaseRequest != null) {
                writer.writeMessageHeader(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            // Plain ints are written every time, zero included, so fields 2, 3, 5 and 6 always
            // appear in the output.
            writer.writeInt(2, redeem_fee);
            writer.writeInt(3, redeem_dest);
            if (bank_card_info != null) {
                writer.writeMessageHeader(4, bank_card_info.computeSize());
                bank_card_info.writeFields(writer);
            }
            writer.writeInt(5, account_type);

            writer.writeInt(6, redeem_type);

        } else if (operation == 1) {

            // This must add up exactly what operation 0 writes, using the same null tests.
            // Otherwise a length prefix built from computeSize would disagree with the bytes that
            // follow it.
            tmpPos = 0;
            if (BaseRequest != null)
                tmpPos += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());

            tmpPos += ProtoSizeCalculator.computeIntSize(2, redeem_fee);


            tmpPos += ProtoSizeCalculator.computeIntSize(3, redeem_dest);
            if (bank_card_info != null)
                tmpPos += ProtoSizeCalculator.computeMessageSize(4, bank_card_info.computeSize());

            tmpPos += ProtoSizeCalculator.computeIntSize(5, account_type);

            tmpPos += ProtoSizeCalculator.computeIntSize(6, redeem_type);

            return tmpPos;

        } else if (operation == 2) {

            byte[] tmpData = (byte[]) args[0];
            CodedReader tmpCtr = new CodedReader(tmpData, unknownTagHandler);
            // A field number of zero or less ends the loop. Any field that
            // populateBuilderWithField rejects is skipped so the rest can still be read.
            tmpMask = getNextFieldNumber(tmpCtr);

            for (; tmpMask > 0; tmpMask = getNextFieldNumber(tmpCtr)) {
                if (!super.populateBuilderWithField(tmpCtr, this, tmpMask))
                    tmpCtr.skipUnknownField();
            }

            return 0;

        } else if (operation == 3) {

            CodedReader tmpCtr = (CodedReader) args[0];
            PreRedeemFundReq tmpObj = (PreRedeemFundReq) args[1];
            tmpMask = ((Integer) args[2]).intValue();
            tmpPos = 0;

            switch (tmpMask) {

                case 1: {
                    // readMessages returns each occurrence of field 1 as raw bytes. Each one is
                    // parsed into a new BaseRequest and assigned in turn, so if the field repeats,
                    // the last occurrence wins.
                    LinkedList messageList = tmpCtr.readMessages(tmpMask);
                    tmpPos = messageList.size();

                    for (tmpMask = 0; tmpMask < tmpPos; tmpMask++) {
                        byte[] tmpData = (byte[]) messageList.get(tmpMask);
                        BaseRequest item = new BaseRequest();
                        CodedReader itemReader = new CodedReader(tmpData, unknownTagHandler);
                        boolean hasMore = true;
                        // Reads nested fields until populateBuilderWithField returns false.
                        while (hasMore) {
                            hasMore = item.populateBuilderWithField(itemReader, item, getNextFieldNumber(itemReader));
                        }
                        tmpObj.BaseRequest = item;
                    }

                    return 0;
                }
                case 2: {
                    tmpObj.redeem_fee = tmpCtr.readInt(tmpMask);
                    return 0;
                }
                case 3: {
                    tmpObj.redeem_dest = tmpCtr.readInt(tmpMask);
                    return 0;
                }
                case 4: {
                    LinkedList messageList = tmpCtr.readMessages(tmpMask);
                    tmpPos = messageList.size();

                    for (tmpMask = 0; tmpMask < tmpPos; tmpMask++) {
                        byte[] tmpData = (byte[]) messageList.get(tmpMask);
                        BankCardInfo item = new BankCardInfo();
                        CodedReader itemReader = new CodedReader(tmpData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = item.populateBuilderWithField(itemReader, item, getNextFieldNumber(itemReader));
                        }
                        // As with field 1, a repeated field 4 leaves only its last occurrence in
                        // bank_card_info.
                        tmpObj.bank_card_info = item;
                    }

                    return 0;
                }
                case 5: {
                    tmpObj.account_type = tmpCtr.readInt(tmpMask);
                    return 0;
                }
                case 6: {
                    tmpObj.redeem_type = tmpCtr.readInt(tmpMask);
                    return 0;
                }
            }
            // Returning -1 marks the field number as one outside 1 to 6, so the parsing loop skips
            // it.
            return -1;
        } else return -1;

        return 0;
    }
}
