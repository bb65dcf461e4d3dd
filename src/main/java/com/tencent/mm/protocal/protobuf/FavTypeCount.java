/*
 * Carries fifteen int32 counters, one per kind of favorited content, and maps them to field
 * numbers 1 to 15 in a fixed order that differs from the order of the declarations. Op 0 writes
 * every counter, op 1 sums the size of the same fifteen entries, op 2 parses a byte array by
 * looping over its field numbers, and op 3 stores one counter chosen by its tag. With no presence
 * flags, a zero counter cannot be told apart from one that was never received.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavTypeCount extends BaseProtoBuf {
    /**
     * Field numbers: textCount 1, imgCount 2, voiceCount 3, videoCount 4, webpageCount 5,
     * locationCount 6, musicCount 7, fileCount 8, bookCount 9, goodsCount 10, mallGoodsCount 11,
     * oldTVCount 12, cardCount 13, tvCount 14, friendCardCount 15.
     */
    public int bookCount;
    public int cardCount;
    public int fileCount;
    public int friendCardCount;
    public int goodsCount;
    public int imgCount;
    public int locationCount;
    public int mallGoodsCount;
    public int musicCount;
    public int oldTVCount;
    public int textCount;
    public int tvCount;
    public int videoCount;
    public int voiceCount;
    public int webpageCount;

    @Override
    protected final int op(int op, Object... objects) throws IOException {
        if (op == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            // Every counter is written unconditionally, zeros included, so the output always holds
            // fifteen entries; keep the order and numbers matched with op 1 and op 3.
            writer.writeInt32(1, this.textCount);
            writer.writeInt32(2, this.imgCount);
            writer.writeInt32(3, this.voiceCount);
            writer.writeInt32(4, this.videoCount);
            writer.writeInt32(5, this.webpageCount);
            writer.writeInt32(6, this.locationCount);
            writer.writeInt32(7, this.musicCount);
            writer.writeInt32(8, this.fileCount);
            writer.writeInt32(9, this.bookCount);
            writer.writeInt32(10, this.goodsCount);
            writer.writeInt32(11, this.mallGoodsCount);
            writer.writeInt32(12, this.oldTVCount);
            writer.writeInt32(13, this.cardCount);
            writer.writeInt32(14, this.tvCount);
            writer.writeInt32(15, this.friendCardCount);
            return 0;
        } else if (op == 1) {
            // One computeInt32Size term per counter, with the same field numbers as op 0; adding
            // or removing a counter means changing op 0, this sum and the switch in op 3 together.
            return 0 + ProtoSizeCalculator.computeInt32Size(1, this.textCount) + ProtoSizeCalculator.computeInt32Size(2, this.imgCount) + ProtoSizeCalculator.computeInt32Size(3, this.voiceCount) + ProtoSizeCalculator.computeInt32Size(4, this.videoCount) + ProtoSizeCalculator.computeInt32Size(5, this.webpageCount) + ProtoSizeCalculator.computeInt32Size(6, this.locationCount) + ProtoSizeCalculator.computeInt32Size(7, this.musicCount) + ProtoSizeCalculator.computeInt32Size(8, this.fileCount) + ProtoSizeCalculator.computeInt32Size(9, this.bookCount) + ProtoSizeCalculator.computeInt32Size(10, this.goodsCount) + ProtoSizeCalculator.computeInt32Size(11, this.mallGoodsCount) + ProtoSizeCalculator.computeInt32Size(12, this.oldTVCount) + ProtoSizeCalculator.computeInt32Size(13, this.cardCount) + ProtoSizeCalculator.computeInt32Size(14, this.tvCount) + ProtoSizeCalculator.computeInt32Size(15, this.friendCardCount);
        } else {
            if (op == 2) {
                // Counters are not reset before parsing, so a counter missing from the input keeps
                // its previous value; the loop ends at the first field number of zero or less, and
                // fields that populateBuilderWithField does not accept are skipped.
                CodedReader _cr = new CodedReader((byte[]) objects[0], this.unknownTagHandler);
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
                FavTypeCount object = (FavTypeCount) objects[1];
                int tag = ((Integer) objects[2]).intValue();
                // A repeated tag overwrites rather than adds: if field 1 arrives with 3 and then
                // with 5, textCount ends as 5. Tags above 15 return -1.
                switch (tag) {
                    case 1:
                        object.textCount = reader.readInt32(tag);
                        return 0;
                    case 2:
                        object.imgCount = reader.readInt32(tag);
                        return 0;
                    case 3:
                        object.voiceCount = reader.readInt32(tag);
                        return 0;
                    case 4:
                        object.videoCount = reader.readInt32(tag);
                        return 0;
                    case 5:
                        object.webpageCount = reader.readInt32(tag);
                        return 0;
                    case 6:
                        object.locationCount = reader.readInt32(tag);
                        return 0;
                    case 7:
                        object.musicCount = reader.readInt32(tag);
                        return 0;
                    case 8:
                        object.fileCount = reader.readInt32(tag);
                        return 0;
                    case 9:
                        object.bookCount = reader.readInt32(tag);
                        return 0;
                    case 10:
                        object.goodsCount = reader.readInt32(tag);
                        return 0;
                    case 11:
                        object.mallGoodsCount = reader.readInt32(tag);
                        return 0;
                    case 12:
                        object.oldTVCount = reader.readInt32(tag);
                        return 0;
                    case 13:
                        object.cardCount = reader.readInt32(tag);
                        return 0;
                    case 14:
                        object.tvCount = reader.readInt32(tag);
                        return 0;
                    case 15:
                        object.friendCardCount = reader.readInt32(tag);
                        return 0;
                    default:
                        return -1;
                }
            }
        }
    }
}
