/*
 * Holds three integers (scene, subScene, index) and three strings (sessionId, query, tags), and
 * turns them into and out of tagged binary form through op. opCode 0 always writes the three
 * integers and writes each string only when it is non-null. opCode 1 returns the byte count worked
 * out under the same rule. opCode 2 parses a byte array field by field. opCode 3 stores one
 * decoded field into the object in args[1]. Unknown opCodes and unknown field numbers return -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavReportInfo extends BaseProtoBuf {
    /**
     * index, scene and subScene have no presence flag and are always sent, even when they are 0.
     */
    public int index;
    public String query;
    public int scene;
    public String sessionId;
    public int subScene;
    public String tags;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The write order, fields 1 to 6, must stay in step with the size sum in opCode 1.
            codedWriter.writeInt(1, this.scene);
            codedWriter.writeInt(2, this.subScene);
            codedWriter.writeInt(3, this.index);
            if (this.sessionId != null) {
                codedWriter.writeString(4, this.sessionId);
            }
            if (this.query != null) {
                codedWriter.writeString(5, this.query);
            }
            if (this.tags == null) {
                return 0;
            }
            codedWriter.writeString(6, this.tags);
            return 0;
        } else if (opCode == 1) {
            // Adds up the three always-present integers. If each costs 2 bytes, for example, size
            // starts at 6 before any string is added.
            int size = ((ProtoSizeCalculator.computeIntSize(1, this.scene) + 0) + ProtoSizeCalculator.computeIntSize(2, this.subScene)) + ProtoSizeCalculator.computeIntSize(3, this.index);
            if (this.sessionId != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.sessionId);
            }
            if (this.query != null) {
                size += ProtoSizeCalculator.computeStringSize(5, this.query);
            }
            if (this.tags != null) {
                // The cost of tags goes into result, which stays 0 when tags is null, and is added
                // on return.
                result = ProtoSizeCalculator.computeStringSize(6, this.tags);
            }
            return size + result;
        } else if (opCode == 2) {
            byte[] buffer = (byte[]) args[0];
            CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
            // Reads field numbers until one comes back 0 or less. Fields not taken by
            // populateBuilderWithField are skipped.
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
                nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            FavReportInfo favReportInfo = (FavReportInfo) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            // Each known number overwrites its field, so a number that repeats in the buffer keeps
            // the last value.
            switch (fieldNumber) {
                case 1:
                    favReportInfo.scene = reader.readInt(fieldNumber);
                    return 0;
                case 2:
                    favReportInfo.subScene = reader.readInt(fieldNumber);
                    return 0;
                case 3:
                    favReportInfo.index = reader.readInt(fieldNumber);
                    return 0;
                case 4:
                    favReportInfo.sessionId = reader.readString(fieldNumber);
                    return 0;
                case 5:
                    favReportInfo.query = reader.readString(fieldNumber);
                    return 0;
                case 6:
                    favReportInfo.tags = reader.readString(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
