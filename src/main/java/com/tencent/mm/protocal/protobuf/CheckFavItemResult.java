/*
 * Encodes, sizes and decodes a message of two ints, FavId as field 1 and Ret as field 2, through
 * op codes 0 (write), 1 (size), 2 (parse a byte array) and 3 (decode one tag).
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckFavItemResult extends BaseProtoBuf {
    public int FavId;
    public int Ret;
    
    @Override
    protected final int op(int op, Object... objects) throws IOException {
        if (op == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            // writeInt is called for both fields on every write, whatever their values, and op 1
            // counts them the same way.
            writer.writeInt(1, this.FavId);
            writer.writeInt(2, this.Ret);
            return 0;
        } else if (op == 1) {
            return (ProtoSizeCalculator.computeIntSize(2, this.Ret) + (ProtoSizeCalculator.computeIntSize(1, this.FavId) + 0));
        } else if (op == 2) {
            // No field is reset before parsing, so a field that is absent from the input keeps the
            // value it already held.
            CodedReader reader = new CodedReader((byte[]) objects[0], unknownTagHandler);
			int tag = BaseProtoBuf.getNextFieldNumber(reader);
			while (tag > 0) {
				if (!super.populateBuilderWithField(reader, this, tag)) {
					reader.skipUnknownField();
				}
				tag = BaseProtoBuf.getNextFieldNumber(reader);
			}
        } else if (op == 3) {
            CodedReader reader = (CodedReader) objects[0];
            CheckFavItemResult msgResult = (CheckFavItemResult) objects[1];
            int curTag = ((Integer) objects[2]).intValue();
            switch (curTag) {
			case 1:
				msgResult.FavId = reader.readInt(curTag);
				break;
			case 2:
				msgResult.Ret = reader.readInt(curTag);
				break;
			default:
				return -1;
			}
        } else {
            return -1;
        }
        return 0;
    }
}
