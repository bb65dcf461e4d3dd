/*
 * Serializes and parses a response made only of a required BaseResponse, kept as nested protobuf
 * field 1. The op method dispatches on opcode: 0 writes, 1 sizes, 2 parses a full byte array into
 * this object, and 3 decodes a single field into a given target. Writing and full parsing throw
 * UninitializedMessageException when BaseResponse is absent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnBindLinkedinContactResponse extends ResponseProtoBuf {

    @Override
    protected final int op(int opcode, Object... objects) throws IOException {
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            // Throws before the writer is touched, so a missing BaseResponse leaves no partial
            // output.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            } else if (this.BaseResponse == null) {
                return 0;
            } else {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
                return 0;
            }
        } else if (opcode == 1) {
            // Sizing accepts a null BaseResponse and reports 0; only writing and parsing enforce
            // the requirement.
            return this.BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0 : 0;
        } else {
            if (opcode == 2) {
                CodedReader codedReader = new CodedReader((byte[]) objects[0], unknownTagHandler);
                // Field numbers that are not recognized are skipped rather than failing the parse.
                for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                        codedReader.skipField();
                    }
                }
                // Input that never carried field 1 fails here, after the loop has already read
                // everything.
                if (this.BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                }
                return 0;
            } else if (opcode == 3) {
                CodedReader codedReader = (CodedReader) objects[0];
                UnBindLinkedinContactResponse unBindLinkedinContactResponse = (UnBindLinkedinContactResponse) objects[1];
                int intValue = ((Integer) objects[2]).intValue();
                switch (intValue) {
                    case 1:
                        LinkedList readBytesList = codedReader.readBytesList(intValue);
                        int size = readBytesList.size();
                        // Every entry for field 1 is parsed, and later ones overwrite earlier
                        // ones, so the last one wins.
                        for (int i = 0; i < size; i++) {
                            byte[] data = (byte[]) readBytesList.get(i);
                            BaseResponse baseResponse = new BaseResponse();
                            CodedReader codedReader2 = new CodedReader(data, unknownTagHandler);
                            int nextFieldNumber = getNextFieldNumber(codedReader2);
                            // Reads nested fields until BaseResponse rejects one.
                            while (baseResponse.populateBuilderWithField(codedReader2, baseResponse, nextFieldNumber)) {
                                nextFieldNumber = getNextFieldNumber(codedReader2);
                            }
                            unBindLinkedinContactResponse.BaseResponse = baseResponse;
                        }
                        return 0;
                    default:
                        return -1;
                }
            } else {
                return -1;
            }
        }
    }
}
