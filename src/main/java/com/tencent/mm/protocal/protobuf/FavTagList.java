/*
 * Holds two repeated string lists, recommendedList under field 1 and userDefList under field 2,
 * and converts them to and from tagged fields with the shared op codes: 0 writes, 1 sizes, 2
 * parses a byte array and 3 reads one field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavTagList extends BaseProtoBuf {
    public LinkedList<String> recommendedList = new LinkedList();
    public LinkedList<String> userDefList = new LinkedList();

    @Override
    protected final int op(int op, Object... objects) throws IOException {
        if (op == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            writer.writeList(1, 1, this.recommendedList);
            writer.writeList(2, 1, this.userDefList);
            return 0;
        } else if (op == 1) {
            // Mirrors the two writeList calls with the same field and type arguments, so the total
            // equals the bytes op 0 emits.
            return (0 + ProtoSizeCalculator.computeListSize(1, 1, this.recommendedList)) + ProtoSizeCalculator.computeListSize(2, 1, this.userDefList);
        } else {
            if (op == 2) {
                byte[] data = (byte[]) objects[0];
                // Both lists are cleared because op 3 appends one string per occurrence of a tag;
                // input that carries field 1 twice and field 2 once ends with two recommended
                // entries and one user-defined entry.
                this.recommendedList.clear();
                this.userDefList.clear();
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
                FavTagList object = (FavTagList) objects[1];
                int tag = ((Integer) objects[2]).intValue();
                switch (tag) {
                    case 1:
                        object.recommendedList.add(reader.readString(tag));
                        return 0;
                    case 2:
                        object.userDefList.add(reader.readString(tag));
                        return 0;
                    default:
                        return -1;
                }
            }
        }
    }
}
