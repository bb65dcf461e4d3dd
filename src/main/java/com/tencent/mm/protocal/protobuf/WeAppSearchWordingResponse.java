/*
 * Encodes, sizes and decodes a response holding the inherited BaseResponse as nested field 1 and a
 * WeAppSearchWordingTitle as nested field 2. The op code selects writing to a CodedWriter (0),
 * computing the encoded length (1), parsing a byte array into this object (2) or storing one field
 * by number into the object in array[1] (3). Writing and sizing skip null fields in the same way,
 * so the two stay consistent. Codes 0 and 2 return 0, and unknown codes or field numbers return
 * -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppSearchWordingResponse
        extends ResponseProtoBuf
{
    /**
     * Optional nested message 2, left null when absent; when null, nothing is written or counted
     * for it.
     */
    public WeAppSearchWordingTitle title;

    @Override
    protected final int op(final int op, final Object... array) throws IOException {
        int size = 0;
        if (op == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            if (this.BaseResponse != null) {
                // Nested headers carry the length from computeSize, so each nested message's size
                // must match the bytes its writeFields produces.
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            if (this.title != null) {
                codedWriter.writeMessageHeader(2, this.title.computeSize());
                this.title.writeFields(codedWriter);
            }
        }
        else if (op == 1) {
            int n = 0;
            if (this.BaseResponse != null) {
                n = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            int n2 = n;
            if (this.title != null) {
                // Sizes add up per present field: with both null the result is 0, and with only
                // title set it is just the field-2 message size.
                n2 = n + ProtoSizeCalculator.computeMessageSize(2, this.title.computeSize());
            }
            return n2;
        }
        else if (op == 2) {
            final byte[] array2 = (byte[])array[0];
            final CodedReader codedReader = new CodedReader(array2, this.unknownTagHandler);
            // Reading continues until getNextFieldNumber returns 0 or less, and numbers that
            // populateBuilderWithField rejects are skipped.
            for (int i = ResponseProtoBuf.getNextFieldNumber(codedReader); i > 0; i = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
            }
        }
        else {
            if (op == 3) {
                final CodedReader codedReader2 = (CodedReader)array[0];
                final WeAppSearchWordingResponse weAppSearchWordingResponse = (WeAppSearchWordingResponse)array[1];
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
                            // Repeated copies of field 1 each build a new BaseResponse and
                            // overwrite the previous one, so the last copy wins.
                            weAppSearchWordingResponse.BaseResponse = baseResponse;
                        }
                        return 0;
                    }
                    case 2: {
                        final LinkedList repeatedField2 = codedReader2.getRepeatedField(2);
                        for (int size3 = repeatedField2.size(), l = size; l < size3; ++l) {
                            final byte[] array4 = (byte[])repeatedField2.get(l);
                            final WeAppSearchWordingTitle weAppSearchWordingTitle = new WeAppSearchWordingTitle();
                            final CodedReader codedReader4 = new CodedReader(array4, this.unknownTagHandler);
                            // Fills the new title from the entry's own bytes until
                            // populateBuilderWithField returns false.
                            for (boolean b = true; b; b = weAppSearchWordingTitle.populateBuilderWithField(codedReader4, weAppSearchWordingTitle, ResponseProtoBuf.getNextFieldNumber(codedReader4))) {
                            }
                            // As with field 1, a later copy of field 2 replaces an earlier one.
                            weAppSearchWordingResponse.title = weAppSearchWordingTitle;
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
