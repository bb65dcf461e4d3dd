/*
 * Models the reply to sending a debug message: a required nested WARemoteDebug_BaseResp plus
 * min_ack and max_ack ints. op enforces the required field in both directions. Writing throws
 * UninitializedMessageException when base_response is null, and parsing does the same when the
 * input supplied none. Sizing does not throw; it counts only the ints when base_response is
 * missing. Branch 3 builds the nested response from its embedded bytes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_SendDebugMessageResp extends BaseProtoBuf {
    public WARemoteDebug_BaseResp base_response;
    public int max_ack;
    public int min_ack;

    // opCode 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException {
        int val = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) opArgs[0];
            // The nested message's header carries its computeSize() and must come before its
            // writeFields output; the acks are written only on this path, so a missing
            // base_response throws before any ack is emitted.
            if (this.base_response != null) {
                codedWriter.writeMessageHeader(1, this.base_response.computeSize());
                this.base_response.writeFields(codedWriter);
                codedWriter.writeInteger(2, this.min_ack);
                codedWriter.writeInteger(3, this.max_ack);
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: base_response");
        } else if (opCode == 1) {
            if (this.base_response != null) {
                // Sizes field 1 from the nested message's computeSize(); with base_response null
                // val stays 0 and only the two ack sizes are returned.
                val = ProtoSizeCalculator.computeMessageHeaderSize(1, this.base_response.computeSize()) + 0;
            }
            return val + ProtoSizeCalculator.computeIntegerSize(2, this.min_ack) + ProtoSizeCalculator.computeIntegerSize(3, this.max_ack);
        } else if (opCode == 2) {
            CodedReader codedReader = new CodedReader((byte[]) opArgs[0], unknownTagHandler);
            int fieldNumber = getNextFieldNumber(codedReader);
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
                fieldNumber = getNextFieldNumber(codedReader);
            }
            // Checked after the whole input is read, so a base_response anywhere in the stream
            // satisfies it; fields already filled stay on the object when this throws.
            if (this.base_response != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: base_response");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) opArgs[0];
            WARemoteDebug_SendDebugMessageResp resp = (WARemoteDebug_SendDebugMessageResp) opArgs[1];
            int fieldNumber = ((Integer) opArgs[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    LinkedList<byte[]> baseResponseByteList = reader.readMessages(fieldNumber);
                    int baseResponseByteListSize = baseResponseByteList.size();
                    // If field 1 yields several embedded messages, each is parsed and assigned in
                    // turn, so the last one is kept.
                    for (int baseResponseIndex = 0; baseResponseIndex < baseResponseByteListSize; baseResponseIndex++) {
                        byte[] baseResponseBuffer = baseResponseByteList.get(baseResponseIndex);
                        WARemoteDebug_BaseResp baseResp = new WARemoteDebug_BaseResp();
                        CodedReader codedReader = new CodedReader(baseResponseBuffer, unknownTagHandler);
                        // Reads nested fields until populateBuilderWithField returns false; fields
                        // it does not accept are not skipped here.
                        for (boolean parsed = true; parsed; parsed = baseResp.populateBuilderWithField(codedReader, baseResp, BaseProtoBuf.getNextFieldNumber(codedReader))) {
                        }
                        resp.base_response = baseResp;
                    }
                    return 0;
                case 2:
                    resp.min_ack = reader.readInteger(fieldNumber);
                    return 0;
                case 3:
                    resp.max_ack = reader.readInteger(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
