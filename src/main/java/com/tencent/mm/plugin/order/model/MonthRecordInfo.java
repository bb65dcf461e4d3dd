/*
 * Holds one month entry (year, month and a fee string) and converts it to and from tagged protobuf
 * fields through the single op dispatcher inherited from BaseProtoBuf. The write branch and the
 * size branch cover the same fields under the same null test, so the size from opCode 1 matches
 * what opCode 0 emits. Parsing loops over field numbers. The opCode 3 branch assigns one field per
 * call and returns -1 for numbers it does not define.
 */
package com.tencent.mm.plugin.order.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class MonthRecordInfo
        extends BaseProtoBuf {
    public String fee_text;
    public int month;
    public int year;

    // opCode: 0 = write, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        int result;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // year and month are written on every call, even when zero, but fee_text is written
            // only when non-null, so a null fee_text is still null after a round trip.
            writer.writeInt32(1, this.year);
            writer.writeInt32(2, this.month);
            if (this.fee_text != null) {
                writer.writeString(3, this.fee_text);
            }
            result = 0;
        } else if (opCode == 1) {
            result = ProtoSizeCalculator.computeInt32Size(1, this.year) + 0 + ProtoSizeCalculator.computeInt32Size(2, this.month);
            if (this.fee_text != null) {
                result += ProtoSizeCalculator.computeStringSize(3, this.fee_text);
            }
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Reads field numbers until one is not positive. Fields that populateBuilderWithField
            // rejects are skipped, so an unknown tag does not stop the parse. Fields absent from
            // data keep the value this object already had.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            result = 0;
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            MonthRecordInfo info = (MonthRecordInfo) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    info.year = reader.readInt32(fieldNumber);
                    result = 0;
                    break;
                case 2:
                    info.month = reader.readInt32(fieldNumber);
                    result = 0;
                    break;
                case 3:
                    info.fee_text = reader.readString(fieldNumber);
                    result = 0;
                    break;
                default:
                    // -1 marks a field number this message does not define.
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
