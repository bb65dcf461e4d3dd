/*
 * Encodes and decodes a response made of an inherited BaseResponse as field 1, which is required,
 * and a list of RecommendPoiItem messages as field 2. op switches on opcode: 0 writes, 1 sizes, 2
 * parses bytes into this object, and 3 decodes one field into the response passed in. Parsing
 * clears poi_list, reads every field, and then insists that a BaseResponse is present.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LBSLifeGetNearbyRecommendPoiResp extends ResponseProtoBuf {
    /**
     * Initialised to an empty list so writing, sizing and parsing use it directly; an empty list
     * still goes through writeList and computeListSize.
     */
    public LinkedList<RecommendPoiItem> poi_list = new LinkedList();

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            // A missing BaseResponse throws before any bytes are written.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                writer.writeNestedSize(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            writer.writeList(2, 8, this.poi_list);
            return 0;
        } else if (opCode == 1) {
            int m = 0;
            if (this.BaseResponse != null) {
                m += ProtoSizeCalculator.computeNestedSize(1, this.BaseResponse.computeSize());
            }
            // The list size is added even when BaseResponse is null, matching the list write that
            // opcode 0 performs unconditionally; field number 2 and code 8 must be identical in
            // both calls.
            return m + ProtoSizeCalculator.computeListSize(2, 8, this.poi_list);
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            // Cleared because field 2 entries are appended; BaseResponse is not reset, so one left
            // from earlier use passes the check below.
            this.poi_list.clear();
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            for (int n = ResponseProtoBuf.getNextFieldNumber(reader);
                    n > 0;
                    n = ResponseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, n)) {
                    reader.skipField();
                }
            }
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) objects[0];
            LBSLifeGetNearbyRecommendPoiResp resp = (LBSLifeGetNearbyRecommendPoiResp) objects[1];
            int i1 = ((Integer) objects[2]).intValue();
            switch (i1) {
                case 1:
                    // Each occurrence of field 1 becomes a new BaseResponse assigned over the
                    // previous one, so the last occurrence wins.
                    LinkedList responseList = reader.readList(i1);
                    int l2 = responseList.size();
                    for (int i2 = 0; i2 < l2; i2++) {
                        byte[] responseData = (byte[]) responseList.get(i2);
                        BaseResponse response = new BaseResponse();
                        CodedReader responseReader = new CodedReader(responseData,
                                this.unknownTagHandler);
                        for (boolean more = true; more; ) {
                            more = response.populateBuilderWithField(responseReader,
                                    response, ResponseProtoBuf.getNextFieldNumber(responseReader));
                        }
                        resp.BaseResponse = response;
                    }
                    return 0;
                case 2:
                    LinkedList itemList = reader.readList(i1);
                    int j1 = itemList.size();
                    for (int k2 = 0; k2 < j1; k2++) {
                        byte[] itemData = (byte[]) itemList.get(k2);
                        RecommendPoiItem item = new RecommendPoiItem();
                        CodedReader itemReader = new CodedReader(itemData,
                                this.unknownTagHandler);
                        // Drives the item's populate call with field numbers from the item bytes
                        // until it returns false; items are appended in the order they appear, so
                        // three entries give a three-element poi_list after the earlier clear.
                        for (boolean more = true; more; ) {
                            more = item.populateBuilderWithField(itemReader,
                                    item, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        resp.poi_list.add(item);
                    }
                    return 0;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
