/*
 * Encodes a request that reports a finished payment: an optional BaseRequest header at tag 1, a
 * bill number, long pay amount, int scene and group id at tags 2 to 5, and a trade number and
 * transaction id at tags 6 and 7. op() chooses among writing to a CodedWriter, computing the
 * encoded size, parsing a byte array and decoding one tag. It carries the fields of AAPayReq at
 * the same tags plus the two identifiers, and no field is required.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAPaySuccReq extends RequestProtoBuf {
    public String bill_no;
    public long pay_amount;
    public int scene;
    public String groupid;
    public String out_trade_no;
    public String transaction_id;

    // op 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int op, Object... params) throws IOException {
        switch (op) {
            case 0: {
                CodedWriter writer = (CodedWriter) params[0];
                // BaseRequest is optional; when it is null, tag 1 is omitted and the write
                // continues with tag 2.
                if (BaseRequest != null) {
                    writer.writeMessageLength(1, BaseRequest.computeSize());
                    BaseRequest.writeFields(writer);
                }
                if (bill_no != null) writer.writeString(2, bill_no);
                // pay_amount and scene go out every time, zero included, while the four strings
                // are each skipped when null.
                writer.writeLong(3, pay_amount);
                writer.writeInt(4, scene);
                if (groupid != null) writer.writeString(5, groupid);
                if (out_trade_no != null) writer.writeString(6, out_trade_no);
                if (transaction_id != null) writer.writeString(7, transaction_id);
                return 0;
            }

            case 1:
                int size = 0;
                // Must add the same terms as branch 0 under the same conditions, since an
                // enclosing writer uses this figure as the length before the bytes.
                if (BaseRequest != null) size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
                if (bill_no != null) size += ProtoSizeCalculator.computeStringSize(2, bill_no);
                size += ProtoSizeCalculator.computeLongSize(3, pay_amount);
                size += ProtoSizeCalculator.computeIntSize(4, scene);
                if (groupid != null) size += ProtoSizeCalculator.computeStringSize(5, groupid);
                if (out_trade_no != null) size += ProtoSizeCalculator.computeStringSize(6, out_trade_no);
                if (transaction_id != null) size += ProtoSizeCalculator.computeStringSize(7, transaction_id);
                return size;

            case 2:
                byte[] buffer = (byte[]) params[0];
                CodedReader reader = new CodedReader(buffer, unknownTagHandler);
                int fieldNumber;
                // Stops when getNextFieldNumber returns 0 or less. Tags that
                // populateBuilderWithField does not accept are skipped.
                while ((fieldNumber = getNextFieldNumber(reader)) > 0) {
                    if (!super.populateBuilderWithField(reader, this, fieldNumber)) reader.skipField();
                }
                return 0;
            case 3:
                CodedReader reader1 = (CodedReader) params[0];
                // Branch 3 writes into the object passed in params[1], which need not be this
                // instance, using the tag number from params[2].
                AAPaySuccReq object = (AAPaySuccReq) params[1];
                fieldNumber = (Integer) params[2];
                switch (fieldNumber) {
                    case 1:
                        // Every tag-1 payload is parsed into a new BaseRequest until
                        // populateBuilderWithField returns false, so a repeated header keeps only
                        // the last one.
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
                        object.scene = reader1.readInt(fieldNumber);
                        break;
                    case 5:
                        object.groupid = reader1.readString(fieldNumber);
                        break;
                    case 6:
                        object.out_trade_no = reader1.readString(fieldNumber);
                        break;
                    case 7:
                        object.transaction_id = reader1.readString(fieldNumber);
                        break;
                    // Any tag below 1 or above 7 gives -1.
                    default:
                        return -1;
                }
                return 0;
        }

        // Op codes other than 0 to 3 fall through to -1.
        return -1;
    }

}
