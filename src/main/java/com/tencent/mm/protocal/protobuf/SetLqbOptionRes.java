/*
 * Encodes, sizes and decodes a response message through the op dispatcher. It has a required
 * nested BaseResponse (field 1), an int32 ret_code (field 2) and an optional ret_msg string (field
 * 3). ret_code is always written and counted, while ret_msg is included only when non-null. Write
 * and size share these rules, so the size equals the output. Both writing and parsing throw
 * UninitializedMessageException when BaseResponse is absent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SetLqbOptionRes
        extends ResponseProtoBuf {
    /**
     * Field 2. As a primitive it is always encoded, so an unset value is sent as 0.
     */
    public int ret_code;
    /**
     * Field 3. It is dropped from output and size when null.
     */
    public String ret_msg;

    // opCode: 0 = write fields, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The throw comes before any write, so nothing is emitted for a message that lacks
            // field 1.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                // The length prefix comes from computeSize and must equal what writeFields writes
                // next.
                writer.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            writer.writeInt32(2, this.ret_code);
            if (this.ret_msg != null) {
                writer.writeString(3, this.ret_msg);
            }
        } else if (opCode == 1) {
            int size = (this.BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0 : 0)
                    + ProtoSizeCalculator.computeInt32Size(2, this.ret_code);
            // Example: with ret_msg null the result is the BaseResponse term plus the ret_code
            // term. A non-null ret_msg adds its tagged string size.
            result = this.ret_msg != null ? size + ProtoSizeCalculator.computeStringSize(3, this.ret_msg) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Reading continues while getNextFieldNumber returns a positive number.
            for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    // Rejected fields have their values skipped so the next read lands on a tag.
                    reader.skipField();
                }
            }
            // The required check waits until the buffer is fully read, since field 1 may come
            // last.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            SetLqbOptionRes response = (SetLqbOptionRes) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1: {
                    // Every occurrence of field 1 is decoded into a fresh BaseResponse; the last
                    // one assigned is the one that stays.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        // This loop hands nested field numbers to populateBuilderWithField until
                        // it returns false.
                        for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
                                ResponseProtoBuf.getNextFieldNumber(nestedReader))) {
                        }
                        response.BaseResponse = baseResponse;
                    }
                    break;
                }
                case 2:
                    response.ret_code = reader.readInt32(fieldNumber);
                    break;
                case 3:
                    response.ret_msg = reader.readString(fieldNumber);
                    break;
                default:
                    // -1 flags a field number that is not 1, 2 or 3.
                    result = -1;
                    break;
            }
        } else {
            // Unknown opCodes also return -1.
            result = -1;
        }
        return result;
    }
}
