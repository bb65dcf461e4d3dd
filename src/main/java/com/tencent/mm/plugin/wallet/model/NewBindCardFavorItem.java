/*
 * Holds one optional description string under field 1 and encodes it with the shared op codes: 0
 * writes it, 1 returns its encoded size, 2 parses a buffer and 3 stores the field on a given
 * instance.
 */
package com.tencent.mm.plugin.wallet.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class NewBindCardFavorItem extends BaseProtoBuf {
    public String favor_desc;

    @Override
    protected final int op(int op, Object... varArgs) throws IOException {
        if(op == 0) // write fields to stream
        {
            CodedWriter stream = (CodedWriter) varArgs[0];
            // Nothing is written when favor_desc is null, and the size branch returns 0 in that
            // case.
            if(this.favor_desc != null) {
                stream.writeString(1, this.favor_desc);
            }
            return 0;
        }
        else if(op == 1) // compute serialized size
        {
            int size = 0;
            if(this.favor_desc != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.favor_desc);
            }
            return size;
        }
        else if(op == 2) // parse from byte buffer
        {
            byte[] buffer = (byte[])varArgs[0];

            CodedReader reader = new CodedReader(buffer, unknownTagHandler);

            int fieldNumber;
            // The loop runs while field numbers are positive. Fields that populateBuilderWithField
            // does not take are stepped over by skipUnknownField.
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
            NewBindCardFavorItem builder = (NewBindCardFavorItem) varArgs[1];
            int fieldNumber = (Integer) varArgs[2];

            switch(fieldNumber) {
                case 1:
                    builder.favor_desc = reader.readString(fieldNumber);
                    break;
                default:
                    // Only field 1 is recognised, and every other number returns -1.
                    return -1;
            }
            return 0;
        }
        return -1;
    }
}
