/*
 * Serializes and parses a response made of a required BaseResponse message (field 1) and an int
 * SafeDevice (field 2). The op method is keyed by code: 0 writes, 1 sizes, 2 parses bytes, and 3
 * stores one numbered field into a target. Writing throws UninitializedMessageException without
 * BaseResponse, and parsing throws if the input did not supply it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DelSafeDeviceResponse extends ResponseProtoBuf {
    /**
     * As a primitive it defaults to 0 and has no presence flag, so 0 is written like any other
     * value.
     */
    public int SafeDevice;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int computeSize;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Both fields are written only inside this branch. If BaseResponse is null, the method
            // throws before writing anything, SafeDevice included.
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
                codedWriter.writeInt(2, this.SafeDevice);
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (opCode == 1) {
            computeSize = 0 + (this.BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0 : 0);
            // The int field is always counted, even when BaseResponse is null. So a size is still
            // returned for an object that op code 0 would refuse to write.
            return ProtoSizeCalculator.computeIntSize(2, this.SafeDevice) + computeSize;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // computeSize is reused here to hold each field number, not a size.
            computeSize = ResponseProtoBuf.getNextFieldNumber(codedReader);
            while (computeSize > 0) {
                if (!super.populateBuilderWithField(codedReader, this, computeSize)) {
                    codedReader.skipField();
                }
                computeSize = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // The presence check happens after all fields are read, so field order in the input
            // does not matter.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            DelSafeDeviceResponse delSafeDeviceResponse = (DelSafeDeviceResponse) args[1];
            switch (((Integer) args[2]).intValue()) {
                case 1:
                    // Every element becomes a new BaseResponse that overwrites the field, so the
                    // last one in the input is kept.
                    LinkedList list = codedReader2.readMessageList(1);
                    computeSize = list.size();
                    for (int i3 = 0; i3 < computeSize; i3++) {
                        byte[] itemData = (byte[]) list.get(i3);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader nestedReader = new CodedReader(itemData, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
                                ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
                        delSafeDeviceResponse.BaseResponse = baseResponse;
                    }
                    return 0;
                case 2:
                    // Field 2 overwrites SafeDevice directly; if it is missing from the input, the
                    // old or default value stays.
                    delSafeDeviceResponse.SafeDevice = codedReader2.readInt(2);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
