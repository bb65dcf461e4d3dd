/*
 * Holds one receiver entry (name, image, amount, time, answer, id, tips and user name) and
 * converts it to and from a tagged binary form through op, which dispatches on codes 0 to 3. Codes
 * 0 and 1 walk fields 1 to 8 in the same order with the same null checks, so the size matches the
 * written bytes. Code 2 parses a byte buffer field by field through the base class, and code 3
 * stores one field into the given builder by its number.
 */
package com.tencent.mm.plugin.luckymoney.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LuckyMoneyRecord extends BaseProtoBuf {
    public String receiveName;
    public String receiveHeadImg;
    public long receiveAmount;
    public String receiveTime;
    public String answer;
    public String receiveId;
    public String gameTips;
    public String userName;

    @Override
    protected final int op(int opCode, Object... objsRef) throws IOException {
        final int MODE_SERIALIZE = 0;
        final int MODE_SIZE_CALCULATE = 1;
        final int MODE_PARSE = 2;
        final int MODE_FILL_BUILDER = 3;

        if (opCode == MODE_SERIALIZE) {
            CodedWriter writer = (CodedWriter) objsRef[0];

            // Of the eight fields only receiveAmount (field 3) is written without a check; every
            // string field is left out when null.
            if (receiveName != null) {
                writer.writeString(1, receiveName);
            }

            if (receiveHeadImg != null) {
                writer.writeString(2, receiveHeadImg);
            }

            writer.writeLong(3, receiveAmount);

            if (receiveTime != null) {
                writer.writeString(4, receiveTime);
            }

            if (answer != null) {
                writer.writeString(5, answer);
            }

            if (receiveId != null) {
                writer.writeString(6, receiveId);
            }

            if (gameTips != null) {
                writer.writeString(7, gameTips);
            }

            if (userName != null) {
                writer.writeString(8, userName);
            }

            return 0;
        }

        if (opCode == MODE_SIZE_CALCULATE) {
            int size = 0;

            // The conditions mirror the serialize branch one to one. Example: an instance with
            // only receiveName set adds the sizes of field 1 and field 3, since the long is always
            // counted.
            if (receiveName != null) {
                size += ProtoSizeCalculator.computeStringSize(1, receiveName);
            }

            if (receiveHeadImg != null) {
                size += ProtoSizeCalculator.computeStringSize(2, receiveHeadImg);
            }

            size += ProtoSizeCalculator.computeLongSize(3, receiveAmount);

            if (receiveTime != null) {
                size += ProtoSizeCalculator.computeStringSize(4, receiveTime);
            }

            if (answer != null) {
                size += ProtoSizeCalculator.computeStringSize(5, answer);
            }

            if (receiveId != null) {
                size += ProtoSizeCalculator.computeStringSize(6, receiveId);
            }

            if (gameTips != null) {
                size += ProtoSizeCalculator.computeStringSize(7, gameTips);
            }

            if (userName != null) {
                size += ProtoSizeCalculator.computeStringSize(8, userName);
            }

            return size;
        }

        if (opCode == MODE_PARSE) {
            byte[] buffer = (byte[]) objsRef[0];

            // Nothing is reset before reading, so members missing from the buffer keep their
            // existing values.
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);

            int n = BaseProtoBuf.getNextFieldNumber(reader);

            boolean ret = false;
            // A field number of 0 or below ends the loop; when populateBuilderWithField returns
            // false the field is skipped, so the rest of the buffer is still read.
            while (n > 0) {
                ret = super.populateBuilderWithField(reader, this, n);
                if (!ret) {
                    reader.skipField();
                }

                n = BaseProtoBuf.getNextFieldNumber(reader);
            }

            return 0;
        }

        if (opCode == MODE_FILL_BUILDER) {
            CodedReader reader = (CodedReader) objsRef[0];
            LuckyMoneyRecord builder = (LuckyMoneyRecord) objsRef[1];
            int n = (int) objsRef[2];

            // Cases 1 to 8 must stay in step with the numbers used when writing; if the same
            // number is read twice, the later value is kept.
            switch (n) {
                case 1: {
                    builder.receiveName = reader.readString(n);
                    return 0;
                }
                case 2: {
                    builder.receiveHeadImg = reader.readString(n);
                    return 0;
                }
                case 3: {
                    builder.receiveAmount = reader.readLong(n);
                    return 0;
                }
                case 4: {
                    builder.receiveTime = reader.readString(n);
                    return 0;
                }
                case 5: {
                    builder.answer = reader.readString(n);
                    return 0;
                }
                case 6: {
                    builder.receiveId = reader.readString(n);
                    return 0;
                }
                case 7: {
                    builder.gameTips = reader.readString(n);
                    return 0;
                }
                case 8: {
                    builder.userName = reader.readString(n);
                    return 0;
                }
            }

            // -1 marks a field number outside 1 to 8.
            return -1;
        }

        return -1;
    }
}
