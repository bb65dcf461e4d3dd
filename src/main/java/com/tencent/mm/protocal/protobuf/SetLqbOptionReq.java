/*
 * Encodes, sizes and decodes a request message through the op dispatcher. It holds an optional
 * nested BaseRequest (field 1), two int32 values, account_type (field 2) and option_scene (field
 * 3), and an int64 option_value (field 4). The three scalars have no null state and are always
 * written and always counted in the size. Parsing reads tags until none remain and skips any that
 * populateBuilderWithField rejects. It does not require BaseRequest afterwards.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SetLqbOptionReq
        extends RequestProtoBuf {
    public int account_type;
    public int option_scene;
    /**
     * Field 4 uses 64-bit encoding throughout: writeInt64, computeInt64Size and readInt64 must
     * stay paired, or the size and the bytes would disagree.
     */
    public long option_value;

    // opCode: 0 = write fields, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // BaseRequest is the only part that can be omitted; a null one contributes no bytes.
            if (this.BaseRequest != null) {
                writer.writeMessageLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            writer.writeInt32(2, this.account_type);
            writer.writeInt32(3, this.option_scene);
            writer.writeInt64(4, this.option_value);
        } else if (opCode == 1) {
            // Example: with BaseRequest null the size is the sum of two int32 terms and one int64
            // term, all counted even when their values are 0.
            result = (this.BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0 : 0)
                    + ProtoSizeCalculator.computeInt32Size(2, this.account_type)
                    + ProtoSizeCalculator.computeInt32Size(3, this.option_scene)
                    + ProtoSizeCalculator.computeInt64Size(4, this.option_value);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // The loop ends once getNextFieldNumber returns zero or less.
            for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    // skipField steps over the value of a field that populateBuilderWithField did
                    // not accept.
                    reader.skipField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            SetLqbOptionReq request = (SetLqbOptionReq) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1: {
                    // Each occurrence of field 1 becomes a new BaseRequest assigned in order, so a
                    // later occurrence replaces an earlier one.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        // Nested field numbers go to populateBuilderWithField one by one, and the
                        // loop stops at its first false return.
                        for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
                                RequestProtoBuf.getNextFieldNumber(nestedReader))) {
                        }
                        request.BaseRequest = baseRequest;
                    }
                    break;
                }
                case 2:
                    request.account_type = reader.readInt32(fieldNumber);
                    break;
                case 3:
                    request.option_scene = reader.readInt32(fieldNumber);
                    break;
                case 4:
                    // The int64 read here mirrors the writeInt64 used for field 4.
                    request.option_value = reader.readInt64(fieldNumber);
                    break;
                default:
                    // -1 reports a field number outside 1 to 4.
                    result = -1;
                    break;
            }
        } else {
            // An unrecognised opCode also gives -1.
            result = -1;
        }
        return result;
    }
}
