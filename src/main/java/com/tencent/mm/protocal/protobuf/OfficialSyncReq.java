/*
 * Encodes and decodes a message with one string field under tag 1, all through the op dispatcher.
 * Opcode 0 writes to a CodedWriter, 1 returns the encoded size, 2 parses a byte array into this
 * instance, and 3 stores one already-tagged field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OfficialSyncReq extends BaseProtoBuf {
    public String wish_items_str;

    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException {
        // The string is written only when set, so a null field produces no bytes and decodes back
        // as null.
        if (opCode == 0) { //serialize
            final CodedWriter os = (CodedWriter) opArgs[0];
            if (wish_items_str != null)
                os.writeString(1, wish_items_str);
            return 0;
        } else if (opCode == 1) { //size

            int size = 0;
            if (wish_items_str != null)
                size += ProtoSizeCalculator.computeStringSize(1, wish_items_str);
            return size;
        } else if (opCode == 2) { //deserialize

            byte[] bs = (byte[])opArgs[0];
            final CodedReader reader = new CodedReader(bs, unknownTagHandler);
            int i =getNextFieldNumber(reader);
            while (i > 0) {
                // The base class handles each tag; when it reports failure, the field is skipped
                // so that an unknown tag does not end the parse.
                if (!super.populateBuilderWithField(reader, this, i))
                    reader.skipUnknownField();
                i =getNextFieldNumber(reader);
            }
            return 0;
        } else if (opCode == 3) { //populate fields
            final CodedReader reader = (CodedReader) opArgs[0];
            final OfficialSyncReq officialSyncReq = (OfficialSyncReq) opArgs[1];
            int tag = (Integer) opArgs[2];
            switch (tag) {
            case 1:
                officialSyncReq.wish_items_str = reader.readString(tag);
                break;
            // Returning -1 tells the caller that this tag is not one of this message's fields.
            default:
                return -1;
            }
            return 0;
        }
        return -1;
    }
}
