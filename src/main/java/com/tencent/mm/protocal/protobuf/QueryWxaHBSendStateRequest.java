/*
 * Encodes and decodes a request holding an optional BaseRequest header at field 1 and two optional
 * strings, appid and sendid, at fields 2 and 3. op works by code: 0 writes whatever is non-null, 1
 * adds up the same fields' sizes, 2 parses a byte array by handing each field number to the base
 * class and skipping rejected ones, 3 decodes one numbered field. Since every field is optional
 * and none is numeric, an object with all fields null writes nothing and sizes to zero.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QueryWxaHBSendStateRequest extends RequestProtoBuf {
    public String appid;
    public String sendid;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int index = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The header's size is computed before its fields are written, because the length
            // prefix must precede the nested bytes.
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
            return 0;
        } else if (opCode == 1) {
            int size = 0;
            // Size begins at zero and each present field adds its framed length; the terms must
            // stay in step with the write branch.
            if (this.BaseRequest != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.appid != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.appid);
            }
            if (this.sendid != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.sendid);
            }
            return size;
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            // Parsing checks for no required fields, so input holding none of the three fields
            // yields an object with all of them null.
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
            QueryWxaHBSendStateRequest queryWxaHBSendStateRequest = (QueryWxaHBSendStateRequest) args[1];
            int intValue = ((Integer) args[2]).intValue();
            boolean parsed;
            switch (intValue) {
                case 1:
                    // Every occurrence of field 1 builds a new BaseRequest that replaces the
                    // previous one; the inner loop decodes it until populateBuilderWithField
                    // returns false.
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
                        queryWxaHBSendStateRequest.BaseRequest = baseRequest;
                        index++;
                    }
                    return 0;
                case 2:
                    queryWxaHBSendStateRequest.appid = fieldReader.readString(intValue);
                    return 0;
                case 3:
                    queryWxaHBSendStateRequest.sendid = fieldReader.readString(intValue);
                    return 0;
                // -1 marks a field number this message does not define.
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
