/*
 * Encodes, sizes and decodes a request made of an optional BaseRequest header (field 1) and the
 * string BizUsername (field 2) through op. Operation 0 writes whichever of the two is non-null,
 * and operation 1 adds the same terms. Operation 2 runs a read loop over a byte array, and
 * operation 3 stores one decoded field into the object in args.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class MMBizRecvTmpMsgOptionGetAllRequest extends RequestProtoBuf {
    /**
     * Field 2: left off the wire when null, and still null after a parse that never sees field 2.
     */
    public String BizUsername;

    // operation 0: write fields, 1: compute serialized size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int result = 0;
        if(operation == 0) {
            CodedWriter writer = ((CodedWriter)args[0]);
            // A null header is simply left out; unlike the response classes, this request never
            // throws for a missing BaseRequest.
            if(this.BaseRequest != null) {
                writer.writeMessageSize(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }

            if(this.BizUsername != null) {
                writer.writeString(2, this.BizUsername);
            }
        }
        else if(operation == 1) {
            int size = result;
            if(this.BaseRequest != null) {
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }

            // Example: with both fields null the size stays 0; with only BizUsername set it equals
            // computeStringSize(2, BizUsername).
            result = size;
            if(this.BizUsername != null) {
                result = size + ProtoSizeCalculator.computeStringSize(2, this.BizUsername);
            }
        }
        else if(operation == 2) {
            byte[] data = ((byte[])args[0]);
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Reads until getNextFieldNumber gives 0 or less, skipping any field that
            // populateBuilderWithField does not accept.
            for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
                if(!(super.populateBuilderWithField(reader, this, fieldNumber))) {
                    reader.skipField();
                }
            }
        }
        else if(operation == 3) {
            CodedReader reader = ((CodedReader)args[0]);
            MMBizRecvTmpMsgOptionGetAllRequest request = ((MMBizRecvTmpMsgOptionGetAllRequest)args[1]);
            int fieldNumber = ((Integer)args[2]).intValue();
            switch(fieldNumber) {
                case 1: {
                    // Each encoded header in the list is decoded into a new BaseRequest and
                    // assigned, so the last one wins. The loop index starts from result, which is
                    // 0 at this point.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    int index;
                    for(index = result; index < count; ++index) {
                        byte[] bytes = ((byte[])list.get(index));
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
                        // This loop has an empty body and stops at the first
                        // populateBuilderWithField call that returns false.
                        for(boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader))) {
                        }

                        request.BaseRequest = baseRequest;
                    }

                    break;
                }
                case 2: {
                    request.BizUsername = reader.readString(fieldNumber);
                    break;
                }
                default: {
                    // Any field number other than 1 or 2 gives -1.
                    result = -1;
                }
            }
        }
        else {
            result = -1;
        }

        return result;
    }
}
