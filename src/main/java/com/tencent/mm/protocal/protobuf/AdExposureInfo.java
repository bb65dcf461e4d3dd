/*
 * Holds eleven scalar exposure measurements and converts them to and from the protobuf wire format
 * through one op method that picks its work by operation code. Code 0 writes every field in
 * field-number order. Code 1 sums the encoded size of the same fields. Code 2 parses a byte array
 * by handing each field number to populateBuilderWithField. Code 3 stores one field, read from a
 * given reader, into a given target instance. AdExposureRequest embeds an instance as field 9 and
 * needs codes 0 and 1 to agree byte for byte.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdExposureInfo extends BaseProtoBuf {
    public int startPositionType;
    public int endPositionType;

    /**
     * Fields 3 to 5 are encoded as protobuf floats, so each costs its tag plus a fixed four-byte
     * value, whatever the number is.
     */
    public float readHeight;
    public float unReadTopHeight;
    public float unReadBottomHeight;

    public long startTime;
    public long endTime;

    public long halfStartTime;
    public long halfEndTime;

    public long allStartTime;
    public long allEndTime;

    @Override
    protected final int op(int opCode, Object... argsObj) throws IOException {
        // Stays -1 for an unknown operation code. In code 3 it also stays -1 for a field number
        // with no case, which tells the caller the field was not taken.
        int ret = -1;
        if (opCode == 0) {
            CodedWriter w = (CodedWriter) argsObj[0];
            w.writeInt32(1, startPositionType);
            w.writeInt32(2, endPositionType);
            w.writeFloat(3, readHeight);
            w.writeFloat(4, unReadTopHeight);
            w.writeFloat(5, unReadBottomHeight);
            w.writeInt64(6, startTime);
            w.writeInt64(7, endTime);
            w.writeInt64(8, halfStartTime);
            w.writeInt64(9, halfEndTime);
            w.writeInt64(10, allStartTime);
            w.writeInt64(11, allEndTime);
            ret = 0;
        } else if (opCode == 1) {
            // Every field is counted even when it holds zero, matching the unconditional writes of
            // code 0, so a freshly created instance still encodes all eleven fields.
            ret = 0
                    + ProtoSizeCalculator.computeInt32Size(1, startPositionType)
                    + ProtoSizeCalculator.computeInt32Size(2, endPositionType)
                    + ProtoSizeCalculator.computeFloatSize(3, readHeight)
                    + ProtoSizeCalculator.computeFloatSize(4, unReadTopHeight)
                    + ProtoSizeCalculator.computeFloatSize(5, unReadBottomHeight)
                    + ProtoSizeCalculator.computeInt64Size(6, startTime)
                    + ProtoSizeCalculator.computeInt64Size(7, endTime)
                    + ProtoSizeCalculator.computeInt64Size(8, halfStartTime)
                    + ProtoSizeCalculator.computeInt64Size(9, halfEndTime)
                    + ProtoSizeCalculator.computeInt64Size(10, allStartTime)
                    + ProtoSizeCalculator.computeInt64Size(11, allEndTime);
        } else if (opCode == 2) {
            byte[] data = (byte[]) argsObj[0];
            CodedReader r = new CodedReader(data, unknownTagHandler);
            // Reads until getNextFieldNumber yields zero or less. Fields on this object are not
            // reset first, so any value absent from data keeps what it held before.
            for (int fieldNum = getNextFieldNumber(r); fieldNum > 0; fieldNum = getNextFieldNumber(r)) {
                boolean success = super.populateBuilderWithField(r, this, fieldNum);
                // A rejected field is skipped so the reader moves past its bytes instead of
                // treating them as the next tag.
                if (!success) {
                    r.skipField();
                }
            }
            ret = 0;
        } else if (opCode == 3) {
            CodedReader r = (CodedReader) argsObj[0];
            AdExposureInfo set = (AdExposureInfo) argsObj[1];
            int fieldNum = (Integer) argsObj[2];
            // Each case reads with the same encoding its write call and size term use, so all
            // three must change together for any field number.
            switch (fieldNum) {
                case 1:
                    set.startPositionType = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 2:
                    set.endPositionType = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 3:
                    set.readHeight = r.readFloat(fieldNum);
                    ret = 0;
                    break;
                case 4:
                    set.unReadTopHeight = r.readFloat(fieldNum);
                    ret = 0;
                    break;
                case 5:
                    set.unReadBottomHeight = r.readFloat(fieldNum);
                    ret = 0;
                    break;
                case 6:
                    set.startTime = r.readInt64(fieldNum);
                    ret = 0;
                    break;
                case 7:
                    set.endTime = r.readInt64(fieldNum);
                    ret = 0;
                    break;
                case 8:
                    set.halfStartTime = r.readInt64(fieldNum);
                    ret = 0;
                    break;
                case 9:
                    set.halfEndTime = r.readInt64(fieldNum);
                    ret = 0;
                    break;
                case 10:
                    set.allStartTime = r.readInt64(fieldNum);
                    ret = 0;
                    break;
                case 11:
                    set.allEndTime = r.readInt64(fieldNum);
                    ret = 0;
                    break;
            }
        }
        return ret;
    }
}
