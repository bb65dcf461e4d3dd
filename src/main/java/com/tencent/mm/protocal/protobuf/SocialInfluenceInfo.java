/*
 * Encodes and decodes four 32-bit integer fields, numbered 1 to 4 as layerid, ExpId, LikeMax and
 * CommentMax, through one op method selected by opCode: 0 writes, 1 sizes, 2 parses a byte array,
 * and 3 assigns a single field read by number. None of these fields can be null, so every field is
 * written and sized even when it holds 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SocialInfluenceInfo extends BaseProtoBuf {
    public int CommentMax;
    public int ExpId;
    public int LikeMax;
    public int layerid;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            codedWriter.writeInt32(1, this.layerid);
            codedWriter.writeInt32(2, this.ExpId);
            codedWriter.writeInt32(3, this.LikeMax);
            codedWriter.writeInt32(4, this.CommentMax);
            return 0;
        } else if (opCode == 1) {
            // Sums all four field sizes in field order. It has no conditional terms because the
            // write branch emits all four unconditionally, and the two branches must agree.
            return (((ProtoSizeCalculator.computeInt32Size(1, this.layerid) + 0) + ProtoSizeCalculator.computeInt32Size(2, this.ExpId)) + ProtoSizeCalculator.computeInt32Size(3, this.LikeMax)) + ProtoSizeCalculator.computeInt32Size(4, this.CommentMax);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            SocialInfluenceInfo socialInfluenceInfo = (SocialInfluenceInfo) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Field numbers outside 1 to 4 return -1 and leave the target untouched. A repeated
            // field number just overwrites the earlier value.
            switch (intValue) {
                case 1:
                    socialInfluenceInfo.layerid = reader.readInt32(intValue);
                    return 0;
                case 2:
                    socialInfluenceInfo.ExpId = reader.readInt32(intValue);
                    return 0;
                case 3:
                    socialInfluenceInfo.LikeMax = reader.readInt32(intValue);
                    return 0;
                case 4:
                    socialInfluenceInfo.CommentMax = reader.readInt32(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
