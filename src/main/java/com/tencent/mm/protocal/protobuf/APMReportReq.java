/*
 * Carries an id string plus two nested messages, header and body, and converts them to and from
 * tagged fields through op: 0 writes, 1 sizes, 2 parses a byte array, 3 stores one field. All
 * three fields are optional; a null field is left out of both the output and the computed size.
 * Nested parts are written as a length header followed by the child's own fields, so each child's
 * computeSize has to match its writeFields.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class APMReportReq extends BaseProtoBuf {
    public String AppUuid;
    public HeadInfo DataHead;
    public BodyInfo DataBody;

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            if (AppUuid != null) {
                writer.writeString(1, AppUuid);
            }
            if (DataHead != null) {
                writer.writeMessageHeader(2, DataHead.computeSize());
                DataHead.writeFields(writer);
            }
            if (DataBody != null) {
                writer.writeMessageHeader(3, DataBody.computeSize());
                DataBody.writeFields(writer);
            }
        } else if (opCode == 1) {
            // Each check here pairs with one in the write branch; for example, with only AppUuid
            // set, the size is that of field 1 alone.
            int size = 0;
            if (AppUuid != null) {
                size = size + ProtoSizeCalculator.computeStringSize(1, AppUuid);
            }
            if (DataHead != null) {
                size += ProtoSizeCalculator.computeMessageSize(2, DataHead.computeSize());
            }
            if (DataBody != null) {
                size += ProtoSizeCalculator.computeMessageSize(3, DataBody.computeSize());
            }
            return size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            // Fields absent from data keep their current values, since none are cleared first.
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) objects[0];
            APMReportReq build = (APMReportReq) objects[1];
            int fieldNumber = ((Integer) objects[2]).intValue();
            switch(fieldNumber) {
            case 1:
                build.AppUuid = reader.readString(fieldNumber);
                break;
            case 2:
                // Each occurrence is decoded into a fresh HeadInfo and assigned, so the last one
                // in the input is kept.
                LinkedList list = reader.readMessages(fieldNumber);
                int size = list.size();

                HeadInfo localObj;
                for (int i = 0; i < size; i++) {
                    byte[] buffer = (byte[]) list.get(i);
                    localObj = new HeadInfo();
                    CodedReader reader1 = new CodedReader(buffer, unknownTagHandler);

                    for (boolean flag = true; flag; flag = localObj.populateBuilderWithField(reader1, localObj, getNextFieldNumber(reader1))) {
                    }

                    build.DataHead = localObj;
                }
                break;
            case 3:
                LinkedList list1 = reader.readMessages(fieldNumber);
                // size is the variable declared in case 2, shared through the switch's single
                // scope.
                size = list1.size();

                BodyInfo bodyInfo;
                for (int i = 0; i < size; i++) {
                    byte[] buffer = (byte[]) list1.get(i);
                    bodyInfo = new BodyInfo();
                    CodedReader reader2 = new CodedReader(buffer, unknownTagHandler);

                    for (boolean flag = true; flag; flag = bodyInfo.populateBuilderWithField(reader2, bodyInfo, getNextFieldNumber(reader2))) {
                    }

                    // As with DataHead, repeated occurrences overwrite each other, leaving the
                    // last BodyInfo.
                    build.DataBody = bodyInfo;
                }
                break;
            default:
                // Field numbers other than 1 to 3 return -1.
                return -1;
            }
        } else {
            return -1;
        }

        return 0;
    }

}
