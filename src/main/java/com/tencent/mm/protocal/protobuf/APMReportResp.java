/*
 * Holds three int results and converts them to and from tagged fields through op: 0 writes them as
 * fields 1 to 3, 1 sizes them, 2 parses a byte array and 3 stores one decoded field. Every field
 * is written even when zero, so there is nothing optional to track.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class APMReportResp extends BaseProtoBuf {
    public int ReturnValue;
    public int GeneralStrategyVer;
    public int SpecialStrategyVer;

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer= (CodedWriter) objects[0];
            writer.writeInt(1, ReturnValue);
            writer.writeInt(2, GeneralStrategyVer);
            writer.writeInt(3, SpecialStrategyVer);
        } else if (opCode == 1) {
            // Sum of the three int fields, mirroring the write branch term for term.
            int size = 0 + ProtoSizeCalculator.computeIntSize(1, ReturnValue) + ProtoSizeCalculator.computeIntSize(2, GeneralStrategyVer)
                    + ProtoSizeCalculator.computeIntSize(3, SpecialStrategyVer);
            return size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            // Values not present in data stay as they were; unknown fields are skipped so that
            // later ones are still read.
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) objects[0];
            APMReportResp builder = (APMReportResp) objects[1];
            int fieldNumber = ((Integer) objects[2]).intValue();
            switch(fieldNumber) {
            case 1:
                builder.ReturnValue = reader.readInt(fieldNumber);
                break;
            case 2:
                builder.GeneralStrategyVer = reader.readInt(fieldNumber);
                break;
            case 3:
                builder.SpecialStrategyVer = reader.readInt(fieldNumber);
                break;
            default:
                // Field numbers outside 1 to 3 return -1.
                return -1;
            }
        } else {
            return -1;
        }

        return 0;
    }
}
