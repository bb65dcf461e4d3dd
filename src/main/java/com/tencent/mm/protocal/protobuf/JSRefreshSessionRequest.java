/*
 * Encodes and decodes a request built from the inherited BaseRequest message, an AppId string, a
 * VersionType integer and an optional WxaExternalInfo message. All of this goes through the single
 * op method, which is keyed by an operation code. Writing (0) and sizing (1) visit fields 1 to 4
 * in the same order and skip the same null fields, so the computed size matches the bytes that are
 * written. Parsing (2) walks the field numbers in a byte array. No field is required, so an empty
 * array leaves the request unchanged and raises no error.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSRefreshSessionRequest extends RequestProtoBuf {

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                writer.writeMessageLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            if (this.AppId != null) {
                writer.writeString(2, this.AppId);
            }
            // VersionType cannot be null, so it is written every time, even when it holds 0.
            writer.writeInt(3, this.VersionType);
            if (this.ext_info != null) {
                writer.writeMessageLength(4, this.ext_info.computeSize());
                this.ext_info.writeFields(writer);
                return 0;
            }
            return 0;
        } else if (opCode == 1) {
            if (this.BaseRequest != null) {
                // result stays 0 when BaseRequest is null. For example, with only VersionType set,
                // the total is just the field-3 int size.
                result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            if (this.AppId != null) {
                result += ProtoSizeCalculator.computeStringSize(2, this.AppId);
            }
            result += ProtoSizeCalculator.computeIntSize(3, this.VersionType);
            if (this.ext_info != null) {
                return result + ProtoSizeCalculator.computeMessageSize(4, this.ext_info.computeSize());
            }
            return result;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            // The loop ends when getNextFieldNumber yields 0 or less. A field that
            // populateBuilderWithField does not take is skipped, so reading goes on at the next
            // field.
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
            JSRefreshSessionRequest request = (JSRefreshSessionRequest) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // The args are the reader, the target request and the field number. The value is
            // stored on the target, not on this.
            switch (intValue) {
                case 1:
                    // readMessages returns every field-1 payload. Each payload is decoded into a
                    // fresh BaseRequest and assigned in turn, so with several payloads the last
                    // one wins, and with none the field keeps its old value.
                    LinkedList<byte[]> baseRequestData = reader.readMessages(intValue);
                    int baseRequestCount = baseRequestData.size();
                    for (int index = 0; index < baseRequestCount; index++) {
                        byte[] bytes = baseRequestData.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
                        // The loop has an empty body: populateBuilderWithField is called once per
                        // nested field until it returns false, and that ends decoding of this
                        // nested message.
                        for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(fieldReader, baseRequest, getNextFieldNumber(fieldReader))) {
                        }
                        request.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    request.AppId = reader.readString(intValue);
                    return 0;
                case 3:
                    request.VersionType = reader.readInt(intValue);
                    return 0;
                case 4:
                    // Works the same way as field 1: each field-4 payload becomes a new
                    // WxaExternalInfo, and only the last one read is kept.
                    LinkedList<byte[]> extInfoData = reader.readMessages(intValue);
                    int extInfoCount = extInfoData.size();
                    for (int index = 0; index < extInfoCount; index++) {
                        byte[] bytes = extInfoData.get(index);
                        WxaExternalInfo wxaExternalInfo = new WxaExternalInfo();
                        CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = wxaExternalInfo.populateBuilderWithField(fieldReader, wxaExternalInfo, getNextFieldNumber(fieldReader))) {
                        }
                        request.ext_info = wxaExternalInfo;
                    }
                    return 0;
                default:
                    // Field numbers other than 1 to 4 return -1, the same result as an unknown
                    // operation code.
                    return -1;
            }
        }
    }

    /**
     * Field 4 is written, and counted in the size, only when non-null.
     */
    public WxaExternalInfo ext_info;
    public String AppId;         // Field ID 2
    public int VersionType;     // Field ID 3
}
