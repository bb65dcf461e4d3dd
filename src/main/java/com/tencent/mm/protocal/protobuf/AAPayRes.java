/*
 * Encodes the response to a payment request: the required BaseResponse header, a return code and
 * message, a request key, a message id, a receiver name, an XML string, an optional nested
 * AAAlertItem and a trade number. op() writes, sizes, parses from bytes or decodes one tag.
 * Writing and full parsing both throw UninitializedMessageException if BaseResponse is missing.
 * The two nested messages, at tags 1 and 9, are handled the same way: they are written as a length
 * from computeSize() followed by their fields, and on read a fresh object is filled tag by tag.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAPayRes extends ResponseProtoBuf {
    public String reqkey;
    public String paymsgid;
    /**
     * These defaults stay in place when a parsed payload lacks tag 2 or 3, so after such a parse
     * they are not zero or null.
     */
    public int retcode = 268513600;
    public String retmsg = "请求不成功，请稍候再试";
    public String receiver_true_name;
    public String msgxml;
    public AAAlertItem alert_item;
    public String out_trade_no;

    // op 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int op, Object... params) throws IOException {
        switch (op) {
            case 0: {
                CodedWriter writer = (CodedWriter) params[0];
                if (BaseResponse == null)
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                if (BaseResponse != null) {
                    writer.writeMessageLength(1, BaseResponse.computeSize());
                    BaseResponse.writeFields(writer);
                }
                // Tag numbers jump from 5 to 7; tag 6 is neither written here nor read in branch
                // 3.
                writer.writeInt(2, retcode);
                if (retmsg != null) writer.writeString(3, retmsg);
                // retcode above is always written, even when it is 0. The strings from here on are
                // each skipped when null.
                if (reqkey != null) writer.writeString(4, reqkey);
                if (paymsgid != null) writer.writeString(5, paymsgid);
                if (receiver_true_name != null) writer.writeString(7, receiver_true_name);
                if (msgxml != null) writer.writeString(8, msgxml);
                // alert_item is optional: when it is null, tag 9 is left out entirely. When it is
                // set, its computeSize() is written as the length and must match what its
                // writeFields() then emits.
                if (alert_item != null) {
                    writer.writeMessageLength(9, alert_item.computeSize());
                    alert_item.writeFields(writer);
                }
                if (out_trade_no != null) writer.writeString(10, out_trade_no);
                return 0;
            }

            case 1:
                int size = 0;
                if (BaseResponse != null) size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
                size += ProtoSizeCalculator.computeIntSize(2, retcode);
                if (retmsg != null) size += ProtoSizeCalculator.computeStringSize(3, retmsg);
                if (reqkey != null) size += ProtoSizeCalculator.computeStringSize(4, reqkey);
                if (paymsgid != null) size += ProtoSizeCalculator.computeStringSize(5, paymsgid);
                if (receiver_true_name != null) size += ProtoSizeCalculator.computeStringSize(7, receiver_true_name);
                if (msgxml != null) size += ProtoSizeCalculator.computeStringSize(8, msgxml);
                // Matches branch 0 term by term, including the nested alert item, which is sized
                // through computeMessageSize from its own computeSize().
                if (alert_item != null) size += ProtoSizeCalculator.computeMessageSize(9, alert_item.computeSize());
                if (out_trade_no != null) size += ProtoSizeCalculator.computeStringSize(10, out_trade_no);
                return size;

            case 2:
                byte[] buffer = (byte[]) params[0];
                CodedReader reader = new CodedReader(buffer, unknownTagHandler);
                int fieldNumber;
                while ((fieldNumber = getNextFieldNumber(reader)) > 0) {
                    if (!super.populateBuilderWithField(reader, this, fieldNumber)) reader.skipField();
                }
                // Runs after every tag has been read, so a payload lacking tag 1 fails as a whole
                // even if every other field parsed.
                if (BaseResponse == null)
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                return 0;
            case 3:
                CodedReader reader1 = (CodedReader) params[0];
                AAPayRes object = (AAPayRes) params[1];
                fieldNumber = (Integer) params[2];
                switch (fieldNumber) {
                    case 1:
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
                        object.reqkey = reader1.readString(fieldNumber);
                        break;
                    case 5:
                        object.paymsgid = reader1.readString(fieldNumber);
                        break;
                    case 7:
                        object.receiver_true_name = reader1.readString(fieldNumber);
                        break;
                    case 8:
                        object.msgxml = reader1.readString(fieldNumber);
                        break;
                    case 9:
                        // Follows the same pattern as tag 1: each payload gives a new AAAlertItem
                        // filled until populateBuilderWithField returns false, and the last one
                        // read is kept.
                        for (Object d : reader1.readMessages(fieldNumber)) {
                            AAAlertItem object1 = new AAAlertItem();
                            CodedReader reader2 = new CodedReader((byte[]) d, unknownTagHandler);
                            boolean go = true;
                            do {
                                go = object1.populateBuilderWithField(reader2, object1, getNextFieldNumber(reader2));
                            } while (go);
                            object.alert_item = object1;
                        }
                        break;
                    case 10:
                        object.out_trade_no = reader1.readString(fieldNumber);
                        break;
                    // Tag 6, and any tag below 1 or above 10, lands here and gives -1.
                    default:
                        return -1;
                }
                return 0;
        }

        return -1;
    }

}
