package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * Asks for the CDN address of a mini program package by its appid (field 2), after the BaseRequest
 * (field 1).
 */
public class GetWxaAppCDNDownloadUrlRequest extends RequestProtoBuf {

    public String appid;

    // flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int flag, Object... args) throws IOException {
        if (flag == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                writer.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            if (this.appid != null) {
                writer.writeString(2, this.appid);
            }
            return 0;
        } else if (flag == 1) {
            int size = 0;
            if (this.BaseRequest != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            if (this.appid != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.appid);
            }
            return size;
        } else if (flag == 2) {
            CodedReader reader = new CodedReader((byte[]) args[0], unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if (flag == 3) {
            CodedReader reader = (CodedReader) args[0];
            GetWxaAppCDNDownloadUrlRequest target = (GetWxaAppCDNDownloadUrlRequest) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    // a repeated BaseRequest keeps the last one
                    LinkedList<byte[]> messages = reader.readMessages(fieldNumber);
                    for (byte[] data : messages) {
                        BaseRequest value = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
                        for (boolean more = true; more; ) {
                            more = value.populateBuilderWithField(nestedReader, value, getNextFieldNumber(nestedReader));
                        }
                        target.BaseRequest = value;
                    }
                    return 0;
                case 2:
                    target.appid = reader.readString(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
        return -1;
    }
}
