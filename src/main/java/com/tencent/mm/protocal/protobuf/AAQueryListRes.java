/*
 * Serializes, sizes and parses a list-query response whose BaseResponse part is mandatory, using
 * one op method keyed by an operation code: 0 writes, 1 sizes, 2 parses a byte array, 3 stores one
 * field. Writing throws and parsing fails after reading when BaseResponse is null, while sizing
 * simply leaves it out. Repeated field 4 fills the record list, which parsing empties first so
 * that a reused object does not keep entries from earlier input.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAQueryListRes extends ResponseProtoBuf {
    public int retcode;
    public String retmsg;
    public LinkedList<AAListRecord> record;
    public String h5_record_url;
    public String last_bill_id;
    public int last_bill_type;
    public int last_create_time;
    public String last_trans_id;
    

    /**
     * Presets retcode and retmsg so that a reply lacking fields 2 or 3 still carries these values
     * after parsing; record starts empty rather than null because the write, size and parse steps
     * use it without a null check.
     */
    public AAQueryListRes() {
        retcode = 268513600;
        retmsg = "请求不成功，请稍候再试";
        record = new LinkedList<AAListRecord>();
    }

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer= (CodedWriter) objects[0];
            // Throws before any byte is written, so this call emits no partial message.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (BaseResponse != null) {
                writer.writeMessageHeader(1, BaseResponse.computeSize());
                BaseResponse.writeFields(writer);
            }
            writer.writeInt(2, retcode);
            if (retmsg != null) {
                writer.writeString(3, retmsg);
            }
            // writeList here and computeListSize below take the same field number and second
            // argument; change one and change the other, or the size will disagree with the
            // output.
            writer.writeList(4, 8, record);
            if (h5_record_url != null) {
                writer.writeString(5, h5_record_url);
            }
            if (last_bill_id != null) {
                writer.writeString(6, last_bill_id);
            }
            writer.writeInt(7, last_bill_type);
            writer.writeInt(8, last_create_time);
            if (last_trans_id != null) {
                writer.writeString(9, last_trans_id);
            }
        } else if (opCode == 1) {
            int size = 0;
            // Unlike the write branch, a null BaseResponse does not throw here; it just adds
            // nothing.
            if (BaseResponse != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            size += ProtoSizeCalculator.computeIntSize(2, retcode);
            if (retmsg != null) {
                size += ProtoSizeCalculator.computeStringSize(3, retmsg);
            }
            size += ProtoSizeCalculator.computeListSize(4, 8, record);
            if (h5_record_url != null) {
                size += ProtoSizeCalculator.computeStringSize(5, h5_record_url);
            }
            if (last_bill_id != null) {
                size += ProtoSizeCalculator.computeStringSize(6, last_bill_id);
            }
            size += ProtoSizeCalculator.computeIntSize(7, last_bill_type) + ProtoSizeCalculator.computeIntSize(8, last_create_time);
            if (last_trans_id != null) {
                size += ProtoSizeCalculator.computeStringSize(9, last_trans_id);
            }
            return size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            // Cleared before reading because case 4 only appends.
            record.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // Checked after the loop, so the whole input is consumed before a missing field 1 is
            // reported.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) objects[0];
            AAQueryListRes builder = (AAQueryListRes) objects[1];
            int fieldNumber = ((Integer) objects[2]).intValue();
            switch(fieldNumber) {
            case 1:
                LinkedList list = reader.readMessages(fieldNumber);
                int size = list.size();

                BaseResponse localObj;
                for (int i = 0; i < size; i++) {
                    byte[] buffer = (byte[]) list.get(i);
                    localObj = new BaseResponse();
                    CodedReader reader1 = new CodedReader(buffer, unknownTagHandler);

                    // Same loop shape as in the request: the nested reader is drained until
                    // populateBuilderWithField returns false.
                    for (boolean flag = true; flag; flag = localObj.populateBuilderWithField(reader1, localObj, getNextFieldNumber(reader1))) {
                    }

                    builder.BaseResponse = localObj;
                }
                break;
            case 2:
                builder.retcode = reader.readInt(fieldNumber);
                break;
            case 3:
                builder.retmsg = reader.readString(fieldNumber);
                break;
            case 4:
                LinkedList list1 = reader.readMessages(fieldNumber);
                // Reuses the size variable declared under case 1, since all cases of a switch
                // share one scope; it is only assigned here, not declared.
                size = list1.size();

                AAListRecord listRecord;
                for (int i = 0; i < size; i++) {
                    byte[] buffer = (byte[]) list1.get(i);
                    listRecord = new AAListRecord();
                    CodedReader reader2 = new CodedReader(buffer, unknownTagHandler);

                    for (boolean flag = true; flag; flag = listRecord.populateBuilderWithField(reader2, listRecord, getNextFieldNumber(reader2))) {
                    }

                    // Appended rather than assigned: two field-4 entries yield two records, in
                    // input order.
                    builder.record.add(listRecord);
                }
                break;
            case 5:
                builder.h5_record_url = reader.readString(fieldNumber);
                break;
            case 6:
                builder.last_bill_id = reader.readString(fieldNumber);
                break;
            case 7:
                builder.last_bill_type = reader.readInt(fieldNumber);
                break;
            case 8:
                builder.last_create_time = reader.readInt(fieldNumber);
                break;
            case 9:
                builder.last_trans_id = reader.readString(fieldNumber);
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
