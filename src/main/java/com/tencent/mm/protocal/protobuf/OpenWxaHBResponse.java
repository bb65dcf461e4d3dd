/*
 * Encodes, measures and decodes a response with a required BaseResponse at field 1 and twenty more
 * fields numbered 2 to 21. These are int32 and int64 numbers, strings, a repeated HBReceiveUser
 * list at field 11 and a nested RealNameInfo at field 20. Code 0 of op writes every numeric field
 * unconditionally and writes the strings and the nested message only when they are non-null. Code
 * 1 sums the same fields under the same conditions. Code 2 parses a whole buffer and then demands
 * BaseResponse, and code 3 decodes one field into a given instance. Any other code returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OpenWxaHBResponse extends ResponseProtoBuf {
    /**
     * amount, rcvd_amount and total_amount are 64-bit. They use the Int64 write, size and read
     * calls, and all three operations must keep that pairing.
     */
    public long amount;
    public String amount_title;
    public String errorwording;
    public int hb_status;
    public int hb_type;
    public String head_title;
    public int is_continue;
    public int is_sender;
    public long rcvd_amount;
    /**
     * The list starts empty instead of null, so op 0, op 1 and case 11 use it without a null
     * check. op 2 clears it before each whole-buffer parse.
     */
    public LinkedList<HBReceiveUser> rcvd_user_list = new LinkedList();
    public int rcvd_num;
    /**
     * real_name_info is optional: it is omitted when null. If several copies are parsed, only the
     * last is kept.
     */
    public RealNameInfo real_name_info;
    public int receive_status;
    public String send_headimg;
    public String send_nickname;
    public String send_username;
    public long total_amount;
    public int total_num;
    public String wishing;
    public int wxahb_status;

    @Override
    protected final int op(int op, Object... varArgs) throws IOException {
        // Running total for op 1. It starts at zero and takes BaseResponse's encoded size only
        // when that is present.
        int baseRespSize = 0;
        if (op == 0) {
            CodedWriter out = (CodedWriter) varArgs[0];
            // This check throws before anything reaches the writer when the required BaseResponse
            // is missing.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                out.writeMessageSize(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(out);
            }
            // Numeric fields are encoded even when zero, so a default instance still writes fields
            // 2 to 10, 16 and 18.
            out.writeInt32(2, this.wxahb_status);
            out.writeInt32(3, this.hb_status);
            out.writeInt32(4, this.receive_status);
            out.writeInt64(5, this.amount);
            out.writeInt32(6, this.rcvd_num);
            out.writeInt64(7, this.rcvd_amount);
            out.writeInt32(8, this.total_num);
            out.writeInt64(9, this.total_amount);
            out.writeInt32(10, this.hb_type);
            // Field 11 carries the whole rcvd_user_list. The same field number and second argument
            // appear in the size sum below, and the two calls must agree.
            out.writeRepeatedMessage(11, 8, this.rcvd_user_list);
            if (this.wishing != null) {
                out.writeString(12, this.wishing);
            }
            if (this.send_username != null) {
                out.writeString(13, this.send_username);
            }
            if (this.send_nickname != null) {
                out.writeString(14, this.send_nickname);
            }
            if (this.send_headimg != null) {
                out.writeString(15, this.send_headimg);
            }
            out.writeInt32(16, this.is_sender);
            if (this.head_title != null) {
                out.writeString(17, this.head_title);
            }
            out.writeInt32(18, this.is_continue);
            if (this.amount_title != null) {
                out.writeString(19, this.amount_title);
            }
            if (this.real_name_info != null) {
                // The nested message goes out as its computed size followed by its own fields,
                // under field number 20.
                out.writeMessageSize(20, this.real_name_info.computeSize());
                this.real_name_info.writeFields(out);
            }
            if (this.errorwording != null) {
                out.writeString(21, this.errorwording);
            }
            return 0;
        } else if (op == 1) {
            if (this.BaseResponse != null) {
                baseRespSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            // Fields 2 through 11 are added in the same order op 0 writes them. The parentheses
            // only accumulate from left to right.
            baseRespSize = (((((((((baseRespSize + ProtoSizeCalculator.computeInt32Size(2, this.wxahb_status)) + ProtoSizeCalculator.computeInt32Size(3, this.hb_status)) + ProtoSizeCalculator.computeInt32Size(4, this.receive_status)) + ProtoSizeCalculator.computeInt64Size(5, this.amount)) + ProtoSizeCalculator.computeInt32Size(6, this.rcvd_num)) + ProtoSizeCalculator.computeInt64Size(7, this.rcvd_amount)) + ProtoSizeCalculator.computeInt32Size(8, this.total_num)) + ProtoSizeCalculator.computeInt64Size(9, this.total_amount)) + ProtoSizeCalculator.computeInt32Size(10, this.hb_type)) + ProtoSizeCalculator.computeRepeatedMessageSize(11, 8, this.rcvd_user_list);
            if (this.wishing != null) {
                baseRespSize += ProtoSizeCalculator.computeStringSize(12, this.wishing);
            }
            if (this.send_username != null) {
                baseRespSize += ProtoSizeCalculator.computeStringSize(13, this.send_username);
            }
            if (this.send_nickname != null) {
                baseRespSize += ProtoSizeCalculator.computeStringSize(14, this.send_nickname);
            }
            if (this.send_headimg != null) {
                baseRespSize += ProtoSizeCalculator.computeStringSize(15, this.send_headimg);
            }
            // is_sender and is_continue are counted unconditionally, matching their unconditional
            // writes in op 0.
            baseRespSize += ProtoSizeCalculator.computeInt32Size(16, this.is_sender);
            if (this.head_title != null) {
                baseRespSize += ProtoSizeCalculator.computeStringSize(17, this.head_title);
            }
            baseRespSize += ProtoSizeCalculator.computeInt32Size(18, this.is_continue);
            if (this.amount_title != null) {
                baseRespSize += ProtoSizeCalculator.computeStringSize(19, this.amount_title);
            }
            if (this.real_name_info != null) {
                // real_name_info is counted with the same field number and nested size that op 0
                // writes.
                baseRespSize += ProtoSizeCalculator.computeMessageSize(20, this.real_name_info.computeSize());
            }
            if (this.errorwording != null) {
                baseRespSize += ProtoSizeCalculator.computeStringSize(21, this.errorwording);
            }
            return baseRespSize;
        } else if (op == 2) {
            byte[] buf = (byte[]) varArgs[0];
            // The list is cleared first because case 11 appends to it. Without this, parsing a
            // second buffer into the same instance would keep the users from the first. Other
            // fields are not reset, so a field absent from the new buffer keeps its earlier value.
            this.rcvd_user_list.clear();
            CodedReader in = new CodedReader(buf, unknownTagHandler);
            for (int tag = getNextFieldNumber(in); tag > 0; tag = getNextFieldNumber(in)) {
                if (!super.populateBuilderWithField(in, this, tag)) {
                    in.skipUnknownField();
                }
            }
            // BaseResponse is checked only after the loop, so it may appear anywhere in the
            // buffer. A buffer lacking it throws after the other fields have been stored.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (op != 3) {
            return -1;
        } else {
            // varArgs supplies the reader, the target instance and the field number, in that
            // order. Values go to that target.
            CodedReader input = (CodedReader) varArgs[0];
            OpenWxaHBResponse obj = (OpenWxaHBResponse) varArgs[1];
            int fieldNumber = ((Integer) varArgs[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Each returned byte array is parsed into a fresh BaseResponse, and the last
                    // one assigned wins.
                    LinkedList<byte[]> _BaseResponseList = input.readBytesList(fieldNumber);
                    int _BaseResponseSize = _BaseResponseList.size();
                    for (int i = 0; i < _BaseResponseSize; i++) {
                        byte[] _BaseResponseBuf = _BaseResponseList.get(i);
                        BaseResponse _BaseResponseObj = new BaseResponse();
                        CodedReader _BaseResponseReader = new CodedReader(_BaseResponseBuf, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            more = _BaseResponseObj.populateBuilderWithField(_BaseResponseReader, _BaseResponseObj, getNextFieldNumber(_BaseResponseReader));
                        }
                        obj.BaseResponse = _BaseResponseObj;
                    }
                    return 0;
                case 2:
                    obj.wxahb_status = input.readInt32(fieldNumber);
                    return 0;
                case 3:
                    obj.hb_status = input.readInt32(fieldNumber);
                    return 0;
                case 4:
                    obj.receive_status = input.readInt32(fieldNumber);
                    return 0;
                case 5:
                    obj.amount = input.readInt64(fieldNumber);
                    return 0;
                case 6:
                    obj.rcvd_num = input.readInt32(fieldNumber);
                    return 0;
                case 7:
                    obj.rcvd_amount = input.readInt64(fieldNumber);
                    return 0;
                case 8:
                    obj.total_num = input.readInt32(fieldNumber);
                    return 0;
                case 9:
                    obj.total_amount = input.readInt64(fieldNumber);
                    return 0;
                case 10:
                    obj.hb_type = input.readInt32(fieldNumber);
                    return 0;
                case 11:
                    // Each byte array readBytesList returns becomes a new HBReceiveUser appended
                    // in order. A list of three arrays therefore adds three users after any
                    // already present.
                    LinkedList<byte[]> _rcvd_user_listList = input.readBytesList(fieldNumber);
                    int _rcvd_user_listSize = _rcvd_user_listList.size();
                    for (int i = 0; i < _rcvd_user_listSize; i++) {
                        byte[] _rcvd_user_listBuf = _rcvd_user_listList.get(i);
                        HBReceiveUser _rcvd_user_listObj = new HBReceiveUser();
                        CodedReader _rcvd_user_listReader = new CodedReader(_rcvd_user_listBuf, unknownTagHandler);
                        boolean moreUser = true;
                        // The user is filled until populateBuilderWithField returns false. Each
                        // pass takes the next tag from that element's own reader, not from the
                        // outer input.
                        while (moreUser) {
                            moreUser = _rcvd_user_listObj.populateBuilderWithField(_rcvd_user_listReader, _rcvd_user_listObj, getNextFieldNumber(_rcvd_user_listReader));
                        }
                        obj.rcvd_user_list.add(_rcvd_user_listObj);
                    }
                    return 0;
                case 12:
                    obj.wishing = input.readString(fieldNumber);
                    return 0;
                case 13:
                    obj.send_username = input.readString(fieldNumber);
                    return 0;
                case 14:
                    obj.send_nickname = input.readString(fieldNumber);
                    return 0;
                case 15:
                    obj.send_headimg = input.readString(fieldNumber);
                    return 0;
                case 16:
                    obj.is_sender = input.readInt32(fieldNumber);
                    return 0;
                case 17:
                    obj.head_title = input.readString(fieldNumber);
                    return 0;
                case 18:
                    obj.is_continue = input.readInt32(fieldNumber);
                    return 0;
                case 19:
                    obj.amount_title = input.readString(fieldNumber);
                    return 0;
                case 20:
                    // Unlike field 11, the parsed RealNameInfo replaces the field. If two arrays
                    // come back, the second one wins.
                    LinkedList<byte[]> _real_name_infoList = input.readBytesList(fieldNumber);
                    int _real_name_infoSize = _real_name_infoList.size();
                    for (int i = 0; i < _real_name_infoSize; i++) {
                        byte[] _real_name_infoBuf = _real_name_infoList.get(i);
                        RealNameInfo _real_name_infoObj = new RealNameInfo();
                        CodedReader _real_name_infoReader = new CodedReader(_real_name_infoBuf, unknownTagHandler);
                        boolean moreInfo = true;
                        while (moreInfo) {
                            moreInfo = _real_name_infoObj.populateBuilderWithField(_real_name_infoReader, _real_name_infoObj, getNextFieldNumber(_real_name_infoReader));
                        }
                        obj.real_name_info = _real_name_infoObj;
                    }
                    return 0;
                case 21:
                    obj.errorwording = input.readString(fieldNumber);
                    return 0;
                default:
                    // An unknown field number returns -1. Case 11 is the only branch that adds to
                    // existing state; every other case overwrites its field.
                    return -1;
            }
        }
    }
}
