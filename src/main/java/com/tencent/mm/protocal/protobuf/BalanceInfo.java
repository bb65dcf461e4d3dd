/*
 * Holds a balance message of twenty-one numbered fields and converts it to and from the protobuf
 * wire format through one op method, whose first argument picks the action. Writing (mode 0) and
 * sizing (mode 1) walk the fields in the same order, from 1 to 21, with the same null checks, so
 * the size a caller gets back matches the bytes the writer emits. Parsing (mode 2) reads field
 * numbers from a byte array and passes each one to the inherited populateBuilderWithField. Mode 3
 * stores one decoded field, chosen by number, into the object given as args[1]. The nested menu
 * message is written with a length prefix taken from its own computeSize and is read back from
 * embedded bytes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Every String field stays null until it is set, and a null string is left out of both writing and
 * sizing; the long and int fields have no null state.
 */
public class BalanceInfo extends BaseProtoBuf {
    public String avail_balance;
    public String avail_fetch_wording;
    public String balance_bank_type;
    public String balance_bind_serial;
    public String balance_forbid_id;
    public String balance_forbid_word;
    public String balance_list_url;
    public String balance_logo_url;
    /**
     * Field 21. When it is null, nothing is written or counted for it, and when parsing meets
     * several embedded entries only the last one is kept.
     */
    public BalanceMenuInfo balance_menu_info;
    public String balance_show_wording;
    /**
     * Field 14. It is written and sized on every call, even when it is 0, unlike the string
     * fields.
     */
    public long balance_version;
    public String fetch_balance;
    public String forbid_title;
    public String forbid_url;
    public String frozen_balance;
    public String max_fetch_wording;
    public String mobile;
    public String support_micropay;
    /**
     * Field 15. Like balance_version, it is always written and sized, including the default 0.
     */
    public int time_out;
    public String total_balance;
    public String use_cft_balance;

    // Mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Mode 0: args[0] must be a CodedWriter. Each field is copied to a local and written under
        // its number only when non-null, in ascending field order.
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            String useCftBalance = this.use_cft_balance;
            if (useCftBalance != null) {
                codedWriter.writeString(1, useCftBalance);
            }
            String balanceBankType = this.balance_bank_type;
            if (balanceBankType != null) {
                codedWriter.writeString(2, balanceBankType);
            }
            String balanceBindSerial = this.balance_bind_serial;
            if (balanceBindSerial != null) {
                codedWriter.writeString(3, balanceBindSerial);
            }
            String balanceForbidWord = this.balance_forbid_word;
            if (balanceForbidWord != null) {
                codedWriter.writeString(4, balanceForbidWord);
            }
            String totalBalance = this.total_balance;
            if (totalBalance != null) {
                codedWriter.writeString(5, totalBalance);
            }
            String availBalance = this.avail_balance;
            if (availBalance != null) {
                codedWriter.writeString(6, availBalance);
            }
            String frozenBalance = this.frozen_balance;
            if (frozenBalance != null) {
                codedWriter.writeString(7, frozenBalance);
            }
            String fetchBalance = this.fetch_balance;
            if (fetchBalance != null) {
                codedWriter.writeString(8, fetchBalance);
            }
            String mobileValue = this.mobile;
            if (mobileValue != null) {
                codedWriter.writeString(9, mobileValue);
            }
            String supportMicropay = this.support_micropay;
            if (supportMicropay != null) {
                codedWriter.writeString(10, supportMicropay);
            }
            String balanceListUrl = this.balance_list_url;
            if (balanceListUrl != null) {
                codedWriter.writeString(11, balanceListUrl);
            }
            String availFetchWording = this.avail_fetch_wording;
            if (availFetchWording != null) {
                codedWriter.writeString(12, availFetchWording);
            }
            String maxFetchWording = this.max_fetch_wording;
            if (maxFetchWording != null) {
                codedWriter.writeString(13, maxFetchWording);
            }
            // These two primitives are passed to the writer unconditionally, so they are included
            // even on a freshly built object whose values are still 0.
            codedWriter.writeLong(14, this.balance_version);
            codedWriter.writeInt(15, this.time_out);
            String balanceLogoUrl = this.balance_logo_url;
            if (balanceLogoUrl != null) {
                codedWriter.writeString(16, balanceLogoUrl);
            }
            String forbidTitle = this.forbid_title;
            if (forbidTitle != null) {
                codedWriter.writeString(17, forbidTitle);
            }
            String forbidUrl = this.forbid_url;
            if (forbidUrl != null) {
                codedWriter.writeString(18, forbidUrl);
            }
            String balanceShowWording = this.balance_show_wording;
            if (balanceShowWording != null) {
                codedWriter.writeString(19, balanceShowWording);
            }
            String balanceForbidId = this.balance_forbid_id;
            if (balanceForbidId != null) {
                codedWriter.writeString(20, balanceForbidId);
            }
            BalanceMenuInfo menuInfo = this.balance_menu_info;
            if (menuInfo != null) {
                // The length prefix comes from computeSize of the nested message, and writeFields
                // must then emit exactly that many bytes, so the nested encoding and its size
                // computation have to stay in step.
                codedWriter.writeMessageSize(21, menuInfo.computeSize());
                this.balance_menu_info.writeFields(codedWriter);
            }
            return 0;
        } else if (opCode == 1) {
            // Mode 1 must add up the same fields under the same null checks as mode 0, or the
            // returned size will not match the written bytes. Example: with only mobile set, the
            // result is computeStringSize(9, mobile) plus the sizes of fields 14 and 15, which are
            // counted even at 0.
            String useCftBalance = this.use_cft_balance;
            int size = useCftBalance != null ? ProtoSizeCalculator.computeStringSize(1, useCftBalance) + 0 : 0;
            String balanceBankType = this.balance_bank_type;
            if (balanceBankType != null) {
                size += ProtoSizeCalculator.computeStringSize(2, balanceBankType);
            }
            String balanceBindSerial = this.balance_bind_serial;
            if (balanceBindSerial != null) {
                size += ProtoSizeCalculator.computeStringSize(3, balanceBindSerial);
            }
            String balanceForbidWord = this.balance_forbid_word;
            if (balanceForbidWord != null) {
                size += ProtoSizeCalculator.computeStringSize(4, balanceForbidWord);
            }
            String totalBalance = this.total_balance;
            if (totalBalance != null) {
                size += ProtoSizeCalculator.computeStringSize(5, totalBalance);
            }
            String availBalance = this.avail_balance;
            if (availBalance != null) {
                size += ProtoSizeCalculator.computeStringSize(6, availBalance);
            }
            String frozenBalance = this.frozen_balance;
            if (frozenBalance != null) {
                size += ProtoSizeCalculator.computeStringSize(7, frozenBalance);
            }
            String fetchBalance = this.fetch_balance;
            if (fetchBalance != null) {
                size += ProtoSizeCalculator.computeStringSize(8, fetchBalance);
            }
            String mobileValue = this.mobile;
            if (mobileValue != null) {
                size += ProtoSizeCalculator.computeStringSize(9, mobileValue);
            }
            String supportMicropay = this.support_micropay;
            if (supportMicropay != null) {
                size += ProtoSizeCalculator.computeStringSize(10, supportMicropay);
            }
            String balanceListUrl = this.balance_list_url;
            if (balanceListUrl != null) {
                size += ProtoSizeCalculator.computeStringSize(11, balanceListUrl);
            }
            String availFetchWording = this.avail_fetch_wording;
            if (availFetchWording != null) {
                size += ProtoSizeCalculator.computeStringSize(12, availFetchWording);
            }
            String maxFetchWording = this.max_fetch_wording;
            if (maxFetchWording != null) {
                size += ProtoSizeCalculator.computeStringSize(13, maxFetchWording);
            }
            // Fields 14 and 15 are added without a null check, matching the unconditional writes
            // in mode 0.
            int totalSize = size + ProtoSizeCalculator.computeLongSize(14, this.balance_version) + ProtoSizeCalculator.computeIntSize(15, this.time_out);
            String balanceLogoUrl = this.balance_logo_url;
            if (balanceLogoUrl != null) {
                totalSize += ProtoSizeCalculator.computeStringSize(16, balanceLogoUrl);
            }
            String forbidTitle = this.forbid_title;
            if (forbidTitle != null) {
                totalSize += ProtoSizeCalculator.computeStringSize(17, forbidTitle);
            }
            String forbidUrl = this.forbid_url;
            if (forbidUrl != null) {
                totalSize += ProtoSizeCalculator.computeStringSize(18, forbidUrl);
            }
            String balanceShowWording = this.balance_show_wording;
            if (balanceShowWording != null) {
                totalSize += ProtoSizeCalculator.computeStringSize(19, balanceShowWording);
            }
            String balanceForbidId = this.balance_forbid_id;
            if (balanceForbidId != null) {
                totalSize += ProtoSizeCalculator.computeStringSize(20, balanceForbidId);
            }
            BalanceMenuInfo menuInfo = this.balance_menu_info;
            // The nested message is counted through computeMessageSize, using the same computeSize
            // value that mode 0 passes as the length prefix.
            return menuInfo != null ? totalSize + ProtoSizeCalculator.computeMessageSize(21, menuInfo.computeSize()) : totalSize;
        } else if (opCode == 2) {
            // Mode 2: args[0] is the raw byte array. Nothing is reset first, so fields absent from
            // the data keep whatever values this object already held.
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            // Reading stops at the first non-positive field number from getNextFieldNumber. A
            // field that populateBuilderWithField does not accept is skipped, so the fields after
            // it are still read.
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
                nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode == 3) {
            // Mode 3: args[0] is the reader and args[1] is the object to fill, cast to
            // BalanceInfo, so any other type throws ClassCastException. args[2] is the field
            // number as an Integer, and that number is also passed to each read call.
            CodedReader fieldReader = (CodedReader) args[0];
            BalanceInfo balanceInfo = (BalanceInfo) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Each known number from 1 to 21 stores its value and returns 0.
            switch (intValue) {
                case 1:
                    balanceInfo.use_cft_balance = fieldReader.readString(intValue);
                    return 0;
                case 2:
                    balanceInfo.balance_bank_type = fieldReader.readString(intValue);
                    return 0;
                case 3:
                    balanceInfo.balance_bind_serial = fieldReader.readString(intValue);
                    return 0;
                case 4:
                    balanceInfo.balance_forbid_word = fieldReader.readString(intValue);
                    return 0;
                case 5:
                    balanceInfo.total_balance = fieldReader.readString(intValue);
                    return 0;
                case 6:
                    balanceInfo.avail_balance = fieldReader.readString(intValue);
                    return 0;
                case 7:
                    balanceInfo.frozen_balance = fieldReader.readString(intValue);
                    return 0;
                case 8:
                    balanceInfo.fetch_balance = fieldReader.readString(intValue);
                    return 0;
                case 9:
                    balanceInfo.mobile = fieldReader.readString(intValue);
                    return 0;
                case 10:
                    balanceInfo.support_micropay = fieldReader.readString(intValue);
                    return 0;
                case 11:
                    balanceInfo.balance_list_url = fieldReader.readString(intValue);
                    return 0;
                case 12:
                    balanceInfo.avail_fetch_wording = fieldReader.readString(intValue);
                    return 0;
                case 13:
                    balanceInfo.max_fetch_wording = fieldReader.readString(intValue);
                    return 0;
                case 14:
                    // Field 14 is read as a long and field 15 as an int, matching their write
                    // calls in mode 0.
                    balanceInfo.balance_version = fieldReader.readLong(intValue);
                    return 0;
                case 15:
                    balanceInfo.time_out = fieldReader.readInt(intValue);
                    return 0;
                case 16:
                    balanceInfo.balance_logo_url = fieldReader.readString(intValue);
                    return 0;
                case 17:
                    balanceInfo.forbid_title = fieldReader.readString(intValue);
                    return 0;
                case 18:
                    balanceInfo.forbid_url = fieldReader.readString(intValue);
                    return 0;
                case 19:
                    balanceInfo.balance_show_wording = fieldReader.readString(intValue);
                    return 0;
                case 20:
                    balanceInfo.balance_forbid_id = fieldReader.readString(intValue);
                    return 0;
                case 21:
                    // readMessages yields a list of byte arrays, each the body of one embedded
                    // message, and each body is decoded into a new BalanceMenuInfo.
                    LinkedList list = fieldReader.readMessages(intValue);
                    int count = list.size();
                    for (int i2 = 0; i2 < count; i2++) {
                        byte[] itemData = (byte[]) list.get(i2);
                        BalanceMenuInfo parsedMenuInfo = new BalanceMenuInfo();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Decoding continues while populateBuilderWithField returns true, and each
                        // time the next field number is passed straight in. Unlike the top-level
                        // loop, no skipUnknownField call is made here.
                        while (hasMore) {
                            hasMore = parsedMenuInfo.populateBuilderWithField(itemReader, parsedMenuInfo, BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // This assignment runs once per entry, so with two entries the second
                        // replaces the first and only the last one remains.
                        balanceInfo.balance_menu_info = parsedMenuInfo;
                    }
                    return 0;
                default:
                    // Unknown field numbers return -1 and leave the object unchanged.
                    return -1;
            }
        } else {
            // Op codes other than 0 to 3 return -1 without touching any argument.
            return -1;
        }
    }
}
