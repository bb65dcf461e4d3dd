/*
 * Encodes and decodes a request message carrying the inherited BaseRequest, two strings, an int
 * Scene and a nested SKBuiltinBuffer_t, all routed through the single op dispatcher. Opcode 0
 * writes fields 1 to 5 in number order. Opcode 1 sums the encoded size of exactly those fields
 * under the same null checks. Opcode 2 walks a byte array field by field, and opcode 3 decodes one
 * numbered field into a given instance. Writing and sizing must stay in step, because a nested
 * message's length prefix is taken from its computeSize before its body is written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class UpdateSoterAskRequest extends RequestProtoBuf {
    public String JsonSignedByAttk;
    public int Scene;
    public String SignatureWithAttk;
    /**
     * Nested message for field 5; when null, the field is left out of both the written bytes and
     * the computed size.
     */
    public SKBuiltinBuffer_t RandomEncryKey;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (BaseRequest != null) {
                // The length prefix comes from computeSize, so writeFields must then emit exactly
                // that many bytes, or the bytes that follow would be read at the wrong offset.
                codedWriter.writeMessageLength(1, BaseRequest.computeSize());
                BaseRequest.writeFields(codedWriter);
            }
            if (SignatureWithAttk != null) {
                codedWriter.writeString(2, SignatureWithAttk);
            }
            if (JsonSignedByAttk != null) {
                codedWriter.writeString(3, JsonSignedByAttk);
            }
            // Scene has no null state, so it is written on every call, even when 0; the size step
            // counts it unconditionally in the same way.
            codedWriter.writeInt32(4, Scene);
            if (RandomEncryKey != null) {
                codedWriter.writeMessageLength(5, RandomEncryKey.computeSize());
                RandomEncryKey.writeFields(codedWriter);
            }
        } else if (opCode == 1) {
            int size;
            if (BaseRequest != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
            } else {
                size = 0;
            }
            if (SignatureWithAttk != null) {
                size += ProtoSizeCalculator.computeStringSize(2, SignatureWithAttk);
            }
            // Adds field 3 only when JsonSignedByAttk is set and then always adds Scene; for
            // example, with every optional field null, the final result is just
            // computeInt32Size(4, Scene).
            int sizeWithScene = (JsonSignedByAttk != null ? size + ProtoSizeCalculator.computeStringSize(3, JsonSignedByAttk) : size)
                    + ProtoSizeCalculator.computeInt32Size(4, Scene);
            result = RandomEncryKey != null ? sizeWithScene + ProtoSizeCalculator.computeMessageSize(5, RandomEncryKey.computeSize()) : sizeWithScene;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            // Reads field numbers until getNextFieldNumber yields 0 or less; a field that
            // populateBuilderWithField does not accept is skipped with skipUnknownField instead of
            // ending the parse.
            for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            UpdateSoterAskRequest request = (UpdateSoterAskRequest) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    {
                        // Every occurrence of field 1 is decoded, but each one replaces the
                        // previous one, so with three copies in the input only the third
                        // BaseRequest is kept.
                        LinkedList list = codedReader.readBytesList(fieldNumber);
                        int count = list.size();
                        for (int index = 0; index < count; index++) {
                            byte[] bytes = (byte[]) list.get(index);
                            BaseRequest baseRequest = new BaseRequest();
                            CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
                            // The loop body is empty: the update clause runs first, passing each
                            // next field number of the nested bytes to populateBuilderWithField
                            // until that call returns false.
                            for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
                                    RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
                            request.BaseRequest = baseRequest;
                        }
                        break;
                    }
                case 2:
                    request.SignatureWithAttk = codedReader.readString(fieldNumber);
                    break;
                case 3:
                    request.JsonSignedByAttk = codedReader.readString(fieldNumber);
                    break;
                case 4:
                    request.Scene = codedReader.readInt32(fieldNumber);
                    break;
                case 5:
                    {
                        // Same rule as field 1: each chunk becomes a fresh SKBuiltinBuffer_t, and
                        // the last one read is the one left in RandomEncryKey.
                        LinkedList list = codedReader.readBytesList(fieldNumber);
                        int count = list.size();
                        for (int index = 0; index < count; index++) {
                            byte[] bytes = (byte[]) list.get(index);
                            SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
                            CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
                            for (boolean hasMore = true; hasMore; hasMore = buffer.populateBuilderWithField(nestedReader, buffer,
                                    RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
                            request.RandomEncryKey = buffer;
                        }
                        break;
                    }
                default:
                    // -1 marks a field number this message does not define; handled fields leave
                    // result at 0.
                    result = -1;
                    break;
            }
        } else {
            // Any opcode outside 0 to 3 also yields -1.
            result = -1;
        }
        return result;
    }
}
