/*
 * Reads and writes a login session in protobuf wire format through the single method op, whose
 * flag selects writing the fields, computing their encoded size, parsing a byte array, or setting
 * one parsed field on a target. Parsing reads field numbers until a non-positive one and hands
 * each to populateBuilderWithField.
 */
package com.tencent.luggage.struct;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * The mini-program runtime's login session as it is stored: uin (1), session key (2), oauth
 * code (3), the second it was updated (4), its lifetime in seconds (5) and the runtime app id (6).
 * Null strings are left out.
 */
public class SessionInfo extends BaseProtoBuf {
    public int uin;
    public String sessionKey;
    public String oauthCode;
    public int updateTimeStamp;
    public int expiresIn;
    public String runtimeAppId;

    @Override
    protected final int op(int flag, Object... args) throws IOException {
        if (flag == OP_WRITE_FIELDS) {
            CodedWriter writer = (CodedWriter) args[0];
            writer.writeInt(1, uin);
            // A null string writes nothing, so parsing those bytes leaves the field at whatever
            // value it already had, which is null for a new object.
            if (sessionKey != null) {
                writer.writeString(2, sessionKey);
            }
            if (oauthCode != null) {
                writer.writeString(3, oauthCode);
            }
            // The int fields are written even when zero, unlike the strings.
            writer.writeInt(4, updateTimeStamp);
            writer.writeInt(5, expiresIn);
            if (runtimeAppId != null) {
                writer.writeString(6, runtimeAppId);
            }
            return 0;
        } else if (flag == OP_COMPUTE_SIZE) {
            // Must mirror the write branch field for field, null checks included; a field added to
            // one branch only would make the size and the written bytes disagree.
            int size = ProtoSizeCalculator.computeInt(1, uin);
            if (sessionKey != null) {
                size += ProtoSizeCalculator.computeStringSize(2, sessionKey);
            }
            if (oauthCode != null) {
                size += ProtoSizeCalculator.computeStringSize(3, oauthCode);
            }
            size += ProtoSizeCalculator.computeInt(4, updateTimeStamp);
            size += ProtoSizeCalculator.computeInt(5, expiresIn);
            if (runtimeAppId != null) {
                size += ProtoSizeCalculator.computeStringSize(6, runtimeAppId);
            }
            return size;
        } else if (flag == OP_PARSE_FROM) {
            CodedReader reader = new CodedReader((byte[]) args[0], unknownTagHandler);
            int fieldNumber = getNextFieldNumber(reader);
            while (fieldNumber > 0) {
                // Fields that populateBuilderWithField does not take are passed over with
                // skipField, so the loop moves past them instead of stopping.
                if (!populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
                fieldNumber = getNextFieldNumber(reader);
            }
            return 0;
        } else if (flag == OP_POPULATE_FIELD) {
            CodedReader reader = (CodedReader) args[0];
            SessionInfo target = (SessionInfo) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    target.uin = reader.readInt(fieldNumber);
                    return 0;
                case 2:
                    target.sessionKey = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    target.oauthCode = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    target.updateTimeStamp = reader.readInt(fieldNumber);
                    return 0;
                case 5:
                    target.expiresIn = reader.readInt(fieldNumber);
                    return 0;
                case 6:
                    target.runtimeAppId = reader.readString(fieldNumber);
                    return 0;
                default:
                    // -1 marks a field number this class does not set; the same value is returned
                    // below for an unknown flag.
                    return -1;
            }
        }
        return -1;
    }
}
