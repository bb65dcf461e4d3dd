/*
 * Converts a proxied charge request to and from protobuf wire bytes: an optional BaseRequest
 * header as field 1, an int CmdId as field 2 and a string ReqData as field 3. The op method picks
 * its job by the ops code: 0 writes, 1 sizes, 2 parses a buffer and 3 decodes one field into the
 * object passed in. The size and write branches use the same numbers and null checks, so their
 * results stay consistent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayChargeProxyRequest extends RequestProtoBuf {

    public String ReqData;
    public int CmdId;

    @Override
    protected final int op(int ops, Object... varArgs) throws IOException {
        // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
        if(ops==0) {
            CodedWriter writer = (CodedWriter) varArgs[0];
            if(BaseRequest!=null) {
                writer.writeMessageLength(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            // CmdId is a primitive and is written every time, while BaseRequest and ReqData are
            // left out when null.
            writer.writeInt(2, CmdId);
            if(ReqData!=null) {
                writer.writeString(3, ReqData);
            }
            return 0;
        }
        else if (ops==1) {
            // The running total r adds the same three fields under the same conditions as branch
            // 0.
            int r =0;
            if(BaseRequest!=null) {
                r += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            r += ProtoSizeCalculator.computeIntSize(2, CmdId);
            if(ReqData!=null) {
                r += ProtoSizeCalculator.computeStringSize(3, ReqData);
            }
            return r;
        }
        else if (ops==2) {
            byte[] buffer = (byte[]) varArgs[0];
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            int next;
            // The loop runs while field numbers are positive, and skips any field that
            // populateBuilderWithField does not accept.
            for(next = getNextFieldNumber(reader); next>0; next = getNextFieldNumber(reader)) {
                boolean isParsed = super.populateBuilderWithField(reader, this, next);
                if(!isParsed) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        }
        else if (ops==3) {
            CodedReader reader = (CodedReader) varArgs[0];
            PayChargeProxyRequest object = (PayChargeProxyRequest) varArgs[1];
            int fieldNumber = (int) varArgs[2];

            switch (fieldNumber) {
                case 1:
                    // Each embedded copy of field 1 is parsed into a new BaseRequest and assigned
                    // in turn, so a repeated header keeps only its last copy.
                    LinkedList<byte[]> data1 = reader.readMessages(fieldNumber);
                    int size1 = data1.size();
                    for(int k = 0; k<size1; k++) {
                        byte[] bytes = data1.get(k);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader _reader = new CodedReader(bytes, unknownTagHandler);
                        boolean isSaved = true;
                        while (isSaved) {
                            isSaved = baseRequest.populateBuilderWithField(_reader, baseRequest, getNextFieldNumber(_reader));
                        }
                        object.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    object.CmdId = reader.readInt(fieldNumber);
                    return 0;
                case 3:
                    object.ReqData = reader.readString(fieldNumber);
                    return 0;
                default:
                    // Numbers other than 1 to 3 return -1, which the parse loop answers by
                    // skipping the field.
                    return -1;
            }
        }
        return -1;
    }
}
