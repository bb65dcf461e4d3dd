/*
 * Encodes and decodes the four optional string fields of a card record, numbered 1 to 4, through
 * an op method that switches on its mode. Null fields are skipped when writing and sizing, parsing
 * walks the field numbers in a byte array, and mode 3 stores one field by number.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Each field is a String that stays null until set, and a null field is neither written nor
 * counted.
 */
public class BankCardInfo extends BaseProtoBuf {
    public String bank_name;
    public String bank_type;
    public String bind_serialno;
    public String card_tail;

    // Mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            // Fields go out in ascending number order, each only when non-null, and the size
            // branch must keep the same checks so that its result matches.
            CodedWriter codedWriter = (CodedWriter) args[0];
            String bindSerialno = this.bind_serialno;
            if (bindSerialno != null) {
                codedWriter.writeString(1, bindSerialno);
            }
            String bankType = this.bank_type;
            if (bankType != null) {
                codedWriter.writeString(2, bankType);
            }
            String bankName = this.bank_name;
            if (bankName != null) {
                codedWriter.writeString(3, bankName);
            }
            String cardTail = this.card_tail;
            if (cardTail != null) {
                codedWriter.writeString(4, cardTail);
            }
            return 0;
        } else if (opCode == 1) {
            String bindSerialno = this.bind_serialno;
            // Example: with bind_serialno and card_tail set, the size is computeStringSize(1,
            // bind_serialno) plus computeStringSize(4, card_tail); with no field set it is 0.
            int size = bindSerialno != null ? ProtoSizeCalculator.computeStringSize(1, bindSerialno) + 0 : 0;
            String bankType = this.bank_type;
            if (bankType != null) {
                size += ProtoSizeCalculator.computeStringSize(2, bankType);
            }
            String bankName = this.bank_name;
            if (bankName != null) {
                size += ProtoSizeCalculator.computeStringSize(3, bankName);
            }
            String cardTail = this.card_tail;
            return cardTail != null ? size + ProtoSizeCalculator.computeStringSize(4, cardTail) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            // Existing field values are not reset, so a field absent from the data keeps its old
            // value.
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            // Stops at the first non-positive field number and skips any field that
            // populateBuilderWithField does not take.
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
                nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader fieldReader = (CodedReader) args[0];
            // args[1] is cast to BankCardInfo, and args[2] is unboxed to the field number that
            // readString also receives.
            BankCardInfo bankCardInfo = (BankCardInfo) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Field numbers 1 to 4 match the write order; any other number returns -1 and leaves
            // the object unchanged.
            switch (intValue) {
                case 1:
                    bankCardInfo.bind_serialno = fieldReader.readString(intValue);
                    return 0;
                case 2:
                    bankCardInfo.bank_type = fieldReader.readString(intValue);
                    return 0;
                case 3:
                    bankCardInfo.bank_name = fieldReader.readString(intValue);
                    return 0;
                case 4:
                    bankCardInfo.card_tail = fieldReader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
