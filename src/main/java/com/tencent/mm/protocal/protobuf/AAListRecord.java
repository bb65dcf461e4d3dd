/*
 * Serializes one bill list record as a protobuf-style message: a string bill number, a long
 * amount, dates, a title, a URL, a group id and two int codes. All work goes through op(), whose
 * first argument picks the branch. Branch 0 writes the fields to a CodedWriter, 1 returns their
 * encoded size, 2 parses a byte array into this object, and 3 stores one already-tagged field.
 * Branch 2 feeds each tag to the inherited populateBuilderWithField, while branch 3 holds the
 * per-field decoding for this class, and branches 0 and 1 must stay in step field by field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAListRecord extends BaseProtoBuf {
    public String bill_no;
    public long amount;
    public String launch_date;
    public int role;
    public int state;
    public String title;
    public String h5url;
    public String groupid;
    public String pay_date;

    // op 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int op, Object... params) throws IOException {
        switch (op) {
            case 0: {
                CodedWriter writer = (CodedWriter) params[0];
                // Strings are written only when non-null, but amount, state and role are written
                // every time. A record whose strings are all unset therefore still carries tags 3,
                // 10 and 11, with zero values if they were never assigned.
                if (bill_no != null) writer.writeString(1, bill_no);
                if (title != null) writer.writeString(2, title);
                writer.writeLong(3, amount);
                if (launch_date != null) writer.writeString(5, launch_date);
                // State goes out as tag 10 and role as tag 11, the reverse of their declaration
                // order. The tag numbers, not the Java field order, decide what the reader
                // assigns.
                writer.writeInt(10, state);
                writer.writeInt(11, role);
                if (h5url != null) writer.writeString(12, h5url);
                if (groupid != null) writer.writeString(13, groupid);
                if (pay_date != null) writer.writeString(14, pay_date);
                return 0;
            }

            // Must add exactly the terms that branch 0 writes, under the same null checks, because
            // an enclosing message uses this total as the length prefix before the bytes are
            // written.
            case 1:
                int size = 0;
                if (bill_no != null) size += ProtoSizeCalculator.computeStringSize(1, bill_no);
                if (title != null) size += ProtoSizeCalculator.computeStringSize(2, title);
                size += ProtoSizeCalculator.computeLongSize(3, amount);
                if (launch_date != null) size += ProtoSizeCalculator.computeStringSize(5, launch_date);
                size += ProtoSizeCalculator.computeIntSize(10, state);
                size += ProtoSizeCalculator.computeIntSize(11, role);
                if (h5url != null) size += ProtoSizeCalculator.computeStringSize(12, h5url);
                if (groupid != null) size += ProtoSizeCalculator.computeStringSize(13, groupid);
                if (pay_date != null) size += ProtoSizeCalculator.computeStringSize(14, pay_date);
                return size;

            case 2:
                byte[] buffer = (byte[]) params[0];
                CodedReader reader = new CodedReader(buffer, unknownTagHandler);
                int fieldNumber;
                // Reads tags until getNextFieldNumber returns 0 or less. A tag that
                // populateBuilderWithField does not accept is skipped instead of failing the
                // parse.
                while ((fieldNumber = getNextFieldNumber(reader)) > 0) {
                    if (!super.populateBuilderWithField(reader, this, fieldNumber)) reader.skipField();
                }
                return 0;
            case 3:
                CodedReader reader1 = (CodedReader) params[0];
                AAListRecord object = (AAListRecord) params[1];
                fieldNumber = (Integer) params[2];
                // Tags 4 and 6 through 9 have no case here, so like any other unlisted number they
                // fall to default and give -1.
                switch (fieldNumber) {
                    case 1:
                        object.bill_no = reader1.readString(fieldNumber);
                        break;
                    case 2:
                        object.title = reader1.readString(fieldNumber);
                        break;
                    case 3:
                        object.amount = reader1.readLong(fieldNumber);
                        break;
                    case 5:
                        object.launch_date = reader1.readString(fieldNumber);
                        break;
                    case 10:
                        object.state = reader1.readInt(fieldNumber);
                        break;
                    case 11:
                        object.role = reader1.readInt(fieldNumber);
                        break;
                    case 12:
                        object.h5url = reader1.readString(fieldNumber);
                        break;
                    case 13:
                        object.groupid = reader1.readString(fieldNumber);
                        break;
                    case 14:
                        object.pay_date = reader1.readString(fieldNumber);
                        break;
                    default:
                        return -1;
                }
                return 0;
        }

        // Op codes other than 0 to 3 fall through to -1.
        return -1;
    }

}
