/*
 * Holds a batch response made of a required BaseResponse (field 1) and a list of
 * WxaAttrSyncSingleRespInfo entries (field 2), and moves it to and from wire bytes through op.
 * Operation 0 writes, 1 sizes, 2 parses a whole buffer, and 3 stores one already-tagged field.
 * Writing and parsing both refuse to finish without a BaseResponse. Sizing has no such check and
 * simply leaves field 1 out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BatchWxaAttrSyncResponse extends ResponseProtoBuf {

    /**
     * Created in the constructor so it is never null. A parse clears it and then fills it from
     * field 2 in arrival order.
     */
    public LinkedList<WxaAttrSyncSingleRespInfo> RespInfoList;

    public BatchWxaAttrSyncResponse() {
        this.RespInfoList = new LinkedList<>();
    }

    @Override
    protected final int op(int operation, Object... mems) throws IOException {
        if (operation == 0) { // OPCODE_TO_BUFFER
            CodedWriter writer = (CodedWriter) mems[0];
            // The exception is thrown before anything is written, so a response without
            // BaseResponse never produces partial output from this branch.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                writer.writeMessageSize(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            writer.writeRepeated(2, 8, this.RespInfoList);
        } else if (operation == 1) { // OPCODE_GET_SIZE
            int size = 0;
            if (this.BaseResponse != null) {
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }

            return size + ProtoSizeCalculator.computeRepeatedMessageSize(2, 8, this.RespInfoList);
        } else if (operation == 2) { // OPCODE_PARSE_FROM_BUFFER
            byte[] bytes = (byte[]) mems[0];
            // Clearing first keeps a reused response from mixing old entries with newly parsed
            // ones.
            this.RespInfoList.clear();

            CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
            int fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader);
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipField();
                }
                fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }

            // This check runs after every field has been stored. If the buffer had no field 1 and
            // nothing set BaseResponse earlier, the call throws even though RespInfoList is
            // already filled.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (operation == 3) { // OPCODE_SET_FIELD_WITHOUT_TAG
            CodedReader reader = (CodedReader) mems[0];
            BatchWxaAttrSyncResponse response = (BatchWxaAttrSyncResponse) mems[1];
            int tag = ((Integer) mems[2]);
            switch (tag) {
                case 1:
                    LinkedList<byte[]> data = reader.readRepeatedBytes(tag);
                    Iterator<byte[]> dataIterator = data.iterator();
                    while (dataIterator.hasNext()) {
                        BaseResponse BaseResponse = new BaseResponse();
                        CodedReader codedReader = new CodedReader(dataIterator.next(), unknownTagHandler);
                        boolean isRead = true;
                        while (isRead) {
                            isRead = BaseResponse.populateBuilderWithField(codedReader, BaseResponse, ResponseProtoBuf.getNextFieldNumber(codedReader));
                        }
                        // With several field-1 elements, each assignment replaces the last, so
                        // only the final BaseResponse remains.
                        response.BaseResponse = BaseResponse;
                    }
                    break;
                case 2:
                    data = reader.readRepeatedBytes(tag);
                    dataIterator = data.iterator();
                    while (dataIterator.hasNext()) {
                        WxaAttrSyncSingleRespInfo respInfo = new WxaAttrSyncSingleRespInfo();
                        CodedReader codedReader = new CodedReader(dataIterator.next(), unknownTagHandler);
                        boolean isRead = true;
                        while (isRead) {
                            isRead = respInfo.populateBuilderWithField(codedReader, respInfo, ResponseProtoBuf.getNextFieldNumber(codedReader));
                        }

                        // Each element becomes one list entry, for example three elements add
                        // three entries.
                        response.RespInfoList.add(respInfo);
                    }
                    break;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
