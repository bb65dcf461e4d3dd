/*
 * Encodes and decodes a message whose only field, number 1, is an optional nested
 * SKBuiltinString_t, through an op method that switches on a mode code. Mode 0 writes the field
 * when it is set, mode 1 returns its size, and mode 2 parses a byte array field by field. Mode 3
 * decodes field 1 into the object in args[1] and returns -1 for any other field number.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SnsADCancelHeart extends BaseProtoBuf {
    public SKBuiltinString_t SnsADUxInfo;

    // Modes: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Holds the size in mode 1 and the loop index in mode 3; when SnsADUxInfo is null, mode 1
        // returns this initial 0, so an empty message has size 0.
        int i2 = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.SnsADUxInfo != null) {
                writer.writeMessageHeader(1, this.SnsADUxInfo.computeSize());
                this.SnsADUxInfo.writeFields(writer);
            }
            return 0;
        } else if (opCode == 1) {
            if (this.SnsADUxInfo != null) {
                i2 = ProtoSizeCalculator.computeMessageSize(1, this.SnsADUxInfo.computeSize()) + 0;
            }
            return i2;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Stops when getNextFieldNumber yields 0 or less; fields that populateBuilderWithField
            // does not handle are skipped instead of ending the parse.
            for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            SnsADCancelHeart snsADCancelHeart = (SnsADCancelHeart) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    LinkedList uxInfoItems = reader.readMessages(intValue);
                    int size = uxInfoItems.size();
                    // Each entry found for field 1 is decoded into a fresh SKBuiltinString_t with
                    // its own reader and replaces the previous one, so the last entry wins.
                    while (i2 < size) {
                        byte[] uxInfoData = (byte[]) uxInfoItems.get(i2);
                        SKBuiltinString_t uxInfo = new SKBuiltinString_t();
                        CodedReader uxInfoReader = new CodedReader(uxInfoData, this.unknownTagHandler);
                        boolean uxInfoHasMore = true;
                        while (uxInfoHasMore) {
                            uxInfoHasMore = uxInfo.populateBuilderWithField(uxInfoReader, uxInfo, getNextFieldNumber(uxInfoReader));
                        }
                        snsADCancelHeart.SnsADUxInfo = uxInfo;
                        i2++;
                    }
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
