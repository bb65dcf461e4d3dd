/*
 * Encodes and decodes a message that holds a show-menu flag (field 1) and a repeated list of
 * BalanceMenuItem entries (field 2). The list is cleared before each full parse, so parsed entries
 * do not pile onto old ones.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BalanceMenuInfo extends BaseProtoBuf {
    /**
     * Starts empty rather than null, so writing and sizing can pass it straight through; mode 3
     * appends to it.
     */
    public LinkedList<BalanceMenuItem> balance_menu_item = new LinkedList<>();
    public boolean is_show_menu;

    // Mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The flag has no null state, so it is written even when false.
            codedWriter.writeBoolean(1, this.is_show_menu);
            codedWriter.writeList(2, 8, this.balance_menu_item);
            return 0;
        } else if (opCode == 1) {
            // Uses the same field numbers, and the same 8, as the writeList call in mode 0, so the
            // size matches the write.
            return ProtoSizeCalculator.computeBooleanSize(1, this.is_show_menu) + 0 + ProtoSizeCalculator.computeListSize(2, 8, this.balance_menu_item);
        } else {
            if (opCode == 2) {
                byte[] data = (byte[]) args[0];
                // Cleared first because mode 3 adds to the list; otherwise, parsing twice into one
                // object would keep the entries from the first parse.
                this.balance_menu_item.clear();
                CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
                int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
                while (nextFieldNumber > 0) {
                    if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                        codedReader.skipUnknownField();
                    }
                    nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
                }
                return 0;
            } else if (opCode == 3) {
                CodedReader fieldReader = (CodedReader) args[0];
                BalanceMenuInfo balanceMenuInfo = (BalanceMenuInfo) args[1];
                int intValue = ((Integer) args[2]).intValue();
                // Field 1 is handled after these checks, and any number other than 1 or 2 returns
                // -1.
                if (intValue != 1) {
                    if (intValue != 2) {
                        return -1;
                    }
                    LinkedList list = fieldReader.readMessages(intValue);
                    int count = list.size();
                    for (int i2 = 0; i2 < count; i2++) {
                        byte[] itemData = (byte[]) list.get(i2);
                        BalanceMenuItem balanceMenuItem = new BalanceMenuItem();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            // Each item is decoded until populateBuilderWithField returns false,
                            // with the next field number passed in directly.
                            hasMore = balanceMenuItem.populateBuilderWithField(itemReader, balanceMenuItem, BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // Entries are appended in the order they appear in the data.
                        balanceMenuInfo.balance_menu_item.add(balanceMenuItem);
                    }
                    return 0;
                }
                balanceMenuInfo.is_show_menu = fieldReader.readBoolean(intValue);
                return 0;
            } else {
                return -1;
            }
        }
    }
}
