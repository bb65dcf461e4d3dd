/*
 * Encodes and decodes a request that carries an inherited BaseRequest as field 1 and a PoiLocation
 * as field 2, each as a nested message. The op method switches on opcode: 0 writes, 1 sizes, 2
 * parses bytes into this object, and 3 decodes one field into the request passed in. location is
 * enforced as required when writing and after parsing, but not when sizing, while BaseRequest is
 * optional on every path.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LBSLifeGetNearbyRecommendPoiReq extends RequestProtoBuf {
    public PoiLocation location;

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            // Checked before anything is written, so a missing location throws
            // UninitializedMessageException without emitting a partial BaseRequest.
            if (this.location == null) {
                throw new UninitializedMessageException("Not all required fields were included: location");
            }
            if (this.BaseRequest != null) {
                // Each nested message is written as its length from computeSize followed by its
                // fields, so computeSize must agree with what writeFields emits.
                writer.writeNestedSize(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            if (this.location != null) {
                writer.writeNestedSize(2, this.location.computeSize());
                this.location.writeFields(writer);
            }
            return 0;
        } else if (opCode == 1) {
            // Mirrors the write path's null checks but does not throw on a missing location; a
            // request with neither field sizes to 0.
            int i = 0 + 0;
            if (this.BaseRequest != null) {
                i += ProtoSizeCalculator.computeNestedSize(1, this.BaseRequest.computeSize());
            }
            if (this.location != null) {
                i += ProtoSizeCalculator.computeNestedSize(2, this.location.computeSize());
            }
            return i;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            for (int j = RequestProtoBuf.getNextFieldNumber(reader);
                    j > 0;
                    j = RequestProtoBuf.getNextFieldNumber(reader)) {
                boolean flag = super.populateBuilderWithField(reader, this, j);
                if (!flag) {
                    reader.skipField();
                }
            }
            // Validation runs after the whole stream is read, so bytes without field 2 fail here
            // even if everything else parsed; location is not cleared beforehand, so a value left
            // from earlier use also satisfies this check.
            if (this.location == null) {
                throw new UninitializedMessageException("Not all required fields were included: location");
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) objects[0];
            LBSLifeGetNearbyRecommendPoiReq req = (LBSLifeGetNearbyRecommendPoiReq) objects[1];
            int k = ((Integer) objects[2]).intValue();
            switch (k) {
                case 1: {
                    // readList returns each occurrence of field 1 as raw bytes; every entry is
                    // decoded into a fresh BaseRequest and assigned in turn, so when the field
                    // repeats, the last one wins.
                    LinkedList requestList = reader.readList(k);
                    int i2 = requestList.size();
                    for (int i3 = 0; i3 < i2; i3++) {
                        byte[] requestData = (byte[]) requestList.get(i3);
                        BaseRequest request =
                                new BaseRequest();
                        CodedReader requestReader = new CodedReader(requestData, unknownTagHandler);
                        // Repeats until the populate call returns false, passing it the next field
                        // number read from the nested reader each time.
                        for (boolean more = true;
                                more;
                                more = request.populateBuilderWithField(requestReader,
                                        request, RequestProtoBuf.getNextFieldNumber(requestReader))) {
                        }
                        req.BaseRequest = request;
                    }
                    return 0;
                }
                case 2: {
                    // Uses the same per-entry decoding as field 1: with two location entries, the
                    // second PoiLocation replaces the first.
                    LinkedList locationList = reader.readList(k);
                    int i1 = locationList.size();
                    for (int i2 = 0; i2 < i1; i2++) {
                        byte[] locationData = (byte[]) locationList.get(i2);
                        PoiLocation poiLocation =
                                new PoiLocation();
                        CodedReader locationReader = new CodedReader(locationData, unknownTagHandler);
                        for (boolean more = true;
                                more;
                                more = poiLocation.populateBuilderWithField(locationReader,
                                        poiLocation, RequestProtoBuf.getNextFieldNumber(locationReader))) {
                        }
                        req.location = poiLocation;
                    }
                    return 0;
                }
                default:
                    return -1;
            }
        }
    }
}
