/*
 * Encodes and decodes a response whose only own field is the inherited BaseResponse, treated as
 * required. Opcode 0 writes it as field 1, and opcode 1 returns its encoded size. Opcode 2 parses
 * a byte array and then insists that BaseResponse was present. Opcode 3 decodes field 1 into a
 * given instance.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class UpdateSoterAskResponse extends ResponseProtoBuf {
    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Writing without BaseResponse throws UninitializedMessageException, so the write
            // below only runs with a BaseResponse set.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (BaseResponse != null) {
                codedWriter.writeMessageLength(1, BaseResponse.computeSize());
                BaseResponse.writeFields(codedWriter);
            }
        } else if (opCode == 1) {
            // Unlike writing, sizing does not enforce the required field: it returns 0 when
            // BaseResponse is null.
            result = BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize()) + 0 : 0;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            // Checked only after every field has been read, since field 1 may appear anywhere in
            // the input; a parse that never saw it throws here.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (opCode == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            UpdateSoterAskResponse response = (UpdateSoterAskResponse) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    {
                        // Each copy of field 1 in the input is decoded into a new BaseResponse,
                        // and the last one replaces the earlier ones.
                        LinkedList list = codedReader.readBytesList(fieldNumber);
                        int count = list.size();
                        for (int index = 0; index < count; index++) {
                            byte[] bytes = (byte[]) list.get(index);
                            BaseResponse baseResponse = new BaseResponse();
                            CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
                            // The empty-bodied loop keeps handing the nested reader's next field
                            // number to populateBuilderWithField until it returns false.
                            for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
                                    ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
                            response.BaseResponse = baseResponse;
                        }
                        break;
                    }
                default:
                    // Any field number other than 1 gives -1.
                    result = -1;
                    break;
            }
        } else {
            // Opcodes outside 0 to 3 give -1.
            result = -1;
        }
        return result;
    }
}
