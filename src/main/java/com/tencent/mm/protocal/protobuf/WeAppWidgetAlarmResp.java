/*
 * Encodes, sizes and decodes a response whose only field is the inherited BaseResponse, nested as
 * field 1. The op code chooses writing to a CodedWriter (0), returning the encoded length (1),
 * parsing the byte array in array[0] (2) or storing one numbered field into the object in array[1]
 * (3). Codes 0 and 2 return 0, and unknown codes or field numbers return -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppWidgetAlarmResp
        extends ResponseProtoBuf
{
    @Override
    protected final int op(final int op, final Object... array) throws IOException {
        if (op == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            if (this.BaseResponse != null) {
                // The header's length is the nested message's computeSize, which must equal what
                // writeFields then writes.
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
        }
        else if (op == 1) {
            int computeMessageSize = 0;
            if (this.BaseResponse != null) {
                // A null BaseResponse leaves the size at 0, as op 0 then writes nothing.
                computeMessageSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            return computeMessageSize;
        }
        else if (op == 2) {
            final byte[] array2 = (byte[])array[0];
            final CodedReader codedReader = new CodedReader(array2, this.unknownTagHandler);
            for (int i = ResponseProtoBuf.getNextFieldNumber(codedReader); i > 0; i = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                // Rejected field numbers are skipped so parsing continues past them.
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
            }
        }
        else {
            if (op == 3) {
                final CodedReader codedReader2 = (CodedReader)array[0];
                final WeAppWidgetAlarmResp weAppWidgetAlarmResp = (WeAppWidgetAlarmResp)array[1];
                switch ((int)array[2]) {
                    case 1: {
                        final LinkedList repeatedField = codedReader2.getRepeatedField(1);
                        for (int size2 = repeatedField.size(), j = 0; j < size2; ++j) {
                            final byte[] array3 = (byte[])repeatedField.get(j);
                            final BaseResponse baseResponse = new BaseResponse();
                            final CodedReader codedReader3 = new CodedReader(array3, this.unknownTagHandler);
                            // reads nested fields until populateBuilderWithField reports no more
                            for (boolean b = true; b; b = baseResponse.populateBuilderWithField(codedReader3, baseResponse, ResponseProtoBuf.getNextFieldNumber(codedReader3))) {
                            }
                            // Every entry overwrites the field, so only the last field-1 copy
                            // survives.
                            weAppWidgetAlarmResp.BaseResponse = baseResponse;
                        }
                        return 0;
                    }
                    default: {
                        // -1 signals that this message has no field with that number.
                        return -1;
                    }
                }
            }
            return -1;
        }
        return 0;
    }
}
