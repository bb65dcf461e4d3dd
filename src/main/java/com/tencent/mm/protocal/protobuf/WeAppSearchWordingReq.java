/*
 * Encodes, sizes and decodes a request whose only field is the inherited BaseRequest, carried as
 * nested message 1. The op code picks the action: 0 writes to the CodedWriter in array[0], 1
 * returns the encoded length, 2 parses the bytes in array[0] into this object, and 3 stores one
 * field, numbered by array[2], into the object in array[1]. Codes 0 and 2 return 0, and an unknown
 * code or field number returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppSearchWordingReq
        extends RequestProtoBuf
{
    @Override
    protected final int op(final int op, final Object... array) throws IOException {
        if (op == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            if (this.BaseRequest != null) {
                // The length prefix is taken from computeSize, so it must agree with what
                // writeFields emits next.
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
        }
        else if (op == 1) {
            int computeMessageSize = 0;
            if (this.BaseRequest != null) {
                // With BaseRequest null the result stays 0, which matches op 0 writing nothing.
                computeMessageSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            return computeMessageSize;
        }
        else if (op == 2) {
            final byte[] array2 = (byte[])array[0];
            final CodedReader codedReader = new CodedReader(array2, this.unknownTagHandler);
            for (int i = RequestProtoBuf.getNextFieldNumber(codedReader); i > 0; i = RequestProtoBuf.getNextFieldNumber(codedReader)) {
                // Fields not accepted here are skipped, so unknown numbers do not stop the parse.
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
            }
        }
        else {
            if (op == 3) {
                final CodedReader codedReader2 = (CodedReader)array[0];
                final WeAppSearchWordingReq weAppSearchWordingReq = (WeAppSearchWordingReq)array[1];
                switch ((int)array[2]) {
                    case 1: {
                        final LinkedList repeatedField = codedReader2.getRepeatedField(1);
                        for (int size2 = repeatedField.size(), j = 0; j < size2; ++j) {
                            final byte[] array3 = (byte[])repeatedField.get(j);
                            final BaseRequest baseRequest = new BaseRequest();
                            final CodedReader codedReader3 = new CodedReader(array3, this.unknownTagHandler);
                            // reads nested fields until populateBuilderWithField reports no more
                            for (boolean b = true; b; b = baseRequest.populateBuilderWithField(codedReader3, baseRequest, RequestProtoBuf.getNextFieldNumber(codedReader3))) {
                            }
                            // Each entry overwrites the field, so if field 1 appears twice only
                            // the last copy is kept.
                            weAppSearchWordingReq.BaseRequest = baseRequest;
                        }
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
