/*
 * Pairs an integer favourite id with one string and converts the pair to and from the protobuf
 * wire format through op, with FavId as field 1 and Object as field 2.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavIDAndObject extends BaseProtoBuf {
    public int FavId;
    public String Object;

    @Override
    protected final int op(int op, Object... args) throws IOException {
        int size = 0;
        CodedReader codedReader;
        FavIDAndObject favIDAndObject;
        int tag;
        switch (op) {
            case 0:
                CodedWriter codedWriter = (CodedWriter) args[0];
                // FavId is written unconditionally, so an id never assigned appears on the wire as
                // 0; Object is omitted when null.
                codedWriter.writeInt32(1, this.FavId);
                if (this.Object == null) {
                    return 0;
                }
                codedWriter.writeString(2, this.Object);
                return 0;
            case 1:
                // With Object null, the size is just that of field 1, the id.
                size = (0 + ProtoSizeCalculator.computeInt32Size(1, this.FavId)) + 0;
                if (this.Object != null) {
                    return size + ProtoSizeCalculator.computeStringSize(2, this.Object);
                }
                return size;
            case 2:
                codedReader = new CodedReader((byte[]) args[0], this.unknownTagHandler);
                tag = BaseProtoBuf.getNextFieldNumber(codedReader);
                // Reads until getNextFieldNumber gives a non-positive number and skips any tag
                // that populateBuilderWithField does not take. No required-field check follows.
                while (tag > 0) {
                    if (!super.populateBuilderWithField(codedReader, this, tag)) {
                        codedReader.skipField();
                    }
                    tag = BaseProtoBuf.getNextFieldNumber(codedReader);
                }
                return 0;
            case 3:
                codedReader = (CodedReader) args[0];
                favIDAndObject = (FavIDAndObject) args[1];
                tag = ((Integer) args[2]).intValue();
                // Tag 1 fills the id and tag 2 the string, each overwriting any earlier value;
                // other tags return -1.
                switch (tag) {
                    case 1:
                        favIDAndObject.FavId = codedReader.readInt32(tag);
                        return 0;
                    case 2:
                        favIDAndObject.Object = codedReader.readString(tag);
                        return 0;
                    default:
                        return -1;
                }
            default:
                return -1;
        }
    }
}
