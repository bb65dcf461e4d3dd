/*
 * Carries one item entry, with sender name and image, amounts, times, counts, status and two ids,
 * and encodes it to and from a tagged binary form through op, which dispatches on codes 0 to 3.
 * Serializing and sizing visit fields 1 to 15 in the same order with the same null checks, so the
 * size returned for code 1 matches the bytes code 0 writes. Parsing reads a buffer field by field
 * through the base class's populateBuilderWithField, and the fill branch maps each field number to
 * one member. LuckyMoneyMyDetail decodes its field 7 entries into instances of this class.
 */
package com.tencent.mm.plugin.luckymoney.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LuckyMoneyMyRecord extends BaseProtoBuf {
    public String sendName;
    public String sendHeadImg;
    /**
     * Long members are written with writeLong and read with readLong, and int members with
     * writeInt and readInt; changing a member's type means changing the write, the size
     * computation and the read together.
     */
    public long receiveAmount;
    public String receiveTime;
    public int hbType;
    public String sendTitle;
    public String sendTime;
    public long totalAmount;
    public long totalNum;
    public long recNum;
    public int status;
    public int thxCount;
    public String receiveId;
    public String sendId;
    public int hbKind;

    @Override
    protected final int op(int opCode, Object... objs) throws IOException {
        final int MODE_SERIALIZE = 0;
        final int MODE_SIZE_CALCULATE = 1;
        final int MODE_PARSE = 2;
        final int MODE_FILL_BUILDER = 3;

        if (opCode == MODE_SERIALIZE) {

            CodedWriter writer = (CodedWriter) objs[0];

            // String members are written only when non-null, so a null string is left out of the
            // output and stays null after parsing; numeric members are always written.
            if (sendName != null) {
                writer.writeString(1, sendName);
            }

            if (sendHeadImg != null) {
                writer.writeString(2, sendHeadImg);
            }

            // Numeric fields have no null state, so they are written even when zero.
            writer.writeLong(3, receiveAmount);

            if (receiveTime != null) {
                writer.writeString(4, receiveTime);
            }

            writer.writeInt(5, hbType);

            if (sendTitle != null) {
                writer.writeString(6, sendTitle);
            }

            if (sendTime != null) {
                writer.writeString(7, sendTime);
            }

            writer.writeLong(8, totalAmount);
            writer.writeLong(9, totalNum);
            writer.writeLong(10, recNum);
            writer.writeInt(11, status);
            writer.writeInt(12, thxCount);

            if (receiveId != null) {
                writer.writeString(13, receiveId);
            }

            if (sendId != null) {
                writer.writeString(14, sendId);
            }

            writer.writeInt(15, hbKind);

            return 0;
        }

        if (opCode == MODE_SIZE_CALCULATE) {
            int size = 0;

            // Each null check here repeats the one in the serialize branch; changing it in only
            // one branch makes the computed size disagree with the written bytes. Example: with
            // every string null, the size is just the sum of the eight numeric fields (3, 5, 8, 9,
            // 10, 11, 12, 15).
            if (sendName != null) {
                size += ProtoSizeCalculator.computeStringSize(1, sendName);
            }

            if (sendHeadImg != null) {
                size += ProtoSizeCalculator.computeStringSize(2, sendHeadImg);
            }

            size += ProtoSizeCalculator.computeLongSize(3, receiveAmount);

            if (receiveTime != null) {
                size += ProtoSizeCalculator.computeStringSize(4, receiveTime);
            }

            size += ProtoSizeCalculator.computeIntSize(5, hbType);

            if (sendTitle != null) {
                size += ProtoSizeCalculator.computeStringSize(6, sendTitle);
            }

            if (sendTime != null) {
                size += ProtoSizeCalculator.computeStringSize(7, sendTime);
            }

            size += ProtoSizeCalculator.computeLongSize(8, totalAmount);
            size += ProtoSizeCalculator.computeLongSize(9, totalNum);
            size += ProtoSizeCalculator.computeLongSize(10, recNum);
            size += ProtoSizeCalculator.computeIntSize(11, status);
            size += ProtoSizeCalculator.computeIntSize(12, thxCount);

            if (receiveId != null) {
                size += ProtoSizeCalculator.computeStringSize(13, receiveId);
            }

            if (sendId != null) {
                size += ProtoSizeCalculator.computeStringSize(14, sendId);
            }

            size += ProtoSizeCalculator.computeIntSize(15, hbKind);

            return size;
        }

        if (opCode == MODE_PARSE) {
            byte[] buffer = (byte[]) objs[0];
            int numField;

            // Nothing is cleared before reading, so members absent from the buffer keep whatever
            // values the instance already had.
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);

            // Reading stops at a field number of 0 or less; a field that populateBuilderWithField
            // does not accept is skipped so later fields are still read.
            for (numField = getNextFieldNumber(reader); numField > 0; numField = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, numField)) {
                    reader.skipField();
                }
            }
            return 0;
        }

        if (opCode == MODE_FILL_BUILDER) {
            CodedReader reader = (CodedReader) objs[0];
            LuckyMoneyMyRecord builder = (LuckyMoneyMyRecord) objs[1];
            int numField = (int) objs[2];

            // Field numbers 1 to 15 match the numbers used when writing; if a number appears twice
            // in the buffer, the later value overwrites the earlier one.
            switch (numField) {
                case 1: {
                    builder.sendName = reader.readString(numField);
                    return 0;
                }
                case 2: {
                    builder.sendHeadImg = reader.readString(numField);
                    return 0;
                }
                case 3: {
                    builder.receiveAmount = reader.readLong(numField);
                    return 0;
                }
                case 4: {
                    builder.receiveTime = reader.readString(numField);
                    return 0;
                }
                case 5: {
                    builder.hbType = reader.readInt(numField);
                    return 0;
                }
                case 6: {
                    builder.sendTitle = reader.readString(numField);
                    return 0;
                }
                case 7: {
                    builder.sendTime = reader.readString(numField);
                    return 0;
                }
                case 8: {
                    builder.totalAmount = reader.readLong(numField);
                    return 0;
                }
                case 9: {
                    builder.totalNum = reader.readLong(numField);
                    return 0;
                }
                case 10: {
                    builder.recNum = reader.readLong(numField);
                    return 0;
                }
                case 11: {
                    builder.status = reader.readInt(numField);
                    return 0;
                }
                case 12: {
                    builder.thxCount = reader.readInt(numField);
                    return 0;
                }
                case 13: {
                    builder.receiveId = reader.readString(numField);
                    return 0;
                }
                case 14: {
                    builder.sendId = reader.readString(numField);
                    return 0;
                }
                case 15: {
                    builder.hbKind = reader.readInt(numField);
                    return 0;
                }
            }

            // -1 marks a field number outside 1 to 15.
            return -1;
        }

        // -1 also answers any op code other than 0 to 3.
        return -1;
    }
}
