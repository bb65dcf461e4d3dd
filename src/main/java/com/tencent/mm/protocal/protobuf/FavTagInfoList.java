/*
 * Holds an int tagShowHead as field 1 and a repeated list of FavTagInfo messages as field 2, using
 * the same op codes as its sibling messages: 0 writes, 1 sizes, 2 parses a byte array and 3
 * handles one field. Each nested FavTagInfo arrives as a byte array and is rebuilt field by field
 * into a fresh instance before it is appended.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavTagInfoList extends BaseProtoBuf {
    public LinkedList<FavTagInfo> tagInfoList = new LinkedList();
    public int tagShowHead;

    @Override
    protected final int op(int op, Object... objects) throws IOException {
        if (op == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            // tagShowHead is written unconditionally, even when zero, and the list call passes the
            // same field and type arguments as computeListSize in op 1, so the two results stay in
            // step.
            writer.writeInt32(1, this.tagShowHead);
            writer.writeList(2, 8, this.tagInfoList);
            return 0;
        } else if (op == 1) {
            return ProtoSizeCalculator.computeInt32Size(1, this.tagShowHead) + 0 + ProtoSizeCalculator.computeListSize(2, 8, this.tagInfoList);
        } else {
            if (op == 2) {
                byte[] data = (byte[]) objects[0];
                // The list is cleared first because op 3 appends to it; without this, parsing into
                // a reused instance would keep old entries, whereas tagShowHead is simply
                // overwritten if present.
                this.tagInfoList.clear();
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
                FavTagInfoList object = (FavTagInfoList) objects[1];
                int tag = ((Integer) objects[2]).intValue();
                switch (tag) {
                    case 1:
                        object.tagShowHead = reader.readInt32(tag);
                        return 0;
                    case 2:
                        // Each element gets its own reader, and the inner loop feeds its fields
                        // into the new FavTagInfo until populateBuilderWithField returns false;
                        // only then is the entry appended, so two elements yield two entries in
                        // input order.
                        LinkedList blaxList = reader.readBytesList(tag);
                        int srcDeeplinkItemDataSize = blaxList.size();
                        int i = 0;
                        while (i < srcDeeplinkItemDataSize) {
                            byte[] element = (byte[]) blaxList.get(i);
                            FavTagInfo favTagInfo = new FavTagInfo();
                            CodedReader crr = new CodedReader(element, this.unknownTagHandler);
                            boolean check = true;
                            while (check) {
                                check = favTagInfo.populateBuilderWithField(crr, favTagInfo, getNextFieldNumber(crr));
                            }
                            object.tagInfoList.add(favTagInfo);
                            i++;
                        }
                        return 0;
                    default:
                        return -1;
                }
            }
        }
    }
}
