/*
 * Encodes, sizes and decodes a response with the inherited BaseResponse as required nested field 1
 * and an optional Config string as field 2. The op code selects writing (0), sizing (1), parsing
 * the byte array in array[0] (2) or storing one numbered field into the object in array[1] (3).
 * Writing and parsing both throw UninitializedMessageException when BaseResponse is missing, while
 * sizing does not check and just omits it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeSportConfigResponse
        extends ResponseProtoBuf
{
    public String Config;

    @Override
    protected final int op(final int op, final Object... array) throws IOException {
        if (op == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            else {
                // Thrown before anything is written, so a response lacking BaseResponse produces
                // no partial output from this call.
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.Config != null) {
                codedWriter.writeString(2, this.Config);
            }
        }
        else if (op == 1) {
            int n = 0;
            if (this.BaseResponse != null) {
                // No required-field check here: a null BaseResponse just adds nothing, so an
                // object with only Config set still reports a size.
                n = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            int n2 = n;
            if (this.Config != null) {
                n2 = n + ProtoSizeCalculator.computeStringSize(2, this.Config);
            }
            return n2;
        }
        else if (op == 2) {
            final byte[] array2 = (byte[])array[0];
            final CodedReader codedReader = new CodedReader(array2, this.unknownTagHandler);
            for (int i = ResponseProtoBuf.getNextFieldNumber(codedReader); i > 0; i = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
            }
            // Checked only after the whole input is consumed, so field order in the bytes does not
            // matter; input without field 1 fails even when Config was read.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        }
        else {
            if (op == 3) {
                final CodedReader codedReader2 = (CodedReader)array[0];
                final WeSportConfigResponse weSportConfigResponse = (WeSportConfigResponse)array[1];
                final int intValue = (int)array[2];
                switch (intValue) {
                    case 1: {
                        final LinkedList repeatedField = codedReader2.getRepeatedField(1);
                        for (int size2 = repeatedField.size(), j = 0; j < size2; ++j) {
                            final byte[] array3 = (byte[])repeatedField.get(j);
                            final BaseResponse baseResponse = new BaseResponse();
                            final CodedReader codedReader3 = new CodedReader(array3, this.unknownTagHandler);
                            // reads nested fields until populateBuilderWithField reports no more
                            for (boolean b = true; b; b = baseResponse.populateBuilderWithField(codedReader3, baseResponse, ResponseProtoBuf.getNextFieldNumber(codedReader3))) {
                            }
                            // A repeated field 1 replaces the earlier BaseResponse, keeping the
                            // last copy.
                            weSportConfigResponse.BaseResponse = baseResponse;
                        }
                        return 0;
                    }
                    case 2: {
                        // Config likewise keeps the last value if field 2 repeats.
                        weSportConfigResponse.Config = codedReader2.readString(2);
                        return 0;
                    }
                    default: {
                        return -1;
                    }
                }
            }
            return -1;
        }
        return 0;
    }
}
