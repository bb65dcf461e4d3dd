/*
 * Maps a lottery-draw response onto four numbered wire fields: a nested BaseResponse (1), an
 * integer return code (2), a return message string (3) and a nested ExposureInfo (4). The op
 * method's branches write these fields, total their encoded size, parse a whole byte buffer and
 * decode one field by number. Writing and sizing must cover the same fields under the same null
 * checks, because each nested header carries the size taken from computeSize.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import qualevio.mmpaymktactivity.comm.ExposureInfo;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DrawLotteryResponse
        extends ResponseProtoBuf {
    public ExposureInfo exposure_info;
    public int ret_code;
    public String ret_msg;

    // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // Remains 0 on success; set to -1 only for an unknown field number or operation.
        int result = 0;
        if (operation == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.BaseResponse != null) {
                // The length written in this header comes from computeSize, so BaseResponse's size
                // and its written fields must agree.
                writer.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            // ret_code is emitted even when 0; only null members are left out.
            writer.writeInt(2, this.ret_code);
            if (this.ret_msg != null) {
                writer.writeString(3, this.ret_msg);
            }
            if (this.exposure_info != null) {
                writer.writeMessageHeader(4, this.exposure_info.computeSize());
                this.exposure_info.writeFields(writer);
            }
        } else if (operation == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                // Terms are summed under the same null checks as the writes; for example, with
                // only ret_code and ret_msg set, the result is the field-2 and field-3 terms
                // alone.
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            size += ProtoSizeCalculator.computeIntSize(2, this.ret_code);
            if (this.ret_msg != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
            }
            if (this.exposure_info != null) {
                size += ProtoSizeCalculator.computeMessageSize(4, this.exposure_info.computeSize());
            }
            result = size;
        } else if (operation == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
            int fieldNumber = getNextFieldNumber(reader);
            // Parsing ends at the first non-positive field number; fields the populate call does
            // not accept are skipped so the reader keeps advancing.
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
                fieldNumber = getNextFieldNumber(reader);
            }
        } else if (operation == 3) {
            CodedReader reader = (CodedReader) args[0];
            DrawLotteryResponse response = (DrawLotteryResponse) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1: {
                    // Each nested byte array becomes a fresh BaseResponse; with several entries
                    // the last assignment is the one kept.
                    LinkedList list = reader.readMessages(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader));
                        }
                        response.BaseResponse = baseResponse;
                    }
                    break;
                }
                case 2:
                    response.ret_code = reader.readInt(fieldNumber);
                    break;
                case 3:
                    response.ret_msg = reader.readString(fieldNumber);
                    break;
                case 4: {
                    // ExposureInfo is decoded the same way as BaseResponse: each nested byte array
                    // is parsed into a new object and assigned, the last one taking effect.
                    LinkedList list = reader.readMessages(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        ExposureInfo exposureInfo = new ExposureInfo();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        boolean more = true;
                        // Stops once the populate call returns false for the next nested field
                        // number.
                        while (more) {
                            more = exposureInfo.populateBuilderWithField(nestedReader, exposureInfo, getNextFieldNumber(nestedReader));
                        }
                        response.exposure_info = exposureInfo;
                    }
                    break;
                }
                default:
                    // An unrecognized field number yields -1 and leaves the response unchanged.
                    result = -1;
                    break;
            }
        } else {
            // Any operation code other than 0 to 3 returns -1 without touching the arguments.
            result = -1;
        }
        return result;
    }
}
