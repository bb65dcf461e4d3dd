/*
 * Converts a proxied charge reply to and from protobuf wire bytes: a required BaseResponse header
 * as field 1 and an optional string RespData as field 2. The op method picks its job by the ops
 * code: 0 writes, 1 sizes, 2 parses a buffer and 3 decodes one field. Writing refuses a null
 * BaseResponse before emitting anything, and parsing throws once the whole buffer has been read
 * without field 1. Sizing checks nothing, so it returns a total even for a reply that cannot be
 * written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayChargeProxyResponse extends ResponseProtoBuf {
    public String RespData;

    @Override
    protected final int op(int ops, Object... varArgs) throws IOException {
        // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
        if(ops==0) {
            CodedWriter writer = (CodedWriter) varArgs[0];
            // This throw happens before the writer is touched, so no partial bytes are produced
            // for a reply without its header.
            if(BaseResponse==null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if(BaseResponse!=null) {
                writer.writeMessageLength(1, BaseResponse.computeSize());
                BaseResponse.writeFields(writer);
            }
            if(RespData!=null) {
                writer.writeString(2, RespData);
            }
            return 0;
        }
        else if (ops==1) {
            // A null BaseResponse and a null RespData each add nothing to the total; there is no
            // required-field check here.
            int i = 0;
            if(BaseResponse!=null) {
                i += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            if(RespData!=null) {
                i += ProtoSizeCalculator.computeStringSize(2, RespData);
            }
            return i;
        }
        else if(ops==2) {
            byte[] buffer = (byte[])varArgs[0];
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            int next;
            // All fields are read, and unaccepted ones skipped, before the header check.
            for(next = getNextFieldNumber(reader); next>0; next = getNextFieldNumber(reader)) {
                boolean isParsed = super.populateBuilderWithField(reader, this, next);
                if(!isParsed) {
                    reader.skipUnknownField();
                }
            }
            // The required header may arrive at any position, because the check waits for the loop
            // to finish. A buffer without field 1 throws even when RespData was read.
            if(BaseResponse==null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        }
        else if (ops==3) {
            CodedReader reader = (CodedReader) varArgs[0];
            PayChargeProxyResponse object = (PayChargeProxyResponse) varArgs[1];
            int fieldNumber = (int) varArgs[2];

            switch (fieldNumber) {
                case 1:
                    // Every embedded copy of field 1 becomes a new BaseResponse assigned in turn,
                    // so the last copy in the buffer is the one kept.
                    LinkedList<byte[]> data4 = reader.readMessages(fieldNumber);
                    int size1 = data4.size();
                    for(int k = 0; k<size1; k++) {
                        byte[] bytes = data4.get(k);
                        BaseResponse baseRequest = new BaseResponse();
                        CodedReader _reader = new CodedReader(bytes, unknownTagHandler);
                        boolean isSaved = true;
                        // The nested parse ends on the first false from populateBuilderWithField
                        // and, unlike the outer loop, never skips a field.
                        while (isSaved) {
                            isSaved = baseRequest.populateBuilderWithField(_reader, baseRequest, getNextFieldNumber(_reader));
                        }
                        object.BaseResponse = baseRequest;
                    }
                    return 0;
                case 2:
                    object.RespData = reader.readString(fieldNumber);
                    return 0;
                default:
                    // -1 reports an unowned field number, which the outer parse then skips.
                    return -1;
            }
        }
        return -1;
    }
}
