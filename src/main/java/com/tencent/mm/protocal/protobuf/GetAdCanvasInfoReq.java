/*
 * Serializes, sizes and parses a request with the inherited BaseRequest as optional field 1 and
 * page_id as field 2, through the op dispatcher. Nothing here is required, so an empty input or a
 * missing BaseRequest parses without error.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetAdCanvasInfoReq extends RequestProtoBuf {

    /**
     * Passed to the writer and to the size calculation on every call, with no presence check, so
     * it is sent even when left at 0.
     */
    public long page_id;

    // id 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int id, Object... args) throws IOException {
        int value = 0;
        if (id == 0) {
            CodedWriter w = (CodedWriter) args[0];
            {
                if (BaseRequest != null) {
                    w.writeMessageHeader(1, BaseRequest.computeSize());
                    BaseRequest.writeFields(w);
                }
                w.writeLong(2, page_id);
            }
        } else if (id == 1) {
            value = 0;
            if (BaseRequest != null) {
                value = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            // Added unconditionally, mirroring the unconditional writeLong above. If BaseRequest
            // is null, the size is this term alone.
            value += ProtoSizeCalculator.computeLongSize(2, page_id);
        } else if (id == 2) {
            final byte[] bytes = (byte[]) args[0];
            final CodedReader reader = new CodedReader(bytes, super.unknownTagHandler);
            for (
                    int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader)
            ) {
                // Tags this class does not take are skipped rather than failing the parse.
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (id == 3) {
            final CodedReader reader2 = (CodedReader) args[0];
            GetAdCanvasInfoReq reqObj = (GetAdCanvasInfoReq) args[1];
            final int fieldNumber = (int) args[2];
            switch (fieldNumber) {
                case 1:
                {
                    final LinkedList<byte[]> bytesList = reader2.readMessages(fieldNumber);
                    for (int size = bytesList.size(), i = 0; i < size; i++) {
                        final byte[] bytes = bytesList.get(i);
                        BaseRequest localobj = new BaseRequest();
                        final CodedReader reader3 = new CodedReader(bytes, super.unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = localobj.populateBuilderWithField(reader3, localobj, RequestProtoBuf.getNextFieldNumber(reader3))) {}
                        // With several field 1 occurrences, only the last parsed BaseRequest
                        // remains.
                        reqObj.BaseRequest = localobj;
                    }
                    return value;
                }
                case 2:
                    reqObj.page_id = reader2.readLong(fieldNumber);
                    return value;
                default:
                    // -1 marks field numbers other than 1 and 2 as not stored here.
                    value = -1;
                    break;
            }
        } else {
            value = -1;
        }
        return value;
    }
}
