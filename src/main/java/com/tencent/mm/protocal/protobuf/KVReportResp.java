package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KVReportResp extends ResponseProtoBuf {
    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... o) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) o[0];
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            } else if (this.BaseResponse != null) {
                // The header's length comes from BaseResponse.computeSize, which must equal what
                // writeFields then emits.
                writer.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
                return 0;
            } else {
                return 0;
            }
        } else if (opCode == 1) {
            if (this.BaseResponse != null) {
                // An absent BaseResponse leaves the size at 0 instead of throwing as the write
                // path does.
                result = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            return result;
        } else if (opCode == 2) {
            CodedReader reader = new CodedReader((byte[]) o[0], unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
            }
            // The required check runs after the whole buffer is consumed, so BaseResponse may
            // appear anywhere in the input.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader2 = (CodedReader) o[0];
            KVReportResp message = (KVReportResp) o[1];
            int tag = ((Integer) o[2]).intValue();
            LinkedList list;
            int i;
            boolean isContinue;
            switch (tag) {
                default:
                    return -1;
                case 1:
                    list = reader2.readMessages(tag);
                    i = list.size();
                    for (tag = 0; tag < i; tag++) {
                        byte[] bytes = (byte[]) list.get(tag);
                        BaseResponse response = new BaseResponse();
                        CodedReader reader3 = new CodedReader(bytes, unknownTagHandler);
                        isContinue = true;
                        // Stops at the first false result from populateBuilderWithField; unlike
                        // the top-level loop, it does not call skipField.
                        while (isContinue) {
                            isContinue = response.populateBuilderWithField(reader3, response, getNextFieldNumber(reader3));
                        }
                        // Each element overwrites the previous one, so the last embedded
                        // BaseResponse is kept.
                        message.BaseResponse = response;
                    }
                    return 0;
            }
        }
    }
}
