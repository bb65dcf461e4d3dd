/*
 * Encodes a record of two int32 values, a log ID as field 1 and an interval as field 2, through a
 * four-op dispatch: 1 sizes, 0 writes, 2 parses a byte array, 3 reads one field. Neither field is
 * required, and both are always sized and written, zero included.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class InvalidLogItem extends BaseProtoBuf {
    public int logID;
    public int IntervalTime;
    
    @Override
    protected final int op(int op, Object... objects) throws IOException {
        // 1: compute serialized size
        if (op == 1) {
            int size = 0;
            size += ProtoSizeCalculator.computeInt32Size(1, logID);
            size += ProtoSizeCalculator.computeInt32Size(2, IntervalTime);
            return size;
        }
        
        // 0: write fields
        if (op == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            output.writeInt32(1, logID);
            output.writeInt32(2, IntervalTime);
            return 0;
        }
        
        // 2: parse from bytes
        if (op == 2) {
            byte[] buffer = (byte[]) objects[0];
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            
            // An empty buffer ends the loop at once and leaves both fields at their current
            // values, which is zero for a new instance.
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        }
        
        // 3: read a single field
        if (op == 3) {
            CodedReader reader = (CodedReader) objects[0];
            InvalidLogItem message = (InvalidLogItem) objects[1];
            int number = (Integer) objects[2];
            switch (number) {
                case 1: {
                    message.logID = reader.readInt32(number);
                    break;
                }
                case 2: {
                    message.IntervalTime = reader.readInt32(number);
                    break;
                }
                default: {
                    // Any field other than 1 or 2 returns -1 to report it as unhandled.
                    return -1;
                }
            }
            return 0;
        }
        
        return -1;
    }
}
