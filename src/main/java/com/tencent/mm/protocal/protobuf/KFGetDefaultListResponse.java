/*
 * Holds a response made of a required BaseResponse and a list of WorkerInfo records, and converts
 * it to and from protobuf bytes through one op dispatcher. Ops 0 and 1 handle BaseResponse as
 * field 1 and then the list as field 2, in step with each other. Op 2 clears the list first, then
 * reads field numbers until none remain, passing each one to populateBuilderWithField and skipping
 * rejected ones. A null BaseResponse makes both writing and parsing throw
 * UninitializedMessageException.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KFGetDefaultListResponse extends ResponseProtoBuf {

    /**
     * Field 2. It is never null, and op 3 adds one WorkerInfo per decoded entry in arrival order.
     */
    public LinkedList<WorkerInfo> WorkerInfoList = new LinkedList<WorkerInfo>();

    /**
     * Op 0 writes, 1 returns the encoded size, 2 parses a byte array into this object, and 3
     * decodes one field into args[1]. Other ops and unknown fields give -1.
     */
    @Override
    protected final int op(int i, Object... args) throws IOException {
        // 0 when ops 0, 2 and 3 succeed, the byte count for op 1, and -1 for an unsupported op or
        // field.
        int i2 = 0;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Checked before writing, so a missing required field never leaves partial output in
            // the writer.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                // The length from computeSize lets a reader find where the nested BaseResponse
                // ends; its fields are written next.
                codedWriter.writeLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            codedWriter.writeRepeated(2, 8, this.WorkerInfoList);
        } else if (i == 1) {
            if (this.BaseResponse != null) {
                // When BaseResponse is null, sizing skips it instead of throwing.
                i2 = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            i2 += ProtoSizeCalculator.computeRepeatedSize(2, 8, this.WorkerInfoList);
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // Clearing first means a reused object ends up with only the workers from this parse.
            this.WorkerInfoList.clear();
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            i = ResponseProtoBuf.getNextFieldNumber(codedReader);
            while (i > 0) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
                i = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // Checked after all fields are read, so BaseResponse may appear anywhere in the data.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (i != 3) {
            i2 = -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            KFGetDefaultListResponse kFGetDefaultListResponse = (KFGetDefaultListResponse) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Every field-1 entry is decoded, but each one replaces the last, so the final
                    // BaseResponse wins.
                    LinkedList readRepeatedBytes = codedReader2.readRepeatedBytes(fieldNumber);
                    int count = readRepeatedBytes.size();
                    for (i = 0; i < count; i++) {
                        byte[] itemData = (byte[]) readRepeatedBytes.get(i);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        kFGetDefaultListResponse.BaseResponse = baseResponse;
                    }
                    break;
                case 2:
                    LinkedList readRepeatedBytes2 = codedReader2.readRepeatedBytes(fieldNumber);
                    int count2 = readRepeatedBytes2.size();
                    for (i = 0; i < count2; i++) {
                        byte[] itemData = (byte[]) readRepeatedBytes2.get(i);
                        WorkerInfo workerInfo = new WorkerInfo();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Fills the new WorkerInfo from its entry's bytes until
                        // populateBuilderWithField returns false.
                        while (hasMore) {
                            hasMore = workerInfo.populateBuilderWithField(itemReader, workerInfo, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // Example: two field-2 entries leave two workers in the list, first entry
                        // first.
                        kFGetDefaultListResponse.WorkerInfoList.add(workerInfo);
                    }
                    break;
                default:
                    i2 = -1;
                    break;
            }
        }
        return i2;
    }
}
