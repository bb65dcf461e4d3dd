package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KVLogItem extends BaseProtoBuf {
    public int Count;
    public int LogID;
    public int LogTime;
    public int ReportType;
    public ByteString Value;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... o) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) o[0];
            // Field order on the wire follows the field numbers, so the optional Value is written
            // between LogID and LogTime.
            writer.writeInt(1, this.LogID);
            if (this.Value != null) {
                writer.writeByteString(2, this.Value);
            }
            writer.writeInt(3, this.LogTime);
            writer.writeInt(4, this.Count);
            writer.writeInt(5, this.ReportType);
            return 0;
        } else if (opCode == 1) {
            result = ProtoSizeCalculator.computeIntSize(1, this.LogID) + 0;
            if (this.Value != null) {
                result += ProtoSizeCalculator.computeByteStringSize(2, this.Value);
            }
            // Sums the three remaining int fields, which are counted even when zero to match the
            // unconditional writes above; with standard varint encoding, four zero ints and no
            // Value give 4 × 2 = 8 bytes.
            return ((result + ProtoSizeCalculator.computeIntSize(3, this.LogTime)) + ProtoSizeCalculator.computeIntSize(4, this.Count)) + ProtoSizeCalculator.computeIntSize(5, this.ReportType);
        } else if (opCode == 2) {
            CodedReader reader = new CodedReader((byte[]) o[0], unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader2 = (CodedReader) o[0];
            KVLogItem item = (KVLogItem) o[1];
            int tag = ((Integer) o[2]).intValue();
            switch (tag) {
                case 1:
                    item.LogID = reader2.readInt(tag);
                    return 0;
                case 2:
                    // The ByteString replaces any earlier Value, so repeated occurrences keep the
                    // last one.
                    item.Value = reader2.readByteString(tag);
                    return 0;
                case 3:
                    item.LogTime = reader2.readInt(tag);
                    return 0;
                case 4:
                    item.Count = reader2.readInt(tag);
                    return 0;
                case 5:
                    item.ReportType = reader2.readInt(tag);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
