/*
 * Encodes and decodes a login request made of a required nested WARemoteDebug_BaseReq at field 1
 * and an optional string newticket at field 2. op picks the action by opCode: 0 writes, 1 sizes, 2
 * parses a byte array, and 3 stores one numbered field into the message passed as args[1]. Writing
 * throws UninitializedMessageException when base_request is null, and so does a parse that ends
 * without field 1. The size path does no such check and returns only the newticket size when
 * base_request is null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_DevLoginReq extends BaseProtoBuf {
    /**
     * A required nested message, written as a length-prefixed block inside this one.
     */
    public WARemoteDebug_BaseReq base_request;
    public String newticket;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field into args[1]
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Stays 0 in the size path when base_request is null.
        int totalSize = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The required field is checked before anything is written, so a failing write emits
            // none of this message's fields.
            if (this.base_request == null) {
                throw new UninitializedMessageException("Not all required fields were included: base_request");
            }
            if (this.base_request != null) {
                // The length prefix comes from the nested computeSize and the body from its
                // writeFields, so those two must agree or the framing breaks.
                codedWriter.writeMessageLength(1, this.base_request.computeSize());
                this.base_request.writeFields(codedWriter);
            }
            if (this.newticket != null) {
                codedWriter.writeString(2, this.newticket);
            }
            return 0;
        } else if (opCode == 1) {
            if (this.base_request != null) {
                totalSize = 0 + ProtoSizeCalculator.computeMessageSize(1, this.base_request.computeSize());
            }
            // Example: with newticket null, the size is only the nested message block, or 0 if
            // base_request is also null.
            return this.newticket != null ? totalSize + ProtoSizeCalculator.computeStringSize(2, this.newticket) : totalSize;
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            // Fields the inherited populateBuilderWithField rejects are skipped.
            for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            // Checked only after the loop, because field 1 may appear anywhere in the input.
            if (this.base_request != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: base_request");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            WARemoteDebug_DevLoginReq message = (WARemoteDebug_DevLoginReq) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each occurrence of field 1 arrives as raw bytes and is parsed into a new
                    // WARemoteDebug_BaseReq.
                    LinkedList entries = reader.readMessageList(intValue);
                    int count = entries.size();
                    for (int index = 0; index < count; index++) {
                        byte[] entryBytes = (byte[]) entries.get(index);
                        WARemoteDebug_BaseReq baseRequest = new WARemoteDebug_BaseReq();
                        CodedReader entryReader = new CodedReader(entryBytes, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Feeds field numbers to the nested message until populateBuilderWithField
                        // returns false.
                        while (hasMore) {
                            hasMore = baseRequest.populateBuilderWithField(entryReader, baseRequest, BaseProtoBuf.getNextFieldNumber(entryReader));
                        }
                        // Set inside the loop, so with several occurrences of field 1 the last one
                        // replaces the earlier ones.
                        message.base_request = baseRequest;
                    }
                    return 0;
                case 2:
                    message.newticket = reader.readString(intValue);
                    return 0;
                default:
                    // -1 marks a field number this message does not define.
                    return -1;
            }
        }
    }
}
