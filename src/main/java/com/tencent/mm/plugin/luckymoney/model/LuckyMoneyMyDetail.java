/*
 * Holds a summary of received and sent totals plus a list of per-item records, and converts it to
 * and from a tagged binary form through the single op method, which branches on an operation code
 * from 0 to 3. Serializing writes seven numbered fields, and sizing adds up their encoded lengths
 * in the same order. Parsing walks a byte buffer field by field, hands each number to the base
 * class's populateBuilderWithField, and skips the field when that returns false. Field 7 nests
 * LuckyMoneyMyRecord entries, each decoded from its own byte array.
 */
package com.tencent.mm.plugin.luckymoney.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LuckyMoneyMyDetail extends BaseProtoBuf {
    public long recTotalAmount;
    public int recTotalNum;
    public long sendTotalAmount;
    public int sendTotalNum;
    public int gameCount;
    public int isContinue;
    /**
     * Starts empty, so serializing a fresh instance writes an empty list rather than meeting null;
     * parsing appends to it.
     */
    public LinkedList<LuckyMoneyMyRecord> recordList = new LinkedList<>();

    @Override
    protected final int op(int opCode, Object... objs) throws IOException {
        final int MODE_SERIALIZE = 0;
        final int MODE_SIZE_CALCULATE = 1;
        final int MODE_PARSE = 2;
        final int MODE_FILL_BUILDER = 3;

        if (opCode == MODE_SERIALIZE) {

            CodedWriter writer = (CodedWriter) objs[0];

            // Every scalar is written unconditionally, so the size branch must count each of them
            // too; the field numbers here must match the switch cases below.
            writer.writeInt(1, recTotalNum);
            writer.writeLong(2, recTotalAmount);
            writer.writeInt(3, sendTotalNum);
            writer.writeLong(4, sendTotalAmount);
            writer.writeInt(5, gameCount);
            writer.writeInt(6, isContinue);
            writer.writeList(7, 8, recordList);
            return 0;
        }

        if (opCode == MODE_SIZE_CALCULATE) {
            int size = 0;

            // Must mirror the serialize branch field for field, including the list arguments, or
            // the reported size will not match the bytes written.
            size += ProtoSizeCalculator.computeIntSize(1, recTotalNum);
            size += ProtoSizeCalculator.computeLongSize(2, recTotalAmount);
            size += ProtoSizeCalculator.computeIntSize(3, sendTotalNum);
            size += ProtoSizeCalculator.computeLongSize(4, sendTotalAmount);
            size += ProtoSizeCalculator.computeIntSize(5, gameCount);
            size += ProtoSizeCalculator.computeIntSize(6, isContinue);
            size += ProtoSizeCalculator.computeListSize(7, 8, recordList);
            return size;
        }

        if (opCode == MODE_PARSE) {
            byte[] buffer = (byte[]) objs[0];
            int numField;
            // Field 7 entries are appended as they are read, so the list is emptied first; without
            // this, parsing twice into one instance would duplicate records. Scalars not present
            // in the buffer keep their earlier values.
            recordList.clear();
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);

            // A field number of 0 or below ends the loop; a field that populateBuilderWithField
            // does not accept is skipped instead of ending the parse.
            for (numField = getNextFieldNumber(reader); numField > 0; numField = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, numField)) {
                    reader.skipField();
                }
            }
            return 0;
        }

        if (opCode == MODE_FILL_BUILDER) {
            CodedReader reader = (CodedReader) objs[0];
            LuckyMoneyMyDetail builder = (LuckyMoneyMyDetail) objs[1];
            int numField = (int) objs[2];

            switch (numField) {
                case 1: {
                    builder.recTotalNum = reader.readInt(numField);
                    return 0;
                }
                case 2: {
                    builder.recTotalAmount = reader.readLong(numField);
                    return 0;
                }
                case 3: {
                    builder.sendTotalNum = reader.readInt(numField);
                    return 0;
                }
                case 4: {
                    builder.sendTotalAmount = reader.readLong(numField);
                    return 0;
                }
                case 5: {
                    builder.gameCount = reader.readInt(numField);
                    return 0;
                }
                case 6: {
                    builder.isContinue = reader.readInt(numField);
                    return 0;
                }
                case 7: {
                    // each entry holds one serialized LuckyMoneyMyRecord
                    LinkedList<byte[]> list = reader.readBytesList(numField);
                    // Each byte array gets a fresh record and its own reader, so a record's fields
                    // are read only from that entry's bytes.
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        byte[] buf = list.get(i);
                        LuckyMoneyMyRecord obj = new LuckyMoneyMyRecord();
                        CodedReader c = new CodedReader(buf, unknownTagHandler);

                        int n = getNextFieldNumber(c);
                        boolean ret = false;
                        // Fields are fed to the record until populateBuilderWithField returns
                        // false; unlike the top-level parse, a field it does not accept ends this
                        // entry rather than being skipped.
                        while (true) {
                            ret = obj.populateBuilderWithField(c, obj, n);
                            if (!ret) {
                                break;
                            }
                            n = getNextFieldNumber(c);
                        }

                        // The record is added whether or not its reader reached the end of the
                        // entry's bytes.
                        builder.recordList.add(obj);
                    }
                    return 0;
                }
            }

            // -1 marks a field number outside 1 to 7.
            return -1;
        }

        return -1;
    }
}
