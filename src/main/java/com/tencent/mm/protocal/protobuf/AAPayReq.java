/*
 * Encodes a payment request: an optional BaseRequest header at tag 1, a bill number at tag 2, a
 * long pay amount at tag 3, an int scene at tag 4 and a group id at tag 5. op() writes, sizes,
 * parses bytes or decodes one tag depending on its first argument. Unlike the response classes,
 * nothing here is required, so neither writing nor parsing checks for a missing field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAPayReq extends RequestProtoBuf {
    public String bill_no;
    public long pay_amount;
    public int scene;
    public String groupid;

    // op 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int op, Object... params) throws IOException {
        switch (op) {
            case 0: {
                CodedWriter writer = (CodedWriter) params[0];
                // When BaseRequest is null, tag 1 is left out and writing goes on with the other
                // fields.
                if (BaseRequest != null) {
                    writer.writeMessageLength(1, BaseRequest.computeSize());
                    BaseRequest.writeFields(writer);
                }
                if (bill_no != null) writer.writeString(2, bill_no);
                // pay_amount and scene are always written, so an unset amount goes out as 0 rather
                // than being absent. Only the string fields are dropped when null.
                writer.writeLong(3, pay_amount);
                writer.writeInt(4, scene);
                if (groupid != null) writer.writeString(5, groupid);
                return 0;
            }

            case 1:
                int size = 0;
                // Counts the same fields under the same null tests as branch 0, so the total
                // matches the bytes written whenever this message is framed by its size.
                if (BaseRequest != null) size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
                if (bill_no != null) size += ProtoSizeCalculator.computeStringSize(2, bill_no);
                size += ProtoSizeCalculator.computeLongSize(3, pay_amount);
                size += ProtoSizeCalculator.computeIntSize(4, scene);
                if (groupid != null) size += ProtoSizeCalculator.computeStringSize(5, groupid);
                return size;

            case 2:
                byte[] buffer = (byte[]) params[0];
                CodedReader reader = new CodedReader(buffer, unknownTagHandler);
                int fieldNumber;
                // Tags that populateBuilderWithField does not handle are skipped, so extra fields
                // in the payload don't stop parsing.
                while ((fieldNumber = getNextFieldNumber(reader)) > 0) {
                    if (!super.populateBuilderWithField(reader, this, fieldNumber)) reader.skipField();
                }
                return 0;
            case 3:
                CodedReader reader1 = (CodedReader) params[0];
                AAPayReq object = (AAPayReq) params[1];
                fieldNumber = (Integer) params[2];
                switch (fieldNumber) {
                    case 1:
                        // Each tag-1 payload is decoded into a new BaseRequest until
                        // populateBuilderWithField reports false. When several payloads arrive,
                        // the last one replaces the rest.
                        for (Object d : reader1.readMessages(fieldNumber)) {
                            BaseRequest object1 = new BaseRequest();
                            CodedReader reader2 = new CodedReader((byte[]) d, unknownTagHandler);
                            boolean go = true;
                            do {
                                go = object1.populateBuilderWithField(reader2, object1, getNextFieldNumber(reader2));
                            } while (go);
                            object.BaseRequest = object1;
                        }
                        break;
                    case 2:
                        object.bill_no = reader1.readString(fieldNumber);
                        break;
                    case 3:
                        object.pay_amount = reader1.readLong(fieldNumber);
                        break;
                    case 4:
                        // scene is read as an int and pay_amount as a long, matching writeInt and
                        // writeLong in branch 0.
                        object.scene = reader1.readInt(fieldNumber);
                        break;
                    case 5:
                        object.groupid = reader1.readString(fieldNumber);
                        break;
                    default:
                        return -1;
                }
                return 0;
        }

        return -1;
    }

}
