/*
 * Serializes, sizes and parses a response with the inherited BaseResponse as required field 1 and
 * a RetJson string as optional field 2, through the single op dispatcher. Writes and parses both
 * fail with UninitializedMessageException when BaseResponse is null. RetJson is carried as a plain
 * string and never inspected here.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetAddressResponse extends ResponseProtoBuf {

    /**
     * Null means absent: it is skipped by writing and sizing, and left untouched by a parse whose
     * input has no field 2.
     */
    public String RetJson;

    // id 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int id, Object... args) throws IOException {
        int value = 0;
        if (id == 0) {
            CodedWriter w = (CodedWriter) args[0];
            // Checked before any output, so a failed write emits nothing for this message.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            {
                if (BaseResponse != null) {
                    w.writeMessageHeader(1, BaseResponse.computeSize());
                    BaseResponse.writeFields(w);
                }
                if (RetJson != null) {
                    w.writeString(2, RetJson);
                }
            }
        } else if (id == 1) {
            value = 0;
            if (BaseResponse != null) {
                value = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            // Must match the null check in the write branch, or the size passed to an enclosing
            // header would disagree with the bytes written.
            if (RetJson != null) {
                value += ProtoSizeCalculator.computeStringSize(2, RetJson);
            }
        } else if (id == 2) {
            final byte[] bytes = (byte[]) args[0];
            final CodedReader reader = new CodedReader(bytes, super.unknownTagHandler);
            for (
                    int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)
            ) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // Runs after every tag is consumed, so the field order in the input does not matter,
            // only presence.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (id == 3) {
            final CodedReader reader2 = (CodedReader) args[0];
            GetAddressResponse reqObj = (GetAddressResponse) args[1];
            final int fieldNumber = (int) args[2];
            switch (fieldNumber) {
                case 1:
                {
                    // Each embedded BaseResponse is decoded from its own byte array with a new
                    // reader, and the last one decoded is kept.
                    final LinkedList<byte[]> bytesList = reader2.readMessages(fieldNumber);
                    for (int size = bytesList.size(), i = 0; i < size; i++) {
                        final byte[] bytes = bytesList.get(i);
                        BaseResponse localobj = new BaseResponse();
                        final CodedReader reader3 = new CodedReader(bytes, super.unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = localobj.populateBuilderWithField(reader3, localobj, ResponseProtoBuf.getNextFieldNumber(reader3))) {}
                        reqObj.BaseResponse = localobj;
                    }
                    return value;
                }
                case 2:
                    // Stores the string read for this tag, replacing any value set earlier.
                    reqObj.RetJson = reader2.readString(fieldNumber);
                    return value;
                default:
                    value = -1;
                    break;
            }
        } else {
            value = -1;
        }
        return value;
    }
}
