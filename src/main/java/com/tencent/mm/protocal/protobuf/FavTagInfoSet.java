/*
 * Wraps a repeated list of FavTagInfoList messages under field 1, forming the outer level of a
 * two-level structure whose inner lists hold FavTagInfo entries. It follows the shared op scheme:
 * 0 writes, 1 sizes, 2 parses a byte array and 3 reads one field into a target.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavTagInfoSet extends BaseProtoBuf {
    public LinkedList<FavTagInfoList> tagList = new LinkedList();

    @Override
    protected final int op(int op, Object... objects) throws IOException {
        if (op == 0) {
            ((CodedWriter) objects[0]).writeList(1, 8, this.tagList);
            return 0;
        } else if (op == 1) {
            return 0 + ProtoSizeCalculator.computeListSize(1, 8, this.tagList);
        } else {
            if (op == 2) {
                byte[] data = (byte[]) objects[0];
                // Cleared before parsing because op 3 only appends; a reused instance would
                // otherwise accumulate lists from earlier inputs.
                this.tagList.clear();
                CodedReader _cr = new CodedReader(data, this.unknownTagHandler);
                for (int getFieldNumber = BaseProtoBuf.getNextFieldNumber(_cr); getFieldNumber > 0; getFieldNumber = BaseProtoBuf.getNextFieldNumber(_cr)) {
                    if (!super.populateBuilderWithField(_cr, this, getFieldNumber)) {
                        _cr.skipField();
                    }
                }
                return 0;
            } else if (op != 3) {
                return -1;
            } else {
                CodedReader reader = (CodedReader) objects[0];
                FavTagInfoSet object = (FavTagInfoSet) objects[1];
                int tag = ((Integer) objects[2]).intValue();
                switch (tag) {
                    case 1:
                        // Each byte array is decoded into a fresh FavTagInfoList by calling its
                        // populateBuilderWithField until it returns false; that new instance
                        // starts with an empty tagInfoList, so its entries come only from this
                        // element.
                        LinkedList blaxList = reader.readBytesList(tag);
                        int srcDeeplinkItemDataSize = blaxList.size();
                        int i = 0;
                        while (i < srcDeeplinkItemDataSize) {
                            byte[] element = (byte[]) blaxList.get(i);
                            FavTagInfoList favTagInfoList = new FavTagInfoList();
                            CodedReader crr = new CodedReader(element, this.unknownTagHandler);
                            boolean check = true;
                            while (check) {
                                check = favTagInfoList.populateBuilderWithField(crr, favTagInfoList, getNextFieldNumber(crr));
                            }
                            object.tagList.add(favTagInfoList);
                            i++;
                        }
                        return 0;
                    // Any tag other than 1 returns -1 without touching the target.
                    default:
                        return -1;
                }
            }
        }
    }
}
