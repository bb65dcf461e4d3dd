/*
 * Holds a group ID, a friend count and a list of QQFriendInGroup entries, and converts them to and
 * from protobuf wire form through a single op dispatcher. Mode 0 writes the three fields and mode
 * 1 sums their encoded sizes in the same order. Mode 2 walks a byte array tag by tag and hands
 * each field number to the base class's populateBuilderWithField. Mode 3 takes the same (reader,
 * target, field number) arguments and stores one field on the target.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QQFriendList extends BaseProtoBuf {

    public int GroupID;

    public int Count;

    /**
     * Starts as an empty list; field 3 only appends to it, which is why mode 2 clears it before
     * parsing.
     */
    public LinkedList<QQFriendInGroup> QQFriends = new LinkedList();

    // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int i, Object... args) throws IOException {
        // Holds the current field number in modes 2 and 3; in field 3 it is reused as the element
        // count.
        int intValue;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            codedWriter.writeInt(1, this.GroupID);
            codedWriter.writeInt(2, this.Count);
            // The constant 8 passed here is also passed to computeListSize in mode 1, so a change
            // to one call needs the same change to the other.
            codedWriter.writeList(3, 8, this.QQFriends);
            return 0;
        } else if (i == 1) {
            // Count is taken as stored and is not derived from QQFriends.size().
            return ((ProtoSizeCalculator.computeIntSize(1, this.GroupID) + 0) + ProtoSizeCalculator.computeIntSize(2, this.Count))
                    + ProtoSizeCalculator.computeListSize(3, 8, this.QQFriends);
        } else if (i == 2) {
            byte[] data = (byte[]) args[0];
            // Without this clear, parsing into an object that already holds friends would keep the
            // old entries ahead of the new ones.
            this.QQFriends.clear();
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // The loop ends as soon as getNextFieldNumber returns zero or less.
            for (intValue = BaseProtoBuf.getNextFieldNumber(codedReader); intValue > 0; intValue = BaseProtoBuf
                    .getNextFieldNumber(codedReader)) {
                // A false return means the field was not taken, so its bytes are skipped to move
                // the reader to the next tag.
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (i != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // Mode 3 fills the object in args[1], which need not be this; args[2] holds the field
            // number boxed as an Integer.
            QQFriendList friendList = (QQFriendList) args[1];
            intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    friendList.GroupID = codedReader2.readInt(intValue);
                    return 0;
                case 2:
                    friendList.Count = codedReader2.readInt(intValue);
                    return 0;
                case 3:
                    // Each raw byte array becomes its own QQFriendInGroup. If field 3 appears
                    // twice, as A and then B, both are appended in that order.
                    LinkedList items = codedReader2.readMessages(intValue);
                    intValue = items.size();
                    for (i = 0; i < intValue; i++) {
                        byte[] itemData = (byte[]) items.get(i);
                        QQFriendInGroup friend = new QQFriendInGroup();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Feeds the element's next field number until populateBuilderWithField
                        // returns false.
                        while (hasMore) {
                            hasMore = friend.populateBuilderWithField(itemReader, friend,
                                    BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        friendList.QQFriends.add(friend);
                    }
                    return 0;
                default:
                    // Field numbers other than 1 to 3 return -1, marking the field as not handled.
                    return -1;
            }
        }
    }
}
