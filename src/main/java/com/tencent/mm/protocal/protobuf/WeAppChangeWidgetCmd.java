/*
 * Holds an optional appid string as field 1 and an integer boxtype as field 2, and writes, sizes
 * and parses them through the op dispatcher. The write and size steps follow the same order and
 * null checks, so opcode 1 reports exactly what opcode 0 emits.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WeAppChangeWidgetCmd extends BaseProtoBuf {
    public String appid;
    public int boxtype;

    // 0: write fields, 1: compute size, 2: parse a buffer, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.appid != null) {
                codedWriter.writeString(1, this.appid);
            }
            // boxtype is an int with no null state, so field 2 is always written, including when
            // it is zero.
            codedWriter.writeInt(2, this.boxtype);
            return 0;
        } else if (opCode == 1) {
            // Example: appid null gives 0 + computeIntSize(2, boxtype), the int field alone.
            int computeStringSize = this.appid != null ? ProtoSizeCalculator.computeStringSize(1, this.appid) + 0 : 0;
            return computeStringSize + ProtoSizeCalculator.computeIntSize(2, this.boxtype);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Parsing ends when getNextFieldNumber returns zero or less; numbers that
            // populateBuilderWithField rejects are skipped rather than aborting the parse.
            for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            WeAppChangeWidgetCmd weAppChangeWidgetCmd = (WeAppChangeWidgetCmd) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    weAppChangeWidgetCmd.appid = reader.readString(intValue);
                    break;
                case 2:
                    weAppChangeWidgetCmd.boxtype = reader.readInt(intValue);
                    break;
                // Any other field number returns -1 without changing the target.
                default:
                    return -1;
            }
            return 0;
        }
    }
}
