/*
 * Carries eight optional strings and two always-present integers, encoded with field numbers 1 to
 * 9 and then 19. Opcode 0 writes the fields in ascending field order and opcode 1 sums their sizes
 * in the same order with the same null checks, which keeps the reported length equal to the
 * written bytes. Opcode 2 scans a buffer and hands each field number to populateBuilderWithField,
 * skipping those it rejects, while opcode 3 stores a single read field on the target instance.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WeAppSearchAdClickRequest extends BaseProtoBuf {
    public String AdBuffer;
    public String AppUserName;
    public String AppVersion;
    public String ClickExtInfo;
    public String DocId;
    public String KeywordId;
    public int Scene;
    public String SearchId;
    public String StatSessionId;
    /**
     * postion and Scene are ints with no absent state, so both are written and sized even when
     * zero.
     */
    public int postion;

    // 0: write fields, 1: compute size, 2: parse a buffer, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // computeStringSize serves as the running total in opcode 1 and as the current field
        // number in opcode 2.
        int computeStringSize;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.StatSessionId != null) {
                codedWriter.writeString(1, this.StatSessionId);
            }
            if (this.KeywordId != null) {
                codedWriter.writeString(2, this.KeywordId);
            }
            if (this.SearchId != null) {
                codedWriter.writeString(3, this.SearchId);
            }
            if (this.DocId != null) {
                codedWriter.writeString(4, this.DocId);
            }
            // Field 5 is written unconditionally between the optional string fields, keeping the
            // output in ascending field order.
            codedWriter.writeInt(5, this.postion);
            if (this.AppUserName != null) {
                codedWriter.writeString(6, this.AppUserName);
            }
            if (this.AppVersion != null) {
                codedWriter.writeString(7, this.AppVersion);
            }
            if (this.AdBuffer != null) {
                codedWriter.writeString(8, this.AdBuffer);
            }
            codedWriter.writeInt(9, this.Scene);
            if (this.ClickExtInfo != null) {
                // ClickExtInfo uses field 19, not 10; the write, the size sum and the read switch
                // all have to agree on that number or the value is lost on a round trip.
                codedWriter.writeString(19, this.ClickExtInfo);
            }
            return 0;
        } else if (opCode == 1) {
            // Example: with only StatSessionId set and both ints zero, the result is
            // computeStringSize(1, StatSessionId) + computeIntSize(5, 0) + computeIntSize(9, 0).
            computeStringSize = this.StatSessionId != null ? ProtoSizeCalculator.computeStringSize(1, this.StatSessionId) + 0 : 0;
            if (this.KeywordId != null) {
                computeStringSize += ProtoSizeCalculator.computeStringSize(2, this.KeywordId);
            }
            if (this.SearchId != null) {
                computeStringSize += ProtoSizeCalculator.computeStringSize(3, this.SearchId);
            }
            if (this.DocId != null) {
                computeStringSize += ProtoSizeCalculator.computeStringSize(4, this.DocId);
            }
            computeStringSize += ProtoSizeCalculator.computeIntSize(5, this.postion);
            if (this.AppUserName != null) {
                computeStringSize += ProtoSizeCalculator.computeStringSize(6, this.AppUserName);
            }
            if (this.AppVersion != null) {
                computeStringSize += ProtoSizeCalculator.computeStringSize(7, this.AppVersion);
            }
            if (this.AdBuffer != null) {
                computeStringSize += ProtoSizeCalculator.computeStringSize(8, this.AdBuffer);
            }
            computeStringSize += ProtoSizeCalculator.computeIntSize(9, this.Scene);
            return this.ClickExtInfo != null ? computeStringSize + ProtoSizeCalculator.computeStringSize(19, this.ClickExtInfo) : computeStringSize;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Nothing is reset before scanning, so fields missing from the buffer keep their
            // existing values; numbers populateBuilderWithField rejects are skipped.
            for (computeStringSize = BaseProtoBuf.getNextFieldNumber(codedReader); computeStringSize > 0; computeStringSize = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeStringSize)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            WeAppSearchAdClickRequest weAppSearchAdClickRequest = (WeAppSearchAdClickRequest) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Each handled case stores one value and then returns 0; the default returns -1
            // without touching the instance, so adding a field means adding a case here as well as
            // in opcodes 0 and 1.
            switch (intValue) {
                case 1:
                    weAppSearchAdClickRequest.StatSessionId = reader.readString(intValue);
                    break;
                case 2:
                    weAppSearchAdClickRequest.KeywordId = reader.readString(intValue);
                    break;
                case 3:
                    weAppSearchAdClickRequest.SearchId = reader.readString(intValue);
                    break;
                case 4:
                    weAppSearchAdClickRequest.DocId = reader.readString(intValue);
                    break;
                case 5:
                    weAppSearchAdClickRequest.postion = reader.readInt(intValue);
                    break;
                case 6:
                    weAppSearchAdClickRequest.AppUserName = reader.readString(intValue);
                    break;
                case 7:
                    weAppSearchAdClickRequest.AppVersion = reader.readString(intValue);
                    break;
                case 8:
                    weAppSearchAdClickRequest.AdBuffer = reader.readString(intValue);
                    break;
                case 9:
                    weAppSearchAdClickRequest.Scene = reader.readInt(intValue);
                    break;
                case 19:
                    weAppSearchAdClickRequest.ClickExtInfo = reader.readString(intValue);
                    break;
                default:
                    return -1;
            }
            return 0;
        } else {
            return -1;
        }
    }
}
