/*
 * Encodes and decodes a request with an optional nested BaseRequest at field 1, optional strings
 * appid and sendid at fields 2 and 3, and an int offset at field 4. op dispatches by code: 0
 * writes, 1 sums the encoded size, 2 parses a byte array field by field, 3 sets one decoded field
 * on the given instance. Nothing here is required: null fields are left out of the output, and
 * parsing never throws for missing ones.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QueryWxaHBDetailRequest extends RequestProtoBuf {
    public String appid;
    public int offset;
    public String sendid;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int index = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // BaseRequest is written as a length-prefixed sub-message only when present; a null
            // header produces no field 1 at all.
            if (this.BaseRequest != null) {
                codedWriter.writeMessageLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.appid != null) {
                codedWriter.writeString(2, this.appid);
            }
            if (this.sendid != null) {
                codedWriter.writeString(3, this.sendid);
            }
            // offset is always written, including zero, so the size branch adds its term
            // unconditionally too.
            codedWriter.writeInt(4, this.offset);
            return 0;
        } else if (opCode == 1) {
            int size = 0;
            if (this.BaseRequest != null) {
                // Size starts as the header's framed length or zero; each null string contributes
                // nothing, so with only offset set the result is just the int field's size.
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.appid != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.appid);
            }
            if (this.sendid != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.sendid);
            }
            return size + ProtoSizeCalculator.computeIntSize(4, this.offset);
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
                nextFieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader fieldReader = (CodedReader) args[0];
            QueryWxaHBDetailRequest queryWxaHBDetailRequest = (QueryWxaHBDetailRequest) args[1];
            int intValue = ((Integer) args[2]).intValue();
            boolean parsed;
            switch (intValue) {
                case 1:
                    // Each repeated occurrence of field 1 is parsed into a new BaseRequest that
                    // replaces the previous one, so the last copy is kept.
                    LinkedList list = fieldReader.readMessages(intValue);
                    int size = list.size();
                    while (index < size) {
                        byte[] itemBytes = (byte[]) list.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader itemReader = new CodedReader(itemBytes, this.unknownTagHandler);
                        parsed = true;
                        while (parsed) {
                            parsed = baseRequest.populateBuilderWithField(itemReader, baseRequest, RequestProtoBuf.getNextFieldNumber(itemReader));
                        }
                        queryWxaHBDetailRequest.BaseRequest = baseRequest;
                        index++;
                    }
                    return 0;
                case 2:
                    queryWxaHBDetailRequest.appid = fieldReader.readString(intValue);
                    return 0;
                case 3:
                    queryWxaHBDetailRequest.sendid = fieldReader.readString(intValue);
                    return 0;
                case 4:
                    queryWxaHBDetailRequest.offset = fieldReader.readInt(intValue);
                    return 0;
                // Field numbers outside 1 to 4 return -1.
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
