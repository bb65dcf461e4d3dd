/*
 * Carries a nested BaseResponse at tag 1 and a JSON string at tag 2, and moves them between
 * objects and bytes through op. Opcode 0 writes, 1 sizes, 2 parses a whole byte array into this
 * object, and 3 decodes one field into the instance passed as its second argument. Both fields are
 * optional here: nulls are neither written nor counted, and no field is checked after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OfficialSyncResp extends ResponseProtoBuf {
    public String wish_items_json;

    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException {
        if (opCode == 0) { //serialize
            final CodedWriter os = (CodedWriter) opArgs[0];
            // The nested message is written as a header holding its computed length, followed by
            // its fields, so size and write must agree for a reader to find the next tag.
            if (BaseResponse != null) {
                os.writeMessageHeader(1, BaseResponse.computeSize());
                BaseResponse.writeFields(os);
            }
            if (wish_items_json != null)
                os.writeString(2, wish_items_json);
            return 0;
        } else if (opCode == 1) { //size

            int size = 0;
            if (BaseResponse != null)
                size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            if (wish_items_json != null)
                size += ProtoSizeCalculator.computeStringSize(2, wish_items_json);
            return size;
        } else if (opCode == 2) { //deserialize

            byte[] bs = (byte[])opArgs[0];
            final CodedReader reader = new CodedReader(bs, unknownTagHandler);
            int i = getNextFieldNumber(reader);
            while (i > 0) {
                if (!super.populateBuilderWithField(reader, this, i))
                    reader.skipUnknownField();
                i = getNextFieldNumber(reader);
            }
            return 0;
        } else if (opCode == 3) { //populate fields
            final CodedReader reader = (CodedReader) opArgs[0];
            final OfficialSyncResp officialSyncResp = (OfficialSyncResp) opArgs[1];
            int tag = (Integer) opArgs[2];
            switch (tag) {
            case 1:
                // Tag 1 arrives as a list of raw nested payloads, each decoded into a fresh
                // BaseResponse and assigned in turn. With two occurrences the second one wins, and
                // an empty list leaves the field unchanged.
                final LinkedList bs1 = reader.readMessages(tag);
                int n1 = bs1.size();
                for (int i1 = 0; i1 < n1; i1++) {
                    byte[] bs = (byte[])bs1.get(i1);
                    BaseResponse item = new BaseResponse();
                    final CodedReader reader2 = new CodedReader(bs, unknownTagHandler);
                    boolean ret = true;
                    // Reads nested fields until populateBuilderWithField returns false, which ends
                    // the loop for that payload.
                    while (ret) {
                        ret = item.populateBuilderWithField(reader2, item, getNextFieldNumber(reader2));
                    }
                    officialSyncResp.BaseResponse = item;
                }
                break;
            case 2:
                officialSyncResp.wish_items_json = reader.readString(tag);
                break;
            default:
                return -1;
            }
            return 0;
        } else
            return -1;
    }
}
