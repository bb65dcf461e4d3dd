package com.tencent.mm.smiley;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;

/**
 * One emoji listed in an EmojiFileHeader (field 4). The app reads and sets none of its fields, so it declares
 * none: parsing skips every field it meets.
 */
public class EmojiItem extends BaseProtoBuf {

    // flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int flag, Object... args) throws IOException {
        if (flag == 0 || flag == 1) {
            return 0;
        } else if (flag == 2) {
            CodedReader reader = new CodedReader((byte[]) args[0], unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                reader.skipUnknownField();
            }
            return 0;
        }
        return -1;
    }
}
