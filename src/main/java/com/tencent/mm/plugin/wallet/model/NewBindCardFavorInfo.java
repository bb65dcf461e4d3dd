/*
 * Wraps a repeated list of NewBindCardFavorItem entries under field 1. The shared op codes convert
 * it to and from protobuf wire format: 0 writes the list, 1 sizes it, 2 parses a buffer and 3
 * stores field 1 on a given instance.
 */
package com.tencent.mm.plugin.wallet.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class NewBindCardFavorInfo extends BaseProtoBuf {
    /**
     * The list starts empty rather than null, and the write and size branches pass it without a
     * null check.
     */
    public LinkedList<NewBindCardFavorItem> new_bind_card_favor_list = new LinkedList<NewBindCardFavorItem>();

    @Override
    protected final int op(int op, Object... varArgs) throws IOException {
        if(op == 0) // write fields to stream
        {
            CodedWriter stream = (CodedWriter) varArgs[0];
            stream.writeMessageList(1, 8, this.new_bind_card_favor_list);
            return 0;
        }
        else if(op == 1) // compute serialized size
        {
            int size = 0;
            size += ProtoSizeCalculator.computeMessageListSize(1, 8, this.new_bind_card_favor_list);
            return size;
        }
        else if(op == 2) // parse from byte buffer
        {
            byte[] buffer = (byte[])varArgs[0];
            // Clearing first means that parsing into a reused instance replaces the old entries
            // instead of appending to them.
            this.new_bind_card_favor_list.clear();

            CodedReader reader = new CodedReader(buffer, unknownTagHandler);

            int fieldNumber;
            while((fieldNumber = getNextFieldNumber(reader)) > 0)
            {
                if(!populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        }
        else if(op == 3) // populate a single field
        {
            CodedReader reader = (CodedReader) varArgs[0];
            NewBindCardFavorInfo builder = (NewBindCardFavorInfo) varArgs[1];
            int fieldNumber = (Integer) varArgs[2];

            switch(fieldNumber) {
                case 1:
                {
                    // Every field 1 entry comes back as a raw byte array. Each is decoded into a
                    // new item and appended, so two entries give a list of two.
                    LinkedList<byte[]> result1 = reader.readMessageBytesList(fieldNumber);
                    for(int i1 = 0; i1 < result1.size(); i1++) {
                        byte[] data1 = result1.get(i1);
                        NewBindCardFavorItem item1 = new NewBindCardFavorItem();
                        CodedReader reader1 = new CodedReader(data1, unknownTagHandler);
                        // read fields until the nested message reports no more
                        boolean hasMore = true;
                        while(hasMore) {
                            // Reading for one item ends when populateBuilderWithField returns
                            // false.
                            hasMore = item1.populateBuilderWithField(reader1, item1, getNextFieldNumber(reader1));
                        }
                        builder.new_bind_card_favor_list.add(item1);
                    }
                    return 0;
                }
                default:
                    // Any other field number returns -1, so field 1 is the only one stored.
                    return -1;
            }
        }
        return -1;
    }
}
