/*
 * Encodes and decodes a log upload: a required KVLogHead as field 1 and a repeated list of
 * KVLogItem entries as field 2, all through op keyed by an operation code. Unlike the request and
 * response types around it, the class extends BaseProtoBuf directly and declares both of its
 * fields itself. Writing throws if LogHead is null, and so does parsing once the input is
 * exhausted. Parsing clears LogList first and then appends each field-2 item in input order.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JsLogRequest extends BaseProtoBuf {
    /**
     * Initialised here and cleared in place before parsing, so the write and size paths can pass
     * it on directly.
     */
    public LinkedList<KVLogItem> LogList = new LinkedList<>();
    /**
     * Required as field 1. Writing throws when it is null, and so does parsing if it is still null
     * after reading.
     */
    public KVLogHead LogHead;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.LogHead != null) {
                writer.writeMessageLength(1, this.LogHead.computeSize());
                this.LogHead.writeFields(writer);
            } else {
                throw new UninitializedMessageException("Not all required fields were included: LogHead");
            }
            // The list goes out as field 2. The same field number and the same 8 are passed to
            // computeListSize, so the written bytes and the computed size agree.
            writer.writeList(2, 8, this.LogList);
        } else if (opCode == 1) {
            if (this.LogHead != null) {
                // If LogHead is null, result stays 0 and only the list size is returned.
                result = ProtoSizeCalculator.computeMessageSize(1, this.LogHead.computeSize()) + 0;
            }
            return result + ProtoSizeCalculator.computeListSize(2, 8, this.LogList);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            // The clear stops items from an earlier parse mixing with new ones. LogHead is not
            // reset, so it keeps any earlier value unless the input carries field 1.
            this.LogList.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            // Field numbers not taken by populateBuilderWithField are skipped. The loop ends once
            // the next number is 0 or less.
            for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            if (this.LogHead != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: LogHead");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            JsLogRequest jsLogRequest = (JsLogRequest) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each field-1 payload is decoded into a new KVLogHead and assigned, so the
                    // last one wins.
                    LinkedList<byte[]> logHeadData = reader.readMessages(intValue);
                    int logHeadCount = logHeadData.size();
                    for (int index = 0; index < logHeadCount; index++) {
                        byte[] bytes = logHeadData.get(index);
                        KVLogHead kvLogHead = new KVLogHead();
                        CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
                        // Nested fields are read until populateBuilderWithField returns false.
                        for (boolean hasMore = true; hasMore; hasMore = kvLogHead.populateBuilderWithField(fieldReader, kvLogHead, BaseProtoBuf.getNextFieldNumber(fieldReader))) {
                        }
                        jsLogRequest.LogHead = kvLogHead;
                    }
                    return 0;
                case 2:
                    // Each field-2 payload becomes a new KVLogItem appended to the end of the
                    // list, so repeated entries build up instead of replacing each other.
                    LinkedList<byte[]> logItemData = reader.readMessages(intValue);
                    int logItemCount = logItemData.size();
                    for (int index = 0; index < logItemCount; index++) {
                        byte[] bytes = logItemData.get(index);
                        KVLogItem kvLogItem = new KVLogItem();
                        CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = kvLogItem.populateBuilderWithField(fieldReader, kvLogItem, BaseProtoBuf.getNextFieldNumber(fieldReader))) {
                        }
                        jsLogRequest.LogList.add(kvLogItem);
                    }
                    return 0;
                default:
                    return -1;
            }
        }
        // Reached only after a successful write, because every other branch returns or throws
        // first.
        return 0;
    }
}
