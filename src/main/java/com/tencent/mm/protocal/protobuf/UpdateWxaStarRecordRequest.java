/*
 * Encodes and decodes a request holding the inherited BaseRequest, an int reason and a list of
 * StarWxaSortOperation entries. Opcode 0 writes these as fields 1, 2 and 3, and opcode 1 sums
 * their encoded sizes in the same way. Opcode 2 parses a byte array after emptying the list, and
 * opcode 3 decodes one field into a given instance. The list is the only member that accumulates
 * across field reads, which is why parsing clears it first.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class UpdateWxaStarRecordRequest
extends RequestProtoBuf {
    /**
     * Created non-null, so the write and size steps use it without a null check; decoding appends
     * to it rather than replacing it.
     */
    public LinkedList<StarWxaSortOperation> oper_list = new LinkedList<>();
    public int reason;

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
            // reason is always written, including when it is 0.
            codedWriter.writeInt32(2, reason);
            // Writes every list entry under field 3; the argument 8 must match the one passed in
            // the size step so that the two steps agree.
            codedWriter.writeRepeatedField(3, 8, oper_list);
        } else if (opCode == 1) {
            // Mirrors the write step term by term: the BaseRequest message size or 0, plus the
            // reason field, plus the whole list.
            result = (BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0 : 0)
                    + ProtoSizeCalculator.computeInt32Size(2, reason)
                    + ProtoSizeCalculator.computeRepeatedFieldSize(3, 8, oper_list);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            // Clearing first means that parsing into an object that already holds entries replaces
            // them instead of adding to them.
            oper_list.clear();
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader codedReader = (CodedReader) args[0];
            UpdateWxaStarRecordRequest request = (UpdateWxaStarRecordRequest) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    {
                        // Every copy of field 1 is decoded, but each new BaseRequest overwrites
                        // the last, so only the final one remains.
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
                    request.reason = codedReader.readInt32(fieldNumber);
                    break;
                case 3:
                    {
                        // Unlike field 1, every occurrence here is kept: each byte chunk becomes a
                        // new StarWxaSortOperation appended in input order, so two chunks give two
                        // list entries.
                        LinkedList list = codedReader.readBytesList(fieldNumber);
                        int count = list.size();
                        for (int index = 0; index < count; index++) {
                            byte[] bytes = (byte[]) list.get(index);
                            StarWxaSortOperation starWxaSortOperation = new StarWxaSortOperation();
                            CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
                            // The update clause runs before each test, feeding the nested reader's
                            // next field number to populateBuilderWithField until that call
                            // returns false.
                            for (boolean hasMore = true; hasMore; hasMore = starWxaSortOperation.populateBuilderWithField(nestedReader, starWxaSortOperation,
                                    RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
                            request.oper_list.add(starWxaSortOperation);
                        }
                        break;
                    }
                default:
                    // -1 marks any field number other than 1, 2 or 3.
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
