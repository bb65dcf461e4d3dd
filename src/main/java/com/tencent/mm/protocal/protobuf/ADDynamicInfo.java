/*
 * Pairs an int id with a repeated list of nested dynamic-info messages and converts both to and
 * from tagged fields through op (0 write, 1 size, 2 parse bytes, 3 store one field). Parsing
 * empties the list first and then appends one nested object per field-2 occurrence.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ADDynamicInfo extends BaseProtoBuf {
    public int aid;
    public LinkedList<SnsADObjectDynamicInfo> adDynamicInfos;

    /**
     * The list is created here because every op branch uses it without a null check.
     */
    public ADDynamicInfo() {
        adDynamicInfos = new LinkedList<SnsADObjectDynamicInfo>();
    }

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            writer.writeInt(1, aid);
            writer.writeList(2, 8, adDynamicInfos);
        } else if (opCode == 1) {
            // Sizes the list with the same arguments writeList gets, so the length matches the
            // output.
            int size = 0 + ProtoSizeCalculator.computeIntSize(1, aid) + ProtoSizeCalculator.computeListSize(2, 8, adDynamicInfos);
            return size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            // Without this, parsing into a reused object would append to entries left from earlier
            // input.
            adDynamicInfos.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) objects[0];
            ADDynamicInfo builder = (ADDynamicInfo) objects[1];
            int fieldNumber = ((Integer) objects[2]).intValue();
            switch(fieldNumber) {
            case 1:
                builder.aid = reader.readInt(fieldNumber);
                break;
            case 2:
                LinkedList list = reader.readMessages(fieldNumber);
                int size = list.size();

                SnsADObjectDynamicInfo sns;
                for (int i = 0; i < size; i++) {
                    byte[] buffer = (byte[]) list.get(i);
                    sns = new SnsADObjectDynamicInfo();
                    CodedReader reader2 = new CodedReader(buffer, unknownTagHandler);

                    // Drains the nested reader into sns until populateBuilderWithField returns
                    // false; the loop body is empty.
                    for (boolean flag = true; flag; flag = sns.populateBuilderWithField(reader2, sns, getNextFieldNumber(reader2))) {
                    }

                    // Appends in input order, so three field-2 entries yield three list elements.
                    builder.adDynamicInfos.add(sns);
                }
                break;
            default:
                return -1;
            }
        } else {
            return -1;
        }

        return 0;
    }
}
