/*
 * Holds a visibility int and a detail string as protobuf fields 1 and 2, nested inside
 * OpenIMContact as field 12. op writes them (opCode 0), sizes them (1), parses a byte array (2) or
 * stores one tagged field (3).
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OpenIMContactCustomInfo extends BaseProtoBuf {

    /**
     * is detail visible
     */
    public int DetailVisible;
    /**
     * detail
     */
    public String Detail;


    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            // DetailVisible is written every time, so it counts toward the size even at 0, whereas
            // a null Detail adds nothing.
            output.writeInt32(1, this.DetailVisible);
            if (this.Detail != null) {
                output.writeString(2, this.Detail);
            }
            return 0;
        }
        if (opCode == 1) {
            int size = 0;
            size += ProtoSizeCalculator.computeInt32Size(1, this.DetailVisible);
            if (this.Detail != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.Detail);
            }
            return size;
        }
        if (opCode == 2) {
            byte[] data = (byte[]) objects[0];

            CodedReader input = new CodedReader(data, this.unknownTagHandler);
            // Standalone parse of a byte array. When this message is nested in OpenIMContact, it
            // is instead filled by that class's loop, which calls populateBuilderWithField
            // directly.
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(input); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(input)) {
                if (!super.populateBuilderWithField(input, this, fieldNumber)) {
                    input.skipField();
                }
            }

            return 0;
        }
        if (opCode == 3) {

            CodedReader s_input = (CodedReader) objects[0];
            OpenIMContactCustomInfo s_data = (OpenIMContactCustomInfo) objects[1];
            int tagGot = (Integer) objects[2];

            switch (tagGot) {
                case 1:
                    s_data.DetailVisible = s_input.readInt32(1);
                    return 0;
                case 2:
                    s_data.Detail = s_input.readString(2);
                    return 0;
                // Any tag other than 1 or 2 returns -1 without reading.
                default:
                    return -1;
            }
        }
        return -1;
    }
}
