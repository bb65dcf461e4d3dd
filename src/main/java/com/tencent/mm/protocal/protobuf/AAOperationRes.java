/*
 * Encodes the response to an operation request: the required BaseResponse header at tag 1, a
 * return code and message at tags 2 and 3, and limits on payer, receiver and total counts and
 * amounts at tags 4 to 8. Notice text and a notice URL sit at tags 9 and 10. op() selects writing,
 * sizing, parsing from bytes or decoding one tag. BaseResponse is enforced on both ends: writing
 * and a full parse each throw UninitializedMessageException when it is missing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAOperationRes extends ResponseProtoBuf {
    public String notice;
    public String notice_url;
    public int max_payer_num;
    public int max_receiver_num;
    public int max_total_num;
    public long max_total_amount;
    public long max_per_amount;
    /**
     * retcode and retmsg start with these non-empty defaults. A parsed payload that lacks tag 2 or
     * 3 leaves them in place instead of zero or null.
     */
    public int retcode = 268513600;
    public String retmsg = "请求不成功，请稍候再试";

    // op 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int op, Object... params) throws IOException {
        switch (op) {
            case 0: {
                CodedWriter writer = (CodedWriter) params[0];
                // Checked before anything is written, so a missing header fails the whole write
                // rather than emitting a partial message.
                if (BaseResponse == null)
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                if (BaseResponse != null) {
                    writer.writeMessageLength(1, BaseResponse.computeSize());
                    BaseResponse.writeFields(writer);
                }
                // retcode and the five limit fields are written unconditionally, so a zero limit
                // still appears on the wire. retmsg and the notice strings are skipped when null.
                writer.writeInt(2, retcode);
                if (retmsg != null) writer.writeString(3, retmsg);
                writer.writeInt(4, max_payer_num);
                writer.writeInt(5, max_receiver_num);
                writer.writeInt(6, max_total_num);
                writer.writeLong(7, max_total_amount);
                writer.writeLong(8, max_per_amount);
                if (notice != null) writer.writeString(9, notice);
                if (notice_url != null) writer.writeString(10, notice_url);
                return 0;
            }

            case 1:
                int size = 0;
                // Sizes the same fields under the same conditions as branch 0. The null test on
                // BaseResponse lets a size be computed even though writing would throw.
                if (BaseResponse != null) size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
                size += ProtoSizeCalculator.computeIntSize(2, retcode);
                if (retmsg != null) size += ProtoSizeCalculator.computeStringSize(3, retmsg);
                size += ProtoSizeCalculator.computeIntSize(4, max_payer_num);
                size += ProtoSizeCalculator.computeIntSize(5, max_receiver_num);
                size += ProtoSizeCalculator.computeIntSize(6, max_total_num);
                size += ProtoSizeCalculator.computeLongSize(7, max_total_amount);
                size += ProtoSizeCalculator.computeLongSize(8, max_per_amount);
                if (notice != null) size += ProtoSizeCalculator.computeStringSize(9, notice);
                if (notice_url != null) size += ProtoSizeCalculator.computeStringSize(10, notice_url);
                return size;

            case 2:
                byte[] buffer = (byte[]) params[0];
                CodedReader reader = new CodedReader(buffer, unknownTagHandler);
                int fieldNumber;
                while ((fieldNumber = getNextFieldNumber(reader)) > 0) {
                    if (!super.populateBuilderWithField(reader, this, fieldNumber)) reader.skipField();
                }
                // Checked only after the loop has consumed every tag. A payload with no tag 1
                // anywhere, such as an empty byte array, therefore ends in
                // UninitializedMessageException.
                if (BaseResponse == null)
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                return 0;
            case 3:
                CodedReader reader1 = (CodedReader) params[0];
                AAOperationRes object = (AAOperationRes) params[1];
                fieldNumber = (Integer) params[2];
                switch (fieldNumber) {
                    case 1:
                        // A repeated tag 1 is parsed into a fresh BaseResponse each time, and the
                        // last one read is kept.
                        for (Object d : reader1.readMessages(fieldNumber)) {
                            BaseResponse object1 = new BaseResponse();
                            CodedReader reader2 = new CodedReader((byte[]) d, unknownTagHandler);
                            boolean go = true;
                            do {
                                go = object1.populateBuilderWithField(reader2, object1, getNextFieldNumber(reader2));
                            } while (go);
                            object.BaseResponse = object1;
                        }
                        break;
                    case 2:
                        object.retcode = reader1.readInt(fieldNumber);
                        break;
                    case 3:
                        object.retmsg = reader1.readString(fieldNumber);
                        break;
                    case 4:
                        object.max_payer_num = reader1.readInt(fieldNumber);
                        break;
                    case 5:
                        object.max_receiver_num = reader1.readInt(fieldNumber);
                        break;
                    case 6:
                        object.max_total_num = reader1.readInt(fieldNumber);
                        break;
                    case 7:
                        object.max_total_amount = reader1.readLong(fieldNumber);
                        break;
                    case 8:
                        object.max_per_amount = reader1.readLong(fieldNumber);
                        break;
                    case 9:
                        object.notice = reader1.readString(fieldNumber);
                        break;
                    case 10:
                        object.notice_url = reader1.readString(fieldNumber);
                        break;
                    // Any tag below 1 or above 10 reaches here and gives -1.
                    default:
                        return -1;
                }
                return 0;
        }

        // Op codes other than 0 to 3 fall through to -1.
        return -1;
    }

}
