/*
 * Encodes and decodes a message holding an int count as field 1 and a list of KVStatItem messages
 * as field 2. Everything goes through one op method that switches on an opcode: 0 writes the
 * fields to a CodedWriter, 1 returns their encoded size, 2 parses a byte array into this object,
 * and 3 stores one already-identified field into the object passed in. Opcodes 0 and 1 must stay
 * in step, so the size reported matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KVStatOpLog extends BaseProtoBuf {
    public int Count;
    /**
     * Set to an empty list in the constructor, so writing, sizing and parsing can use it without a
     * null check unless a caller replaces it with null.
     */
    public LinkedList<KVStatItem> List;

    public KVStatOpLog() {
        this.List = new LinkedList();
    }

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            writer.writeInt32(1, this.Count);
            writer.writeList(2, 8, this.List);
            return 0;
        } else if (opCode == 1) {
            // Field number 2 and list code 8 here must match the writeList call in opcode 0, or
            // the computed size will not equal the bytes written.
            return ((0 + ProtoSizeCalculator.computeInt32Size(1, this.Count)) + ProtoSizeCalculator.computeListSize(2, 8, this.List));
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            // Cleared first because field 2 entries are appended, so parsing into a reused object
            // would otherwise keep the previous items.
            this.List.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            for (int j = BaseProtoBuf.getNextFieldNumber(reader); j > 0; j = BaseProtoBuf.getNextFieldNumber(reader)) {
                boolean flag = super.populateBuilderWithField(reader, this, j);
                if (!flag) {
                    reader.skipField();
                }
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) objects[0];
            KVStatOpLog log = (KVStatOpLog) objects[1];
            int k = ((Integer) objects[2]).intValue();
            switch (k) {
                case 1:
                    log.Count = reader.readInt32(k);
                    return 0;
                case 2:
                    LinkedList list = reader.readList(k);
                    int size = list.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        byte[] itemData = (byte[]) list.get(i3);
                        KVStatItem item = new KVStatItem();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        // Feeds field numbers from the item's own bytes into its populate call
                        // until that call returns false, then adds the item; each byte array in
                        // the list yields one KVStatItem, kept in order.
                        for (boolean more = true;
                                more;
                                more = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                        }
                        log.List.add(item);
                    }
                    return 0;
                // Field numbers other than 1 and 2 return -1 and leave the object unchanged.
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
