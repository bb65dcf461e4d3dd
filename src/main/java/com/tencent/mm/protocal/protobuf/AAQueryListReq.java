/*
 * Serializes, sizes and parses a list-query request as tagged fields, all through one op method
 * selected by an operation code. Code 0 writes the fields in field-number order, code 1 computes
 * the byte count that writing would produce, code 2 parses a whole byte array into this object,
 * and code 3 stores a single field whose number is already known. Parsing reaches code 3 only
 * indirectly: the loop hands each field number to populateBuilderWithField and skips the field
 * when that returns false.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAQueryListReq extends RequestProtoBuf {
    /**
     * Declaration order does not match wire numbers (this one is field 7, while limit is field 2),
     * so match fields to tags by the cases in op.
     */
    public int last_create_time;
    public int last_bill_type;
    public String last_bill_id;
    public int type;
    public int offset;
    public int limit;
    public String last_trans_id;

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        // Each string below is written only when non-null, while every int is written even when
        // zero, so a null string is left out but an empty one is sent.
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            if (BaseRequest != null) {
                // The header carries the nested message's length, so BaseRequest.computeSize must
                // equal what writeFields emits next.
                writer.writeMessageHeader(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            writer.writeInt(2, limit);
            writer.writeInt(3, offset);
            writer.writeInt(4, type);
            if (last_bill_id != null) {
                writer.writeString(5, last_bill_id);
            }
            writer.writeInt(6, last_bill_type);
            writer.writeInt(7, last_create_time);
            if (last_trans_id != null) {
                writer.writeString(8, last_trans_id);
            }
        } else if (opCode == 1) {
            // Must mirror the write branch step for step: a field counted here but skipped there,
            // or the reverse, makes the reported length wrong.
            int size = 0;
            if (BaseRequest != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            size += ProtoSizeCalculator.computeIntSize(2, limit) + ProtoSizeCalculator.computeIntSize(3, offset) + ProtoSizeCalculator.computeIntSize(4, type);
            if (last_bill_id != null) {
                size += ProtoSizeCalculator.computeStringSize(5, last_bill_id);
            }
            size += ProtoSizeCalculator.computeIntSize(6, last_bill_type) + ProtoSizeCalculator.computeIntSize(7, last_create_time);
            if (last_trans_id != null) {
                size += ProtoSizeCalculator.computeStringSize(8, last_trans_id);
            }
            return size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            // Reads until getNextFieldNumber yields zero or less; fields not present in data keep
            // whatever value this object already held, because nothing is reset first.
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) objects[0];
            AAQueryListReq build = (AAQueryListReq) objects[1];
            int fieldNumber = ((Integer) objects[2]).intValue();
            switch(fieldNumber) {
            case 1:
                // Every occurrence of field 1 is decoded and assigned in turn, so with two
                // occurrences the second replaces the first.
                LinkedList list = reader.readMessages(fieldNumber);
                int size = list.size();

                BaseRequest localObj;
                for (int i = 0; i < size; i++) {
                    byte[] buffer = (byte[]) list.get(i);
                    localObj = new BaseRequest();
                    CodedReader reader1 = new CodedReader(buffer, unknownTagHandler);

                    // The loop body is empty: the update clause feeds fields to the nested object
                    // until populateBuilderWithField returns false.
                    for (boolean flag = true; flag; flag = localObj.populateBuilderWithField(reader1, localObj, getNextFieldNumber(reader1))) {
                    }

                    build.BaseRequest = localObj;
                }
                break;
            case 2:
                build.limit = reader.readInt(fieldNumber);
                break;
            case 3:
                build.offset = reader.readInt(fieldNumber);
                break;
            case 4:
                build.type = reader.readInt(fieldNumber);
                break;
            case 5:
                build.last_bill_id = reader.readString(fieldNumber);
                break;
            case 6:
                build.last_bill_type = reader.readInt(fieldNumber);
                break;
            case 7:
                build.last_create_time = reader.readInt(fieldNumber);
                break;
            case 8:
                build.last_trans_id = reader.readString(fieldNumber);
                break;
            // Field numbers outside 1 to 8 return -1 and leave build untouched.
            default:
                return -1;
            }
        } else {
            return -1;
        }

        return 0;
    }

}
