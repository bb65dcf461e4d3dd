/*
 * Encodes and decodes a message that pairs an optional string (field 1) with a repeated list of
 * RedeemTypeList entries (field 2). Mode 2 clears the list before reading, and mode 3 appends each
 * decoded entry to it.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BankRedeemTypeInfo extends BaseProtoBuf {
    public String bind_serialno;
    /**
     * Never null and empty at the start, so writing and sizing can pass it straight on.
     */
    public LinkedList<RedeemTypeList> redeem_type_list = new LinkedList<>();

    // Mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Only the sizing branch uses this, and it stays 0 when bind_serialno is null.
        int size = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            String bindSerialno = this.bind_serialno;
            if (bindSerialno != null) {
                codedWriter.writeString(1, bindSerialno);
            }
            // The same 2 and 8 are passed to computeListSize in mode 1, so the reported size
            // matches the write.
            codedWriter.writeList(2, 8, this.redeem_type_list);
            return 0;
        } else if (opCode == 1) {
            String bindSerialno = this.bind_serialno;
            if (bindSerialno != null) {
                size = ProtoSizeCalculator.computeStringSize(1, bindSerialno) + 0;
            }
            return size + ProtoSizeCalculator.computeListSize(2, 8, this.redeem_type_list);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            // Cleared because mode 3 appends; without this, a second parse into this object would
            // keep the entries from the first parse.
            this.redeem_type_list.clear();
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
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
            BankRedeemTypeInfo bankRedeemTypeInfo = (BankRedeemTypeInfo) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Field 1 overwrites the string, any number other than 1 or 2 returns -1, and field 2
            // adds list entries.
            if (intValue == 1) {
                bankRedeemTypeInfo.bind_serialno = fieldReader.readString(intValue);
                return 0;
            } else if (intValue != 2) {
                return -1;
            } else {
                LinkedList list = fieldReader.readMessages(intValue);
                int count = list.size();
                for (int i3 = 0; i3 < count; i3++) {
                    byte[] itemData = (byte[]) list.get(i3);
                    RedeemTypeList redeemTypeList = new RedeemTypeList();
                    CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                    boolean hasMore = true;
                    // Each entry is read until populateBuilderWithField returns false, with the
                    // next field number passed in directly.
                    while (hasMore) {
                        hasMore = redeemTypeList.populateBuilderWithField(itemReader, redeemTypeList, BaseProtoBuf.getNextFieldNumber(itemReader));
                    }
                    // Entries keep the order in which they appear in the data.
                    bankRedeemTypeInfo.redeem_type_list.add(redeemTypeList);
                }
                return 0;
            }
        }
    }
}
