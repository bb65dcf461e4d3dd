/*
 * Serializes and parses a request made of an optional BaseRequest message (field 1) and an
 * optional ContactUserName string (field 2). The op method is keyed by code: 0 writes, 1 sizes, 2
 * parses a byte array, and 3 stores one numbered field into a target. Writing and sizing both skip
 * null fields, so the two branches must agree. Parsing needs neither field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DeleteCardImgRequest extends RequestProtoBuf {
    public String ContactUserName;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int computeStringSize;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                // The nested message is written as a header with its size, then its fields, so
                // BaseRequest.computeSize must match writeFields.
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.ContactUserName != null) {
                codedWriter.writeString(2, this.ContactUserName);
            }
            return 0;
        } else if (opCode == 1) {
            // Only present fields add to the size. With both null the result is 0; with only
            // ContactUserName set it is just the field-2 string size.
            computeStringSize = this.BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0 : 0;
            if (this.ContactUserName != null) {
                computeStringSize += ProtoSizeCalculator.computeStringSize(2, this.ContactUserName);
            }
            return computeStringSize;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            // Reads until a non-positive field number and skips any field that
            // populateBuilderWithField does not accept. Fields are not cleared before parsing, so
            // absent ones keep earlier values.
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
                nextFieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            DeleteCardImgRequest deleteCardImgRequest = (DeleteCardImgRequest) args[1];
            switch (((Integer) args[2]).intValue()) {
                case 1:
                    // Every element is decoded into a new BaseRequest assigned over the previous
                    // one, so the last occurrence of field 1 wins.
                    LinkedList list = codedReader2.readMessageList(1);
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        byte[] itemData = (byte[]) list.get(i2);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(itemData, this.unknownTagHandler);
                        // The loop has no body: each pass reads the next nested field number and
                        // feeds it in, stopping on the first false result.
                        for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
                                RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
                        deleteCardImgRequest.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    // Field 2 replaces any earlier ContactUserName with the string read.
                    deleteCardImgRequest.ContactUserName = codedReader2.readString(2);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
