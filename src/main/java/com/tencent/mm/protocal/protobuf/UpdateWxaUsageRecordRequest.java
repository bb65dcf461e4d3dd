/*
 * Encodes and decodes a request carrying the inherited BaseRequest, six int fields and two
 * strings, numbered 1 to 9. Opcode 0 writes them in field order, and opcode 1 computes the encoded
 * size with the same inclusion rules. Opcode 2 parses a byte array field by field, and opcode 3
 * decodes one numbered field into a given instance. Only BaseRequest, username and session_id can
 * be left out; every int is written even when it is 0.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class UpdateWxaUsageRecordRequest
extends RequestProtoBuf {
    public int isFromBackground;
    public int op_type;
    public int reason;
    public int record_type;
    public int scene;
    public String session_id;
    public String username;
    public int version_type;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (BaseRequest != null) {
                codedWriter.writeMessageLength(1, BaseRequest.computeSize());
                BaseRequest.writeFields(codedWriter);
            }
            // The five ints from scene to op_type are written unconditionally, matching the
            // unconditional terms of the size sum.
            codedWriter.writeInt32(2, scene);
            codedWriter.writeInt32(3, isFromBackground);
            codedWriter.writeInt32(4, version_type);
            codedWriter.writeInt32(5, record_type);
            codedWriter.writeInt32(6, op_type);
            // username is field 7 and is emitted only when non-null; the size step uses the same
            // test.
            if (username != null) {
                codedWriter.writeString(7, username);
            }
            // reason, field 8, is also always written, placed between the two optional strings.
            codedWriter.writeInt32(8, reason);
            if (session_id != null) {
                codedWriter.writeString(9, session_id);
            }
        } else if (opCode == 1) {
            // Starts from the BaseRequest message size or 0, then adds fields 2 to 6; fields 7 to
            // 9 are added in the next two steps.
            int size = (BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0 : 0)
                    + ProtoSizeCalculator.computeInt32Size(2, scene)
                    + ProtoSizeCalculator.computeInt32Size(3, isFromBackground)
                    + ProtoSizeCalculator.computeInt32Size(4, version_type)
                    + ProtoSizeCalculator.computeInt32Size(5, record_type)
                    + ProtoSizeCalculator.computeInt32Size(6, op_type);
            // Example: with username null and session_id set, the total is this size plus the
            // reason size plus the session_id string size, the same fields the write step emits in
            // that state.
            int sizeWithReason = (username != null ? size + ProtoSizeCalculator.computeStringSize(7, username) : size)
                    + ProtoSizeCalculator.computeInt32Size(8, reason);
            result = session_id != null ? sizeWithReason + ProtoSizeCalculator.computeStringSize(9, session_id) : sizeWithReason;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            // Loops until the next field number is 0 or less; fields that populateBuilderWithField
            // rejects are skipped so the reader stays aligned.
            for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            UpdateWxaUsageRecordRequest request = (UpdateWxaUsageRecordRequest) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    {
                        // Each copy of field 1 becomes a new BaseRequest, and only the last one
                        // decoded is kept.
                        LinkedList list = codedReader.readBytesList(fieldNumber);
                        int count = list.size();
                        for (int index = 0; index < count; index++) {
                            byte[] bytes = (byte[]) list.get(index);
                            BaseRequest baseRequest = new BaseRequest();
                            CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
                            for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
                                    RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
                            request.BaseRequest = baseRequest;
                        }
                        break;
                    }
                case 2:
                    // Plain fields simply overwrite their member, so a field number that repeats
                    // keeps the last value read.
                    request.scene = codedReader.readInt32(fieldNumber);
                    break;
                case 3:
                    request.isFromBackground = codedReader.readInt32(fieldNumber);
                    break;
                case 4:
                    request.version_type = codedReader.readInt32(fieldNumber);
                    break;
                case 5:
                    request.record_type = codedReader.readInt32(fieldNumber);
                    break;
                case 6:
                    request.op_type = codedReader.readInt32(fieldNumber);
                    break;
                case 7:
                    request.username = codedReader.readString(fieldNumber);
                    break;
                case 8:
                    request.reason = codedReader.readInt32(fieldNumber);
                    break;
                case 9:
                    request.session_id = codedReader.readString(fieldNumber);
                    break;
                default:
                    // -1 marks a field number outside 1 to 9.
                    result = -1;
                    break;
            }
        } else {
            // Opcodes outside 0 to 3 return -1.
            result = -1;
        }
        return result;
    }
}
