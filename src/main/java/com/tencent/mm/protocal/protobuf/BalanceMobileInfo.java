/*
 * Encodes and decodes a record of eight optional string fields numbered 1 to 8. Writing and sizing
 * walk the fields in the same order with the same null checks, so the size matches the written
 * bytes. Parsing loops over the field numbers in a byte array, and mode 3 stores one string field,
 * chosen by number, into the given object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Every field is a String that stays null until set, and a null field is neither written nor
 * counted.
 */
public class BalanceMobileInfo extends BaseProtoBuf {
    public String bank_name;
    public String bank_type;
    public String bankacc_type;
    public String bankacc_type_name;
    public String bind_serial;
    public String bind_tail;
    public String mobile_flag;
    public String mobile_no;

    // Mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            // args[0] must be a CodedWriter. Fields go out in ascending number order, each only
            // when it is non-null.
            CodedWriter codedWriter = (CodedWriter) args[0];
            String mobileFlag = this.mobile_flag;
            if (mobileFlag != null) {
                codedWriter.writeString(1, mobileFlag);
            }
            String mobileNo = this.mobile_no;
            if (mobileNo != null) {
                codedWriter.writeString(2, mobileNo);
            }
            String bankType = this.bank_type;
            if (bankType != null) {
                codedWriter.writeString(3, bankType);
            }
            String bindSerial = this.bind_serial;
            if (bindSerial != null) {
                codedWriter.writeString(4, bindSerial);
            }
            String bankName = this.bank_name;
            if (bankName != null) {
                codedWriter.writeString(5, bankName);
            }
            String bankaccType = this.bankacc_type;
            if (bankaccType != null) {
                codedWriter.writeString(6, bankaccType);
            }
            String bindTail = this.bind_tail;
            if (bindTail != null) {
                codedWriter.writeString(7, bindTail);
            }
            String bankaccTypeName = this.bankacc_type_name;
            if (bankaccTypeName != null) {
                codedWriter.writeString(8, bankaccTypeName);
            }
            return 0;
        } else if (opCode == 1) {
            String mobileFlag = this.mobile_flag;
            // The first field seeds the sum, or 0 when it is null, and the rest are added.
            // Example: with only mobile_no and bind_tail set, the result is computeStringSize(2,
            // mobile_no) plus computeStringSize(7, bind_tail); with every field null it is 0.
            int size = mobileFlag != null ? ProtoSizeCalculator.computeStringSize(1, mobileFlag) + 0 : 0;
            String mobileNo = this.mobile_no;
            if (mobileNo != null) {
                size += ProtoSizeCalculator.computeStringSize(2, mobileNo);
            }
            String bankType = this.bank_type;
            if (bankType != null) {
                size += ProtoSizeCalculator.computeStringSize(3, bankType);
            }
            String bindSerial = this.bind_serial;
            if (bindSerial != null) {
                size += ProtoSizeCalculator.computeStringSize(4, bindSerial);
            }
            String bankName = this.bank_name;
            if (bankName != null) {
                size += ProtoSizeCalculator.computeStringSize(5, bankName);
            }
            String bankaccType = this.bankacc_type;
            if (bankaccType != null) {
                size += ProtoSizeCalculator.computeStringSize(6, bankaccType);
            }
            String bindTail = this.bind_tail;
            if (bindTail != null) {
                size += ProtoSizeCalculator.computeStringSize(7, bindTail);
            }
            String bankaccTypeName = this.bankacc_type_name;
            // Field 8 is added in the return expression itself, under the same null check as its
            // write.
            return bankaccTypeName != null ? size + ProtoSizeCalculator.computeStringSize(8, bankaccTypeName) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            // Nothing is cleared before reading, so fields absent from the data keep their old
            // values.
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            // Reading ends at the first non-positive field number. Unaccepted fields are skipped
            // so that the rest still parse.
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
            // args[0] is the reader, args[1] is cast to BalanceMobileInfo, and args[2] is unboxed
            // to the field number, which is also passed to readString.
            CodedReader fieldReader = (CodedReader) args[0];
            BalanceMobileInfo balanceMobileInfo = (BalanceMobileInfo) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Numbers 1 to 8 map one-to-one onto the fields in the same order as the write; any
            // other number returns -1 and changes nothing.
            switch (intValue) {
                case 1:
                    balanceMobileInfo.mobile_flag = fieldReader.readString(intValue);
                    return 0;
                case 2:
                    balanceMobileInfo.mobile_no = fieldReader.readString(intValue);
                    return 0;
                case 3:
                    balanceMobileInfo.bank_type = fieldReader.readString(intValue);
                    return 0;
                case 4:
                    balanceMobileInfo.bind_serial = fieldReader.readString(intValue);
                    return 0;
                case 5:
                    balanceMobileInfo.bank_name = fieldReader.readString(intValue);
                    return 0;
                case 6:
                    balanceMobileInfo.bankacc_type = fieldReader.readString(intValue);
                    return 0;
                case 7:
                    balanceMobileInfo.bind_tail = fieldReader.readString(intValue);
                    return 0;
                case 8:
                    balanceMobileInfo.bankacc_type_name = fieldReader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
