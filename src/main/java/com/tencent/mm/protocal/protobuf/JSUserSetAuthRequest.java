/*
 * Encodes and decodes a request carrying the inherited BaseRequest, the strings AppId and Scope,
 * and an integer Opt, through op keyed by an operation code. Writing and sizing walk fields 1 to 4
 * in the same order and drop the same null fields. Opt is the one exception and is always present.
 * Parsing has no required field, so partial input is accepted as it is.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSUserSetAuthRequest extends RequestProtoBuf {

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                writer.writeMessageLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            if (this.AppId != null) {
                writer.writeString(2, this.AppId);
            }
            if (this.Scope != null) {
                writer.writeString(3, this.Scope);
            }
            // Opt is a primitive, so it is written every time, including when it is 0.
            writer.writeInt(4, this.Opt);
            return 0;
        } else if (opCode == 1) {
            if (this.BaseRequest != null) {
                // When BaseRequest is null, result stays 0. For example, with only Opt set, the
                // size is just the field-4 int size.
                result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            if (this.AppId != null) {
                result += ProtoSizeCalculator.computeStringSize(2, this.AppId);
            }
            if (this.Scope != null) {
                result += ProtoSizeCalculator.computeStringSize(3, this.Scope);
            }
            return result + ProtoSizeCalculator.computeIntSize(4, this.Opt);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            // The loop continues while getNextFieldNumber returns a positive field number. Any
            // field not taken by populateBuilderWithField is skipped.
            for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            JSUserSetAuthRequest request = (JSUserSetAuthRequest) args[1];
            // args[2] holds the field number to decode into the request given in args[1].
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each field-1 payload becomes a new BaseRequest. It is assigned per payload,
                    // so the last one remains.
                    LinkedList<byte[]> baseRequestData = reader.readMessages(intValue);
                    int baseRequestCount = baseRequestData.size();
                    for (int index = 0; index < baseRequestCount; index++) {
                        byte[] bytes = baseRequestData.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
                        // This empty-bodied loop decodes nested fields until
                        // populateBuilderWithField returns false.
                        for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(fieldReader, baseRequest, getNextFieldNumber(fieldReader))) {
                        }
                        request.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    request.AppId = reader.readString(intValue);
                    return 0;
                case 3:
                    request.Scope = reader.readString(intValue);
                    return 0;
                case 4:
                    request.Opt = reader.readInt(intValue);
                    return 0;
                default:
                    // Any other field number returns -1.
                    return -1;
            }
        }
    }

    /**
     * Field 2 is written only when non-null.
     */
    public String AppId;
    public int Opt;       // Field ID 4
    public String Scope;   // Field ID 3
}
