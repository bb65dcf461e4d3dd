/*
 * Serializes, sizes and parses a location request: optional BaseRequest as field 1, Longitude as
 * field 2 and Latitude as field 3, all handled by op. The field numbers, not the declaration
 * order, fix the layout. Longitude is written before Latitude although Latitude is declared first,
 * and the same numbers must be used in writing, sizing and reading.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetAddressRequest extends RequestProtoBuf {

    /**
     * Both coordinates are primitives with no null state, so they are written and sized on every
     * call.
     */
    public double Latitude;
    public double Longitude;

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
                // Keep these numbers in step with the sizing and the id 3 cases. Swapping them
                // would make a reader store the longitude in Latitude.
                w.writeDouble(2, Longitude);
                w.writeDouble(3, Latitude);
            }
        } else if (id == 1) {
            value = 0;
            if (BaseRequest != null) {
                value = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            // Two fixed terms follow the optional BaseRequest term. With BaseRequest null, the
            // size is the sum of these two alone.
            value += ProtoSizeCalculator.computeDoubleSize(2, Longitude);
            value += ProtoSizeCalculator.computeDoubleSize(3, Latitude);
        } else if (id == 2) {
            final byte[] bytes = (byte[]) args[0];
            final CodedReader reader = new CodedReader(bytes, super.unknownTagHandler);
            for (
                    int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader)
            ) {
                // Unmatched tags are skipped rather than failing, and no field is required. Empty
                // input therefore leaves both coordinates as they were.
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (id == 3) {
            final CodedReader reader2 = (CodedReader) args[0];
            GetAddressRequest reqObj = (GetAddressRequest) args[1];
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
                        // The last BaseRequest occurrence is the one kept.
                        reqObj.BaseRequest = localobj;
                    }
                    return value;
                }
                case 2:
                    reqObj.Longitude = reader2.readDouble(fieldNumber);
                    return value;
                case 3:
                    reqObj.Latitude = reader2.readDouble(fieldNumber);
                    return value;
                default:
                    value = -1;
                    break;
            }
        } else {
            value = -1;
        }
        return value;
    }
}
