/*
 * Holds a response message and converts it to and from protobuf wire bytes through op, which
 * ResponseProtoBuf drives by operation code. The inherited BaseResponse is required. Writing
 * throws before emitting anything when it is null, and a full parse throws after reading all
 * fields if none arrived. favor_desc_list is the repeated field, number 7: it is cleared at the
 * start of a full parse and gets one string for each occurrence read. The int and long fields are
 * written even when zero, while ret_msg, exposure_info and total_favor_desc are left out when
 * null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import qualevio.mmpaymktactivity.comm.ExposureInfo;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BusiF2FSucPageResp extends ResponseProtoBuf {
    /**
     * Written as a 64-bit value at field 4 on every write.
     */
    public long activity_type;
    public ExposureInfo exposure_info;
    /**
     * Created together with the object, so operation 3 can append to it and the write pass can
     * pass it on without a null check.
     */
    public LinkedList<String> favor_desc_list = new LinkedList();
    public long received_amount;
    /**
     * Field 2, written unconditionally, so a 0 still appears in the output.
     */
    public int ret_code;
    public String ret_msg;
    public int show_favor_flag;
    public int show_received_amount_flag;
    public String total_favor_desc;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field; -1 for unknown ops or fields
    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        // e holds the byte total in the size pass, the field number while parsing, and the loop
        // index in operation 3.
        int e = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            // The required check comes before any write, so a missing BaseResponse leaves nothing
            // half written in the writer.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            // After the check above this is always true, so BaseResponse is written first on every
            // successful write.
            if (this.BaseResponse != null) {
                codedWriter.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            codedWriter.writeInt(2, this.ret_code);
            if (this.ret_msg != null) {
                codedWriter.writeString(3, this.ret_msg);
            }
            // activity_type and received_amount go through writeLong, and the size pass counts
            // them with computeLongSize to match.
            codedWriter.writeLong(4, this.activity_type);
            if (this.exposure_info != null) {
                codedWriter.writeMessageLength(5, this.exposure_info.computeSize());
                this.exposure_info.writeFields(codedWriter);
            }
            codedWriter.writeLong(6, this.received_amount);
            // The second argument is passed unchanged to computeListSize in the size pass, and the
            // two must stay the same for the computed size to match the written bytes.
            codedWriter.writeList(7, 1, this.favor_desc_list);
            codedWriter.writeInt(8, this.show_favor_flag);
            codedWriter.writeInt(9, this.show_received_amount_flag);
            if (this.total_favor_desc != null) {
                codedWriter.writeString(10, this.total_favor_desc);
            }
        } else if (opCode == 1) {
            // Sizing does not enforce BaseResponse, so a size can be computed for an object that
            // would throw on write.
            if (this.BaseResponse != null) {
                e = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            e += ProtoSizeCalculator.computeIntSize(2, this.ret_code);
            if (this.ret_msg != null) {
                e += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
            }
            e += ProtoSizeCalculator.computeLongSize(4, this.activity_type);
            if (this.exposure_info != null) {
                e += ProtoSizeCalculator.computeMessageSize(5, this.exposure_info.computeSize());
            }
            // The list term uses the same field number and second argument as the writeList call,
            // keeping both passes in step.
            e = (e + ProtoSizeCalculator.computeLongSize(6, this.received_amount)) + ProtoSizeCalculator.computeListSize(7, 1, this.favor_desc_list);
            e = (e + ProtoSizeCalculator.computeIntSize(8, this.show_favor_flag)) + ProtoSizeCalculator.computeIntSize(9, this.show_received_amount_flag);
            if (this.total_favor_desc != null) {
                e += ProtoSizeCalculator.computeStringSize(10, this.total_favor_desc);
            }
            return e;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            // Clearing first stops a second parse into the same object from adding to strings left
            // from an earlier one. Scalar fields are not reset, so they keep old values when the
            // new data lacks them.
            this.favor_desc_list.clear();
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            for (e = ResponseProtoBuf.getNextFieldNumber(codedReader); e > 0; e = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, e)) {
                    // A field that populateBuilderWithField rejects is skipped, so decoding
                    // continues with the next tag.
                    codedReader.skipUnknownField();
                }
            }
            // This check runs after all fields are read, so on failure the object is already
            // partly filled in.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (opCode == 3) {
            CodedReader codedReader2 = (CodedReader) objects[0];
            // objects carries the reader, the target response and the field number, in that order.
            BusiF2FSucPageResp busiF2FSucPageResp = (BusiF2FSucPageResp) objects[1];
            int intValue = ((Integer) objects[2]).intValue();
            byte[] messageData;
            switch (intValue) {
                case 1:
                    // Each occurrence of field 1 becomes a new BaseResponse assigned in turn, so
                    // the last one read is kept.
                    LinkedList messageList = codedReader2.readMessages(intValue);
                    intValue = messageList.size();
                    for (e = 0; e < intValue; e++) {
                        messageData = (byte[]) messageList.get(e);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader codedReader3 = new CodedReader(messageData, unknownTagHandler);
                        boolean hasNext = true;
                        while (hasNext) {
                            hasNext = baseResponse.populateBuilderWithField(codedReader3, baseResponse, ResponseProtoBuf.getNextFieldNumber(codedReader3));
                        }
                        busiF2FSucPageResp.BaseResponse = baseResponse;
                    }
                    break;
                case 2:
                    busiF2FSucPageResp.ret_code = codedReader2.readInt(intValue);
                    break;
                case 3:
                    busiF2FSucPageResp.ret_msg = codedReader2.readString(intValue);
                    break;
                case 4:
                    busiF2FSucPageResp.activity_type = codedReader2.readLong(intValue);
                    break;
                case 5:
                    // Field 5 follows the same pattern with ExposureInfo, and each occurrence
                    // replaces the one before.
                    LinkedList messageList2 = codedReader2.readMessages(intValue);
                    intValue = messageList2.size();
                    for (e = 0; e < intValue; e++) {
                        messageData = (byte[]) messageList2.get(e);
                        ExposureInfo exposureInfo = new ExposureInfo();
                        CodedReader codedReader4 = new CodedReader(messageData, unknownTagHandler);
                        boolean hasNext2 = true;
                        while (hasNext2) {
                            hasNext2 = exposureInfo.populateBuilderWithField(codedReader4, exposureInfo, ResponseProtoBuf.getNextFieldNumber(codedReader4));
                        }
                        busiF2FSucPageResp.exposure_info = exposureInfo;
                    }
                    break;
                case 6:
                    busiF2FSucPageResp.received_amount = codedReader2.readLong(intValue);
                    break;
                case 7:
                    // Each occurrence of field 7 appends one string, so three occurrences produce
                    // a list of three in the order they were read.
                    busiF2FSucPageResp.favor_desc_list.add(codedReader2.readString(intValue));
                    break;
                case 8:
                    busiF2FSucPageResp.show_favor_flag = codedReader2.readInt(intValue);
                    break;
                case 9:
                    busiF2FSucPageResp.show_received_amount_flag = codedReader2.readInt(intValue);
                    break;
                case 10:
                    busiF2FSucPageResp.total_favor_desc = codedReader2.readString(intValue);
                    break;
                // Field numbers other than 1 to 10 return -1 without reading.
                default:
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
