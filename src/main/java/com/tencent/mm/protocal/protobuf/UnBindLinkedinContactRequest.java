/*
 * Carries a request made of a BaseRequest header and an integer Opcode field, serialized through
 * op by its own opcode argument: 0 writes, 1 sizes, 2 parses bytes and 3 stores one field by
 * number. The field named Opcode is message data, separate from the op parameter opcode that picks
 * the branch. BaseRequest is optional and written as a nested message, a header with its
 * computeSize result and then its fields, only when non-null, while Opcode is always written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnBindLinkedinContactRequest extends RequestProtoBuf {
    public int Opcode;

    @Override
    protected final int op(int opcode, Object... objects) throws IOException {
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            if (this.BaseRequest != null) {
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            codedWriter.writeInt32(2, this.Opcode);
            return 0;
        } else if (opcode == 1) {
            // Same terms as the write branch: 0 for a null BaseRequest, plus the size of field 2,
            // which is always counted, even for an Opcode of 0.
            return (this.BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0 : 0) + ProtoSizeCalculator.computeInt32Size(2, this.Opcode);
        } else {
            if (opcode == 2) {
                // Earlier field values are not reset before reading, so anything absent from the
                // bytes keeps its previous value.
                CodedReader codedReader = new CodedReader((byte[]) objects[0], unknownTagHandler);
                for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                        codedReader.skipField();
                    }
                }
                return 0;
            } else if (opcode == 3) {
                CodedReader codedReader = (CodedReader) objects[0];
                UnBindLinkedinContactRequest unBindLinkedinContactRequest = (UnBindLinkedinContactRequest) objects[1];
                int intValue = ((Integer) objects[2]).intValue();
                switch (intValue) {
                    case 1:
                        // Every raw entry for field 1 becomes a new BaseRequest assigned in turn,
                        // so the last one is kept; each inner decode stops at the first field
                        // populateBuilderWithField does not accept.
                        LinkedList readBytesList = codedReader.readBytesList(intValue);
                        int size = readBytesList.size();
                        for (int i = 0; i < size; i++) {
                            byte[] bArr = (byte[]) readBytesList.get(i);
                            BaseRequest baseRequest = new BaseRequest();
                            CodedReader codedReader2 = new CodedReader(bArr, unknownTagHandler);
                            int nextFieldNumber = getNextFieldNumber(codedReader2);
                            while (baseRequest.populateBuilderWithField(codedReader2, baseRequest, nextFieldNumber)) {
                                nextFieldNumber = getNextFieldNumber(codedReader2);
                            }
                            unBindLinkedinContactRequest.BaseRequest = baseRequest;
                        }
                        return 0;
                    case 2:
                        unBindLinkedinContactRequest.Opcode = codedReader.readInt32(intValue);
                        return 0;
                    // Unknown field numbers return -1.
                    default:
                        return -1;
                }
            } else {
                return -1;
            }
        }
    }
}
