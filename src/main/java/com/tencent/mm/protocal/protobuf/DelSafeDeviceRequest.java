/*
 * Serializes and parses a request made of an optional BaseRequest message (field 1) and an
 * optional Uuid string (field 2). One op method is keyed by code: 0 writes, 1 sizes, 2 parses a
 * byte array, and 3 stores one numbered field into a target. Writing and sizing must skip the same
 * null fields. Parsing requires neither field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DelSafeDeviceRequest extends RequestProtoBuf {
    public String Uuid;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int computeStringSize;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                // The nested message is framed by a header that holds its size, so
                // BaseRequest.computeSize must agree with what writeFields writes.
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.Uuid != null) {
                codedWriter.writeString(2, this.Uuid);
            }
            return 0;
        } else if (opCode == 1) {
            // The size is the sum of the present fields only. With both fields null it is 0; with
            // only Uuid set it is just the field-2 string size.
            computeStringSize = this.BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0 : 0;
            if (this.Uuid != null) {
                computeStringSize += ProtoSizeCalculator.computeStringSize(2, this.Uuid);
            }
            return computeStringSize;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            // Reads until the field number is not positive and skips any field that
            // populateBuilderWithField rejects. Fields are not cleared first, so values from an
            // earlier parse stay when absent from the input.
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
                nextFieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            DelSafeDeviceRequest delSafeDeviceRequest = (DelSafeDeviceRequest) args[1];
            switch (((Integer) args[2]).intValue()) {
                case 1:
                    // Field 1 arrives as a list of byte arrays. Each is decoded into a new
                    // BaseRequest that replaces the previous one, so the last occurrence wins.
                    LinkedList list = codedReader2.readMessageList(1);
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        byte[] itemData = (byte[]) list.get(i2);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(itemData, this.unknownTagHandler);
                        // The loop body is empty: each step reads the next nested field number and
                        // passes it on, stopping when the call returns false.
                        for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
                                RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
                        delSafeDeviceRequest.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    // The Uuid is stored as read; there is no checking of its format.
                    delSafeDeviceRequest.Uuid = codedReader2.readString(2);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
