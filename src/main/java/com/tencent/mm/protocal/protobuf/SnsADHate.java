/*
 * Encodes and decodes a dislike message with four fields: an optional SKBuiltinString_t at 1, an
 * int source at 2, a second optional SKBuiltinString_t at 3 and an int dislike reason id at 4. One
 * op method switches on a mode code: 0 writes the fields in number order, 1 sums their encoded
 * sizes under the same null tests, and 2 parses a byte array field by field, skipping fields it
 * does not handle. Mode 3 decodes one field into the object in args[1]. No field is required, so
 * neither writing nor parsing throws for missing values.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SnsADHate extends BaseProtoBuf {
    /**
     * Fields 2 and 4 are plain ints that every call to mode 0 writes, even when they are 0, so
     * they always count toward the size.
     */
    public int DislikeReasonId;
    public SKBuiltinString_t SnsADUxInfo;
    public SKBuiltinString_t SnsStatExt;
    public int Source;

    // Modes: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Running size in mode 1 and loop index in mode 3; it starts at 0 on each call.
        int i2 = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.SnsADUxInfo != null) {
                writer.writeMessageHeader(1, this.SnsADUxInfo.computeSize());
                this.SnsADUxInfo.writeFields(writer);
            }
            writer.writeInt(2, this.Source);
            if (this.SnsStatExt != null) {
                writer.writeMessageHeader(3, this.SnsStatExt.computeSize());
                this.SnsStatExt.writeFields(writer);
            }
            writer.writeInt(4, this.DislikeReasonId);
            return 0;
        } else if (opCode == 1) {
            if (this.SnsADUxInfo != null) {
                i2 = ProtoSizeCalculator.computeMessageSize(1, this.SnsADUxInfo.computeSize()) + 0;
            }
            // Field 2 is always added; when SnsADUxInfo is null, i2 stays 0, so a message with
            // both nested fields null has a size of just the two int fields.
            int size = i2 + ProtoSizeCalculator.computeIntSize(2, this.Source);
            if (this.SnsStatExt != null) {
                size += ProtoSizeCalculator.computeMessageSize(3, this.SnsStatExt.computeSize());
            }
            return size + ProtoSizeCalculator.computeIntSize(4, this.DislikeReasonId);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Stops when getNextFieldNumber yields 0 or less, and unhandled fields are skipped
            // rather than ending the parse. Nothing is reset first, so fields absent from the
            // input keep their earlier values.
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
            SnsADHate snsADHate = (SnsADHate) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each entry of field 1 is decoded into a fresh SKBuiltinString_t with its own
                    // reader, and the last one read is kept.
                    LinkedList uxInfoItems = reader.readMessages(intValue);
                    int size = uxInfoItems.size();
                    while (i2 < size) {
                        byte[] uxInfoData = (byte[]) uxInfoItems.get(i2);
                        SKBuiltinString_t uxInfo = new SKBuiltinString_t();
                        CodedReader uxInfoReader = new CodedReader(uxInfoData, this.unknownTagHandler);
                        boolean uxInfoHasMore = true;
                        while (uxInfoHasMore) {
                            uxInfoHasMore = uxInfo.populateBuilderWithField(uxInfoReader, uxInfo, getNextFieldNumber(uxInfoReader));
                        }
                        snsADHate.SnsADUxInfo = uxInfo;
                        i2++;
                    }
                    return 0;
                case 2:
                    snsADHate.Source = reader.readInt(intValue);
                    return 0;
                case 3:
                    // Field 3 is handled the same way as field 1, so only its final entry
                    // survives.
                    LinkedList statExtItems = reader.readMessages(intValue);
                    int size2 = statExtItems.size();
                    while (i2 < size2) {
                        byte[] statExtData = (byte[]) statExtItems.get(i2);
                        SKBuiltinString_t statExt = new SKBuiltinString_t();
                        CodedReader statExtReader = new CodedReader(statExtData, this.unknownTagHandler);
                        boolean statExtHasMore = true;
                        while (statExtHasMore) {
                            statExtHasMore = statExt.populateBuilderWithField(statExtReader, statExt, getNextFieldNumber(statExtReader));
                        }
                        snsADHate.SnsStatExt = statExt;
                        i2++;
                    }
                    return 0;
                case 4:
                    snsADHate.DislikeReasonId = reader.readInt(intValue);
                    return 0;
                // Numbers other than 1 to 4 return -1 without touching the target.
                default:
                    return -1;
            }
        }
    }
}
