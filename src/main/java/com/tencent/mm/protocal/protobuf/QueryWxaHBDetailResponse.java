/*
 * Encodes and decodes a detail response with a required BaseResponse header, amounts and counts as
 * longs and ints, a repeated list of HBReceiveUser entries at field 10, and several optional
 * strings. op dispatches by code: 0 writes every field in ascending field-number order, 1 totals
 * their encoded sizes, 2 clears the list and parses a byte array, 3 decodes one numbered field
 * into the given instance. Numeric fields are always emitted while strings are emitted only when
 * non-null, and the header is checked both before writing and after parsing. Field numbers 7 and 8
 * are neither written nor read.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QueryWxaHBDetailResponse extends ResponseProtoBuf {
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
     * Starts as an empty list rather than null so the write, size and parse branches can use it
     * without null checks; parsing appends to it.
     */
    public LinkedList<HBReceiveUser> rcvd_user_list = new LinkedList();
    public int rcvd_num;
    public int receive_status;
    public String send_headimg;
    public String send_nickname;
    public String send_username;
    public long total_amount;
    public int total_num;
    public String wishing;
    public int wxahb_status;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        boolean parsed;
        int nextFieldNumber;
        int index = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Writing stops before any output if the header is missing, so a caller must set
            // BaseResponse first.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                codedWriter.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            // Numeric fields have no presence check: a zero amount or count is still written,
            // which the size branch mirrors with unconditional terms.
            codedWriter.writeLong(2, this.amount);
            codedWriter.writeInt(3, this.rcvd_num);
            codedWriter.writeLong(4, this.rcvd_amount);
            codedWriter.writeInt(5, this.total_num);
            codedWriter.writeLong(6, this.total_amount);
            codedWriter.writeInt(9, this.hb_type);
            // The whole receiver list goes out through writeList under field 10; computeListSize
            // in the size branch takes the same arguments so the totals agree.
            codedWriter.writeList(10, 8, this.rcvd_user_list);
            if (this.wishing != null) {
                codedWriter.writeString(11, this.wishing);
            }
            if (this.send_username != null) {
                codedWriter.writeString(12, this.send_username);
            }
            if (this.send_nickname != null) {
                codedWriter.writeString(13, this.send_nickname);
            }
            if (this.send_headimg != null) {
                codedWriter.writeString(14, this.send_headimg);
            }
            codedWriter.writeInt(15, this.is_sender);
            if (this.head_title != null) {
                codedWriter.writeString(16, this.head_title);
            }
            codedWriter.writeInt(17, this.is_continue);
            if (this.amount_title != null) {
                codedWriter.writeString(18, this.amount_title);
            }
            codedWriter.writeInt(19, this.hb_status);
            codedWriter.writeInt(20, this.receive_status);
            codedWriter.writeInt(21, this.wxahb_status);
            if (this.errorwording != null) {
                codedWriter.writeString(22, this.errorwording);
            }
            return 0;
        } else if (opCode == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            // This sum mirrors the write branch term by term: fixed terms for the eleven numeric
            // fields and the list, conditional terms for each string. For example, with the header
            // set and every string null, the size is the header's framed length plus those eleven
            // numeric terms plus the list term.
            size = size + ProtoSizeCalculator.computeLongSize(2, this.amount) + ProtoSizeCalculator.computeIntSize(3, this.rcvd_num) + ProtoSizeCalculator.computeLongSize(4, this.rcvd_amount) + ProtoSizeCalculator.computeIntSize(5, this.total_num) + ProtoSizeCalculator.computeLongSize(6, this.total_amount) + ProtoSizeCalculator.computeIntSize(9, this.hb_type) + ProtoSizeCalculator.computeListSize(10, 8, this.rcvd_user_list) + (this.wishing != null ? ProtoSizeCalculator.computeStringSize(11, this.wishing) + 0 : 0) + (this.send_username != null ? ProtoSizeCalculator.computeStringSize(12, this.send_username) + 0 : 0) + (this.send_nickname != null ? ProtoSizeCalculator.computeStringSize(13, this.send_nickname) + 0 : 0) + (this.send_headimg != null ? ProtoSizeCalculator.computeStringSize(14, this.send_headimg) + 0 : 0) + ProtoSizeCalculator.computeIntSize(15, this.is_sender) + (this.head_title != null ? ProtoSizeCalculator.computeStringSize(16, this.head_title) + 0 : 0) + ProtoSizeCalculator.computeIntSize(17, this.is_continue) + (this.amount_title != null ? ProtoSizeCalculator.computeStringSize(18, this.amount_title) + 0 : 0) + ProtoSizeCalculator.computeIntSize(19, this.hb_status) + ProtoSizeCalculator.computeIntSize(20, this.receive_status) + ProtoSizeCalculator.computeIntSize(21, this.wxahb_status);
            if (this.errorwording != null) {
                size += ProtoSizeCalculator.computeStringSize(22, this.errorwording);
            }
            return size;
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            // The list is cleared first because field 10 entries are appended; without this,
            // parsing into a reused object would keep the old receivers and add the new ones after
            // them.
            this.rcvd_user_list.clear();
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader);
            while (nextFieldNumber > 0) {
                parsed = super.populateBuilderWithField(codedReader, this, nextFieldNumber);
                if (!parsed) {
                    codedReader.skipUnknownField();
                }
                nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // A response without field 1 throws here even after every other field was read and
            // stored.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader fieldReader = (CodedReader) args[0];
            QueryWxaHBDetailResponse queryWxaHBDetailResponse = (QueryWxaHBDetailResponse) args[1];
            nextFieldNumber = ((Integer) args[2]).intValue();
            switch (nextFieldNumber) {
                case 1:
                    // Several copies of field 1 each replace the previous header, so the last one
                    // is kept.
                    LinkedList list = fieldReader.readMessages(nextFieldNumber);
                    int size = list.size();
                    while (index < size) {
                        byte[] itemBytes = (byte[]) list.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemBytes, this.unknownTagHandler);
                        parsed = true;
                        while (parsed) {
                            parsed = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        queryWxaHBDetailResponse.BaseResponse = baseResponse;
                        index++;
                    }
                    return 0;
                case 2:
                    queryWxaHBDetailResponse.amount = fieldReader.readLong(nextFieldNumber);
                    return 0;
                case 3:
                    queryWxaHBDetailResponse.rcvd_num = fieldReader.readInt(nextFieldNumber);
                    return 0;
                case 4:
                    queryWxaHBDetailResponse.rcvd_amount = fieldReader.readLong(nextFieldNumber);
                    return 0;
                case 5:
                    queryWxaHBDetailResponse.total_num = fieldReader.readInt(nextFieldNumber);
                    return 0;
                case 6:
                    queryWxaHBDetailResponse.total_amount = fieldReader.readLong(nextFieldNumber);
                    return 0;
                case 9:
                    queryWxaHBDetailResponse.hb_type = fieldReader.readInt(nextFieldNumber);
                    return 0;
                case 10:
                    // Each item of the repeated field becomes its own HBReceiveUser, decoded by
                    // feeding field numbers until populateBuilderWithField returns false, then
                    // appended in input order.
                    LinkedList userList = fieldReader.readMessages(nextFieldNumber);
                    int userCount = userList.size();
                    while (index < userCount) {
                        byte[] itemBytes = (byte[]) userList.get(index);
                        HBReceiveUser hBReceiveUser = new HBReceiveUser();
                        CodedReader itemReader = new CodedReader(itemBytes, this.unknownTagHandler);
                        parsed = true;
                        while (parsed) {
                            parsed = hBReceiveUser.populateBuilderWithField(itemReader, hBReceiveUser, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        queryWxaHBDetailResponse.rcvd_user_list.add(hBReceiveUser);
                        index++;
                    }
                    return 0;
                case 11:
                    queryWxaHBDetailResponse.wishing = fieldReader.readString(nextFieldNumber);
                    return 0;
                case 12:
                    queryWxaHBDetailResponse.send_username = fieldReader.readString(nextFieldNumber);
                    return 0;
                case 13:
                    queryWxaHBDetailResponse.send_nickname = fieldReader.readString(nextFieldNumber);
                    return 0;
                case 14:
                    queryWxaHBDetailResponse.send_headimg = fieldReader.readString(nextFieldNumber);
                    return 0;
                case 15:
                    queryWxaHBDetailResponse.is_sender = fieldReader.readInt(nextFieldNumber);
                    return 0;
                case 16:
                    queryWxaHBDetailResponse.head_title = fieldReader.readString(nextFieldNumber);
                    return 0;
                case 17:
                    queryWxaHBDetailResponse.is_continue = fieldReader.readInt(nextFieldNumber);
                    return 0;
                case 18:
                    queryWxaHBDetailResponse.amount_title = fieldReader.readString(nextFieldNumber);
                    return 0;
                case 19:
                    queryWxaHBDetailResponse.hb_status = fieldReader.readInt(nextFieldNumber);
                    return 0;
                case 20:
                    queryWxaHBDetailResponse.receive_status = fieldReader.readInt(nextFieldNumber);
                    return 0;
                case 21:
                    queryWxaHBDetailResponse.wxahb_status = fieldReader.readInt(nextFieldNumber);
                    return 0;
                case 22:
                    queryWxaHBDetailResponse.errorwording = fieldReader.readString(nextFieldNumber);
                    return 0;
                // Numbers with no case, including 7 and 8, return -1.
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
