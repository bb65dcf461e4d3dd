/*
 * Carries a title, a description, a numeric source type and a source id, and turns them into and
 * out of tagged binary form through op. opCode 0 writes, 1 returns the byte count, 2 parses a byte
 * array, and 3 decodes one field into args[1]. The three strings are skipped when null, while
 * SourceType is always written, so after a round trip a SourceType of 0 cannot be told apart from
 * one that was never set.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavRemindExtInfo extends BaseProtoBuf {
    public String Desc;
    public String SourceId;
    /**
     * SourceType has no presence flag. Its default of 0 is encoded like any other value.
     */
    public int SourceType;
    public String Title;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.Title != null) {
                codedWriter.writeString(1, this.Title);
            }
            if (this.Desc != null) {
                codedWriter.writeString(2, this.Desc);
            }
            // Written unconditionally, matching the unconditional size term in opCode 1.
            codedWriter.writeInt(3, this.SourceType);
            if (this.SourceId != null) {
                codedWriter.writeString(4, this.SourceId);
            }
        } else if (opCode == 1) {
            int size;
            if (this.Title != null) {
                size = ProtoSizeCalculator.computeStringSize(1, this.Title) + 0;
            } else {
                size = 0;
            }
            if (this.Desc != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.Desc);
            }
            // result is assigned here because it is still 0. For example, with only SourceType
            // set, result equals computeIntSize(3, SourceType), since both string sizes are
            // skipped.
            result = ProtoSizeCalculator.computeIntSize(3, this.SourceType) + size;
            if (this.SourceId != null) {
                result += ProtoSizeCalculator.computeStringSize(4, this.SourceId);
            }
        } else if (opCode == 2) {
            byte[] buffer = (byte[]) args[0];
            CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
            // Loops until getNextFieldNumber returns 0 or less. Fields that
            // populateBuilderWithField rejects are skipped instead of stopping the parse.
            for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            FavRemindExtInfo favRemindExtInfo = (FavRemindExtInfo) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            // There are no hasSet flags here. Each case stores the decoded value, so a field
            // number that appears twice keeps the later value.
            switch (fieldNumber) {
                case 1:
                    favRemindExtInfo.Title = reader.readString(fieldNumber);
                    return 0;
                case 2:
                    favRemindExtInfo.Desc = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    favRemindExtInfo.SourceType = reader.readInt(fieldNumber);
                    return 0;
                case 4:
                    favRemindExtInfo.SourceId = reader.readString(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        } else {
            // Unknown opCode. The write and parse branches fall through and return 0.
            result = -1;
        }
        return result;
    }
}
