/*
 * Serializes, sizes and parses a request with an optional BaseRequest at field 1 and a repeated
 * list of GetAppConfigItem entries at field 2, all through op. The list is created in the
 * constructor and reused. Parsing clears it, then decodes each field 2 occurrence into a new item
 * and appends it, so the list follows the input order. Nothing is required, so input without field
 * 2 parses to an empty list.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetAppConfigRequest extends RequestProtoBuf {

    /**
     * Set in the constructor, and the write and size paths pass it straight to the list helpers
     * without a null check.
     */
    public LinkedList<GetAppConfigItem> GetAppConfigList;

    public GetAppConfigRequest() {
        this.GetAppConfigList = new LinkedList<>();
    }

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
                // Uses the same list code 8 as computeListSize below, and the two must stay equal
                // so that size and output agree.
                w.writeList(2, 8, GetAppConfigList);
            }
        } else if (id == 1) {
            value = 0;
            if (BaseRequest != null) {
                value = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            value += ProtoSizeCalculator.computeListSize(2, 8, GetAppConfigList);
        } else if (id == 2) {
            final byte[] bytes = (byte[]) args[0];
            // Cleared first so that parsing into a reused object replaces the entries instead of
            // appending to them. For example, an object holding two items, parsed from input with
            // three, ends with three.
            GetAppConfigList.clear();
            final CodedReader reader = new CodedReader(bytes, super.unknownTagHandler);
            for (
                    int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader)
            ) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (id == 3) {
            final CodedReader reader2 = (CodedReader) args[0];
            GetAppConfigRequest reqObj = (GetAppConfigRequest) args[1];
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
                        reqObj.BaseRequest = localobj;
                    }
                    return value;
                }
                case 2:
                {
                    final LinkedList<byte[]> bytesList = reader2.readMessages(fieldNumber);
                    for (int size = bytesList.size(), i = 0; i < size; i++) {
                        final byte[] bytes = bytesList.get(i);
                        GetAppConfigItem getAppConfigItem = new GetAppConfigItem();
                        final CodedReader reader3 = new CodedReader(bytes, super.unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = getAppConfigItem.populateBuilderWithField(reader3, getAppConfigItem, RequestProtoBuf.getNextFieldNumber(reader3))) {}
                        // Appended, unlike field 1 which overwrites, so every occurrence is kept
                        // in order.
                        reqObj.GetAppConfigList.add(getAppConfigItem);
                    }
                    return value;
                }
                default:
                    // Field numbers other than 1 and 2 yield -1.
                    value = -1;
                    break;
            }
        } else {
            value = -1;
        }
        return value;
    }
}
