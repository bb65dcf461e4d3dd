/*
 * Holds a response made of a required BaseResponse and a list of WorkerInfo records, and converts
 * it to and from protobuf bytes through one op dispatcher chosen by the first argument. Writing
 * and sizing go through the same fields in the same order: BaseResponse as field 1, then the list
 * as field 2. Parsing clears the list, then reads field numbers until none remain, passing each
 * one to populateBuilderWithField and skipping any it rejects. A missing BaseResponse makes both
 * writing and parsing throw UninitializedMessageException.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KFGetBindListResponse extends ResponseProtoBuf {

    /**
     * Field 2 on the wire. It is initialised empty, so the write, size and decode paths use it
     * without null checks, and op 3 appends one WorkerInfo per encoded entry.
     */
    public LinkedList<WorkerInfo> WorkerInfoList = new LinkedList<WorkerInfo>();

    /**
     * Op 0 writes to a CodedWriter, op 1 returns the encoded size, op 2 parses a whole byte array
     * into this object, and op 3 decodes one field number into the object in args[1]. Any other
     * op, or an unknown field in op 3, returns -1.
     */
    @Override
    protected final int op(int i, Object... args) throws IOException {
        // Stays 0 when ops 0, 2 and 3 succeed, holds the byte total for op 1, and becomes -1 for
        // an unsupported op or field number.
        int i2 = 0;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Checked before anything is written, so a missing required field fails the call
            // without putting a partial message into the writer.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                // BaseResponse is nested, so a length prefix taken from computeSize goes first and
                // tells a reader where its bytes end; its fields follow.
                codedWriter.writeLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            codedWriter.writeRepeated(2, 8, this.WorkerInfoList);
        } else if (i == 1) {
            if (this.BaseResponse != null) {
                // A null BaseResponse is left out of the total here rather than throwing.
                i2 = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            i2 += ProtoSizeCalculator.computeRepeatedSize(2, 8, this.WorkerInfoList);
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // Cleared first so that parsing into a reused object replaces earlier workers instead
            // of adding to them; BaseResponse is not reset.
            this.WorkerInfoList.clear();
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // The loop ends when the reader gives a field number of 0 or less.
            i = ResponseProtoBuf.getNextFieldNumber(codedReader);
            while (i > 0) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
                i = ResponseProtoBuf.getNextFieldNumber(codedReader);
            }
            // Checked only after the loop, so a BaseResponse found anywhere in the data satisfies
            // it.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (i != 3) {
            i2 = -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            KFGetBindListResponse kFGetBindListResponse = (KFGetBindListResponse) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Every field-1 entry is decoded, but each one overwrites the one before it,
                    // so with two entries only the second BaseResponse is kept.
                    LinkedList readRepeatedBytes = codedReader2.readRepeatedBytes(fieldNumber);
                    int count = readRepeatedBytes.size();
                    for (i = 0; i < count; i++) {
                        byte[] itemData = (byte[]) readRepeatedBytes.get(i);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Fills one fresh BaseResponse from this entry's bytes alone, reading
                        // inner fields until populateBuilderWithField returns false.
                        while (hasMore) {
                            hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        kFGetBindListResponse.BaseResponse = baseResponse;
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
                        while (hasMore) {
                            hasMore = workerInfo.populateBuilderWithField(itemReader, workerInfo, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // Example: data with three field-2 entries adds three WorkerInfo objects,
                        // in the order the entries appeared.
                        kFGetBindListResponse.WorkerInfoList.add(workerInfo);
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
