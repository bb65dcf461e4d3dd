/*
 * Encodes and decodes a message whose only field, number 1, is a repeated list of ResourceTypeReq.
 * It extends BaseProtoBuf directly, so there is no base request header to write or check. The op
 * code picks the action: 0 writes, 1 sizes, 2 parses a whole byte array, and 3 decodes field 1
 * entries.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckResUpdateRequest extends BaseProtoBuf {
    /**
     * Repeated field 1: it starts non-null and the code only clears it or appends to it.
     */
    public LinkedList<ResourceTypeReq> ResId = new LinkedList<ResourceTypeReq>();
    
    @Override
    protected final int op(int op, Object... objects) throws IOException {
        if (op == 0) {
            ((CodedWriter) objects[0]).writeList(1, 8, this.ResId);
            return 0;
        } else if (op == 1) {
            // An empty list adds nothing beyond what computeListSize returns for it, and the same
            // arguments are passed as in the write branch.
            return (ProtoSizeCalculator.computeListSize(1, 8, this.ResId) + 0);
        } else if (op == 2) {
            CodedReader reader = new CodedReader((byte[]) objects[0], unknownTagHandler);
            // The list is cleared because field 1 appends, so a reused instance would otherwise
            // keep stale entries.
            this.ResId.clear();
            int tag = BaseProtoBuf.getNextFieldNumber(reader);
            while (tag > 0) {
                if (!super.populateBuilderWithField(reader, this, tag)) {
                    reader.skipUnknownField();
                }
                tag = BaseProtoBuf.getNextFieldNumber(reader);
            }
        } else if (op == 3) {
            CodedReader reader = (CodedReader) objects[0];
            CheckResUpdateRequest request = (CheckResUpdateRequest) objects[1];
            
            int tagNumber = (Integer) objects[2];
            switch (tagNumber) {
            case 1:
                LinkedList<byte[]> tagBuffer = reader.readMessages(tagNumber);
                int tagBufferSize = tagBuffer.size();
                for (int i = 0; i < tagBufferSize; i++) {
                    byte[] buf = tagBuffer.get(i);
                    ResourceTypeReq resourceTypeReq = new ResourceTypeReq();
                    CodedReader reader2 = new CodedReader(buf, unknownTagHandler);
                    boolean hasMore = true;
                    while (hasMore) {
                        hasMore = resourceTypeReq.populateBuilderWithField(reader2, resourceTypeReq, BaseProtoBuf.getNextFieldNumber(reader2));
                    }
                    // Each embedded message becomes one element, so two occurrences give a
                    // two-element list.
                    request.ResId.add(resourceTypeReq);
                }
                break;
            default:
                // -1 marks any field number other than 1.
                return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }

}
