/*
 * Encodes, sizes and decodes a response holding an optional BaseResponse (field 1), a result code
 * (field 2), a result message (field 3) and a nested activity-change object (field 4), through one
 * op method keyed by an operation code. Code 0 writes, code 1 returns the byte count, code 2
 * parses a byte array, and code 3 decodes one field given a reader, the target message and the
 * field number. No field is checked as required, so writing and parsing both succeed with
 * BaseResponse absent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QueryAwardStatusResponse extends ResponseProtoBuf {
    public ActivityChangeReturnInfo change_activity_info;
    public int ret_code;
    public String ret_msg;

    @Override
    protected final int op(int i, Object... args) throws IOException {
        int totalSize = 0;
        // Writing proceeds even when BaseResponse is null; it is then simply left out.
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            // ret_code is always written, so a zero code is still sent as field 2.
            codedWriter.writeInt32(2, this.ret_code);
            if (this.ret_msg != null) {
                codedWriter.writeString(3, this.ret_msg);
            }
            if (this.change_activity_info != null) {
                // The header length comes from computeSize, so the nested object's size must agree
                // with what its writeFields emits.
                codedWriter.writeMessageHeader(4, this.change_activity_info.computeSize());
                this.change_activity_info.writeFields(codedWriter);
            }
        } else if (i == 1) {
            if (this.BaseResponse != null) {
                totalSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            // The parameter i is reused as the running total once the branch is chosen; ret_code's
            // size is always included, matching the unconditional write.
            i = totalSize + ProtoSizeCalculator.computeInt32Size(2, this.ret_code);
            if (this.ret_msg != null) {
                i += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
            }
            if (this.change_activity_info != null) {
                // Field 4 is added on return only when present, mirroring the null test in code 0.
                return i + ProtoSizeCalculator.computeMessageSize(4, this.change_activity_info.computeSize());
            }
            return i;
        } else if (i == 2) {
            CodedReader codedReader = new CodedReader((byte[]) args[0], this.unknownTagHandler);
            // The loop stops when getNextFieldNumber yields 0 or less; fields the base class does
            // not handle are skipped.
            for (i = getNextFieldNumber(codedReader); i > 0; i = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
            }
        } else if (i == 3) {
            int nextFieldNumber;
            CodedReader reader = (CodedReader) args[0];
            QueryAwardStatusResponse message = (QueryAwardStatusResponse) args[1];
            int intValue = ((Integer) args[2]).intValue();
            LinkedList readRepeatedBytes;
            int size;
            byte[] bytes;
            BaseResponse baseResponse;
            boolean populateBuilderWithField;
            switch (intValue) {
                case 1:
                    // Each occurrence of field 1 is decoded into a fresh BaseResponse and
                    // assigned, so the last occurrence is kept.
                    readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    size = readRepeatedBytes.size();
                    for (int index = 0; index < size; index++) {
                        bytes = (byte[]) readRepeatedBytes.get(index);
                        baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            nextFieldNumber = getNextFieldNumber(itemReader);
                            populateBuilderWithField = baseResponse.populateBuilderWithField(itemReader, baseResponse, nextFieldNumber);
                        }
                        message.BaseResponse = baseResponse;
                    }
                    break;
                case 2:
                    message.ret_code = reader.readInt32(intValue);
                    break;
                case 3:
                    message.ret_msg = reader.readString(intValue);
                    break;
                case 4:
                    readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    size = readRepeatedBytes.size();
                    for (int index = 0; index < size; index++) {
                        bytes = (byte[]) readRepeatedBytes.get(index);
                        ActivityChangeReturnInfo activityChangeReturnInfo = new ActivityChangeReturnInfo();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        // Nested fields are fed in until populateBuilderWithField returns false,
                        // which ends decoding of this item.
                        while (populateBuilderWithField) {
                            nextFieldNumber = getNextFieldNumber(itemReader);
                            populateBuilderWithField = activityChangeReturnInfo.populateBuilderWithField(itemReader, activityChangeReturnInfo, nextFieldNumber);
                        }
                        // Repeated occurrences of field 4 overwrite one another; only the last
                        // survives.
                        message.change_activity_info = activityChangeReturnInfo;
                    }
                    break;
                default:
                    // Unknown field numbers return -1 and leave the message unchanged.
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
