/*
 * Holds the fields of one request message and turns them into protobuf wire bytes and back through
 * a single op method, which the RequestProtoBuf base class calls with an operation code. Writing
 * emits each field under a fixed field number from 1 to 26. The inherited BaseRequest goes first,
 * as a nested message with a length prefix. The size pass adds up the same fields under the same
 * null tests, so the two passes agree. A full parse reads a byte array tag by tag, hands each
 * field number to populateBuilderWithField and skips what it rejects, while operation 3 decodes
 * one field into the target object. qrcode_id is the only field checked as required, both before
 * writing and after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BusiF2FPlaceOrderReq extends RequestProtoBuf {
    /**
     * Written as field 8 on every write, even when zero, because an int has no null state to test.
     */
    public int channel;
    public String cpu_id;
    public int dynamic_code_source;
    public String dynamic_code_url;
    /**
     * Nested message at field 15; when null it is left out of both the written bytes and the
     * computed size.
     */
    public FavorComposeInfo favor_compose_info;
    public String favor_resp_sign;
    /**
     * is_open_touch and is_root are written as fields 19 and 18 on every write, so false still
     * appears in the output.
     */
    public boolean is_open_touch;
    public boolean is_root;
    public String mch_name;
    public int mch_time;
    public String mch_type;
    public String nickname;
    public String payer_desc;
    /**
     * Required: a null value makes both writing and a full parse throw
     * UninitializedMessageException, but the size pass counts it only when it is non-null.
     */
    public String qrcode_id;
    public String rcver_desc;
    public String rcvr_ticket;
    public String receiver_openid;
    public String receiver_true_name;
    public String receiver_username;
    public int scan_scene;
    public int scene;
    /**
     * Field 7, written unconditionally like the other ints, so a value of 0 is still sent.
     */
    public int total_amount;
    public String uid;
    public String wifi_bssid;
    public int wifi_updatatime;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field; -1 for unknown ops or fields
    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        // e serves three roles: the running byte count in the size pass, the current field number
        // in the parse pass, and the loop index in operation 3.
        int e = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            // The required check runs before any write, so a missing qrcode_id throws without
            // leaving a partial message in the writer.
            if (this.qrcode_id == null) {
                throw new UninitializedMessageException("Not all required fields were included: qrcode_id");
            }
            if (this.BaseRequest != null) {
                // The nested message is framed with its own computeSize before its fields are
                // written, so BaseRequest's size and write passes must agree or the length prefix
                // will not match the bytes that follow.
                codedWriter.writeMessageLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.receiver_openid != null) {
                codedWriter.writeString(2, this.receiver_openid);
            }
            // After the check above this is always true, so qrcode_id is written on every
            // successful write.
            if (this.qrcode_id != null) {
                codedWriter.writeString(3, this.qrcode_id);
            }
            // scene and every later int or boolean field are written without a condition, so zero
            // and false values take space on the wire.
            codedWriter.writeInt(4, this.scene);
            if (this.rcver_desc != null) {
                codedWriter.writeString(5, this.rcver_desc);
            }
            if (this.payer_desc != null) {
                codedWriter.writeString(6, this.payer_desc);
            }
            codedWriter.writeInt(7, this.total_amount);
            codedWriter.writeInt(8, this.channel);
            if (this.mch_type != null) {
                codedWriter.writeString(9, this.mch_type);
            }
            if (this.rcvr_ticket != null) {
                codedWriter.writeString(10, this.rcvr_ticket);
            }
            if (this.wifi_bssid != null) {
                codedWriter.writeString(11, this.wifi_bssid);
            }
            codedWriter.writeInt(12, this.wifi_updatatime);
            codedWriter.writeInt(13, this.mch_time);
            if (this.receiver_username != null) {
                codedWriter.writeString(14, this.receiver_username);
            }
            if (this.favor_compose_info != null) {
                codedWriter.writeMessageLength(15, this.favor_compose_info.computeSize());
                this.favor_compose_info.writeFields(codedWriter);
            }
            if (this.favor_resp_sign != null) {
                codedWriter.writeString(16, this.favor_resp_sign);
            }
            codedWriter.writeInt(17, this.scan_scene);
            codedWriter.writeBoolean(18, this.is_root);
            codedWriter.writeBoolean(19, this.is_open_touch);
            if (this.cpu_id != null) {
                codedWriter.writeString(20, this.cpu_id);
            }
            if (this.uid != null) {
                codedWriter.writeString(21, this.uid);
            }
            if (this.dynamic_code_url != null) {
                codedWriter.writeString(22, this.dynamic_code_url);
            }
            if (this.mch_name != null) {
                codedWriter.writeString(23, this.mch_name);
            }
            if (this.nickname != null) {
                codedWriter.writeString(24, this.nickname);
            }
            if (this.receiver_true_name != null) {
                codedWriter.writeString(25, this.receiver_true_name);
            }
            codedWriter.writeInt(26, this.dynamic_code_source);
        } else if (opCode == 1) {
            // Each term here mirrors a write in operation 0, with the same field number and null
            // test. Adding, removing or changing a field in one branch needs the same change here,
            // or a length prefix built from this total will not match the bytes.
            if (this.BaseRequest != null) {
                // This first term assigns rather than adds. Since e starts at 0, skipping it when
                // BaseRequest is null still leaves the sum correct.
                e = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.receiver_openid != null) {
                e += ProtoSizeCalculator.computeStringSize(2, this.receiver_openid);
            }
            // Unlike operation 0, sizing does not enforce qrcode_id, so a size can be computed for
            // a message that would then fail to write.
            if (this.qrcode_id != null) {
                e += ProtoSizeCalculator.computeStringSize(3, this.qrcode_id);
            }
            e += ProtoSizeCalculator.computeIntSize(4, this.scene);
            if (this.rcver_desc != null) {
                e += ProtoSizeCalculator.computeStringSize(5, this.rcver_desc);
            }
            if (this.payer_desc != null) {
                e += ProtoSizeCalculator.computeStringSize(6, this.payer_desc);
            }
            e = (e + ProtoSizeCalculator.computeIntSize(7, this.total_amount)) + ProtoSizeCalculator.computeIntSize(8, this.channel);
            if (this.mch_type != null) {
                e += ProtoSizeCalculator.computeStringSize(9, this.mch_type);
            }
            if (this.rcvr_ticket != null) {
                e += ProtoSizeCalculator.computeStringSize(10, this.rcvr_ticket);
            }
            if (this.wifi_bssid != null) {
                e += ProtoSizeCalculator.computeStringSize(11, this.wifi_bssid);
            }
            e = (e + ProtoSizeCalculator.computeIntSize(12, this.wifi_updatatime)) + ProtoSizeCalculator.computeIntSize(13, this.mch_time);
            if (this.receiver_username != null) {
                e += ProtoSizeCalculator.computeStringSize(14, this.receiver_username);
            }
            if (this.favor_compose_info != null) {
                // Counts the tag, the length prefix and the body size from
                // favor_compose_info.computeSize, matching the framing written at field 15.
                e += ProtoSizeCalculator.computeMessageSize(15, this.favor_compose_info.computeSize());
            }
            if (this.favor_resp_sign != null) {
                e += ProtoSizeCalculator.computeStringSize(16, this.favor_resp_sign);
            }
            e = (e + ProtoSizeCalculator.computeIntSize(17, this.scan_scene)) + ProtoSizeCalculator.computeBooleanSize(18, this.is_root);
            e += ProtoSizeCalculator.computeBooleanSize(19, this.is_open_touch);
            if (this.cpu_id != null) {
                e += ProtoSizeCalculator.computeStringSize(20, this.cpu_id);
            }
            if (this.uid != null) {
                e += ProtoSizeCalculator.computeStringSize(21, this.uid);
            }
            if (this.dynamic_code_url != null) {
                e += ProtoSizeCalculator.computeStringSize(22, this.dynamic_code_url);
            }
            if (this.mch_name != null) {
                e += ProtoSizeCalculator.computeStringSize(23, this.mch_name);
            }
            if (this.nickname != null) {
                e += ProtoSizeCalculator.computeStringSize(24, this.nickname);
            }
            if (this.receiver_true_name != null) {
                e += ProtoSizeCalculator.computeStringSize(25, this.receiver_true_name);
            }
            // The last field is folded into the return value, which is the total byte count for
            // the whole message.
            return e + ProtoSizeCalculator.computeIntSize(26, this.dynamic_code_source);
        } else if (opCode == 2) {
            // objects[0] holds the complete encoded message as a byte array.
            byte[] data = (byte[]) objects[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            e = RequestProtoBuf.getNextFieldNumber(codedReader);
            // The loop keeps reading while the next field number is positive.
            while (e > 0) {
                if (!super.populateBuilderWithField(codedReader, this, e)) {
                    // A field that populateBuilderWithField does not accept is skipped instead of
                    // failing, so an unrecognised field number does not stop decoding.
                    codedReader.skipUnknownField();
                }
                e = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
            // This check runs only after every field has been read, so when it throws, this object
            // has already been partly filled in.
            if (this.qrcode_id == null) {
                throw new UninitializedMessageException("Not all required fields were included: qrcode_id");
            }
        } else if (opCode == 3) {
            // objects carries, in order, the reader, the message to fill (which need not be this)
            // and the field number as an Integer.
            CodedReader codedReader2 = (CodedReader) objects[0];
            BusiF2FPlaceOrderReq busiF2FPlaceOrderReq = (BusiF2FPlaceOrderReq) objects[1];
            int intValue = ((Integer) objects[2]).intValue();
            byte[] messageData;
            switch (intValue) {
                case 1:
                    // readMessages yields the raw bytes of each occurrence of field 1. Each one is
                    // decoded into a fresh BaseRequest and assigned in turn, so when two
                    // occurrences arrive, the second one ends up in BaseRequest.
                    LinkedList messageList = codedReader2.readMessages(intValue);
                    intValue = messageList.size();
                    for (e = 0; e < intValue; e++) {
                        messageData = (byte[]) messageList.get(e);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader codedReader3 = new CodedReader(messageData, unknownTagHandler);
                        boolean hasNext = true;
                        while (hasNext) {
                            // The nested decode keeps calling populateBuilderWithField on the
                            // sub-reader until it returns false.
                            hasNext = baseRequest.populateBuilderWithField(codedReader3, baseRequest, RequestProtoBuf.getNextFieldNumber(codedReader3));
                        }
                        busiF2FPlaceOrderReq.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    busiF2FPlaceOrderReq.receiver_openid = codedReader2.readString(intValue);
                    break;
                case 3:
                    // Setting qrcode_id here is what lets the required check at the end of
                    // operation 2 pass.
                    busiF2FPlaceOrderReq.qrcode_id = codedReader2.readString(intValue);
                    break;
                case 4:
                    busiF2FPlaceOrderReq.scene = codedReader2.readInt(intValue);
                    break;
                case 5:
                    busiF2FPlaceOrderReq.rcver_desc = codedReader2.readString(intValue);
                    break;
                case 6:
                    busiF2FPlaceOrderReq.payer_desc = codedReader2.readString(intValue);
                    break;
                case 7:
                    busiF2FPlaceOrderReq.total_amount = codedReader2.readInt(intValue);
                    break;
                case 8:
                    busiF2FPlaceOrderReq.channel = codedReader2.readInt(intValue);
                    break;
                case 9:
                    busiF2FPlaceOrderReq.mch_type = codedReader2.readString(intValue);
                    break;
                case 10:
                    busiF2FPlaceOrderReq.rcvr_ticket = codedReader2.readString(intValue);
                    break;
                case 11:
                    busiF2FPlaceOrderReq.wifi_bssid = codedReader2.readString(intValue);
                    break;
                case 12:
                    busiF2FPlaceOrderReq.wifi_updatatime = codedReader2.readInt(intValue);
                    break;
                case 13:
                    busiF2FPlaceOrderReq.mch_time = codedReader2.readInt(intValue);
                    break;
                case 14:
                    busiF2FPlaceOrderReq.receiver_username = codedReader2.readString(intValue);
                    break;
                case 15:
                    // Same pattern as field 1: each occurrence becomes a new FavorComposeInfo, and
                    // each one replaces any earlier one.
                    LinkedList messageList2 = codedReader2.readMessages(intValue);
                    intValue = messageList2.size();
                    for (e = 0; e < intValue; e++) {
                        messageData = (byte[]) messageList2.get(e);
                        FavorComposeInfo favorComposeInfo = new FavorComposeInfo();
                        CodedReader codedReader4 = new CodedReader(messageData, unknownTagHandler);
                        boolean hasNext = true;
                        while (hasNext) {
                            hasNext = favorComposeInfo.populateBuilderWithField(codedReader4, favorComposeInfo, RequestProtoBuf.getNextFieldNumber(codedReader4));
                        }
                        busiF2FPlaceOrderReq.favor_compose_info = favorComposeInfo;
                    }
                    break;
                case 16:
                    busiF2FPlaceOrderReq.favor_resp_sign = codedReader2.readString(intValue);
                    break;
                case 17:
                    busiF2FPlaceOrderReq.scan_scene = codedReader2.readInt(intValue);
                    break;
                case 18:
                    busiF2FPlaceOrderReq.is_root = codedReader2.readBoolean(intValue);
                    break;
                case 19:
                    busiF2FPlaceOrderReq.is_open_touch = codedReader2.readBoolean(intValue);
                    break;
                case 20:
                    busiF2FPlaceOrderReq.cpu_id = codedReader2.readString(intValue);
                    break;
                case 21:
                    busiF2FPlaceOrderReq.uid = codedReader2.readString(intValue);
                    break;
                case 22:
                    busiF2FPlaceOrderReq.dynamic_code_url = codedReader2.readString(intValue);
                    break;
                case 23:
                    busiF2FPlaceOrderReq.mch_name = codedReader2.readString(intValue);
                    break;
                case 24:
                    busiF2FPlaceOrderReq.nickname = codedReader2.readString(intValue);
                    break;
                case 25:
                    busiF2FPlaceOrderReq.receiver_true_name = codedReader2.readString(intValue);
                    break;
                case 26:
                    busiF2FPlaceOrderReq.dynamic_code_source = codedReader2.readInt(intValue);
                    break;
                // A field number outside 1 to 26, such as 27, returns -1 without touching the
                // reader.
                default:
                    return -1;
            }
        } else {
            // Any operation code other than 0 to 3 is reported as -1.
            return -1;
        }
        // Operations 0, 2 and 3 all report success as 0; only operation 1 returns a byte count.
        return 0;
    }
}
