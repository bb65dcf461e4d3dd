/*
 * Holds a group count and a list of QQGroup entries, and converts them to and from protobuf wire
 * form through one op dispatcher. Modes 0 and 1 write or size field 1 and then field 2 in matching
 * order. Mode 2 clears the list, then passes every tag in a byte array to populateBuilderWithField
 * and skips any tag it rejects. Mode 3 stores a single field on the object given in its arguments.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QQGroupList extends BaseProtoBuf {

    public int Count;

    /**
     * Starts empty; the parser only appends to it, so mode 2 must clear it first.
     */
    public LinkedList<QQGroup> QQGroups = new LinkedList();

    // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int i, Object... args) throws IOException {
        int intValue;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            codedWriter.writeInt(1, this.Count);
            // The 8 here must match the 8 given to computeListSize below, or the size will no
            // longer describe what is written.
            codedWriter.writeList(2, 8, this.QQGroups);
            return 0;
        } else if (i == 1) {
            // Count is encoded exactly as held and is not checked against QQGroups.size().
            return (ProtoSizeCalculator.computeIntSize(1, this.Count) + 0) + ProtoSizeCalculator.computeListSize(2, 8, this.QQGroups);
        } else {
            if (i == 2) {
                byte[] data = (byte[]) args[0];
                // Clearing first prevents groups from an earlier parse on the same object from
                // staying in front of the new ones.
                this.QQGroups.clear();
                CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
                for (intValue = BaseProtoBuf.getNextFieldNumber(codedReader); intValue > 0; intValue = BaseProtoBuf
                        .getNextFieldNumber(codedReader)) {
                    // Fields this class does not accept are skipped, which keeps the reader on the
                    // next tag.
                    if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                        codedReader.skipField();
                    }
                }
                return 0;
            } else if (i != 3) {
                // Modes outside 0 to 3 return -1.
                return -1;
            } else {
                CodedReader codedReader2 = (CodedReader) args[0];
                // The target comes from args[1] and the field number from args[2], as an Integer.
                QQGroupList groupList = (QQGroupList) args[1];
                intValue = ((Integer) args[2]).intValue();
                LinkedList items;
                switch (intValue) {
                    case 1:
                        groupList.Count = codedReader2.readInt(intValue);
                        return 0;
                    case 2:
                        // Each byte array is one encoded QQGroup. Three occurrences of field 2
                        // yield three groups appended in stream order.
                        items = codedReader2.readMessages(intValue);
                        intValue = items.size();
                        for (i = 0; i < intValue; i++) {
                            byte[] itemData = (byte[]) items.get(i);
                            QQGroup group = new QQGroup();
                            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                            boolean hasMore = true;
                            // Decodes one group's fields with a reader scoped to its own bytes,
                            // stopping when populateBuilderWithField returns false.
                            while (hasMore) {
                                hasMore = group.populateBuilderWithField(itemReader, group,
                                        BaseProtoBuf.getNextFieldNumber(itemReader));
                            }
                            groupList.QQGroups.add(group);
                        }
                        return 0;
                    default:
                        // Any other field number returns -1.
                        return -1;
                }
            }
        }
    }
}
