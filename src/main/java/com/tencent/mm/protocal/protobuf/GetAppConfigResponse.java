/*
 * Serializes, sizes and parses a response with the inherited BaseResponse as required field 1 and
 * a repeated AppConfig list as field 2, through op. The list is allocated once and reused: parsing
 * clears it and appends one AppConfig per field 2 occurrence. Writing and parsing both throw
 * UninitializedMessageException when BaseResponse is null, while sizing only counts it when
 * present.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetAppConfigResponse extends ResponseProtoBuf {

    /**
     * Created in the constructor and not reassigned in this class, so the write and size paths
     * rely on it being non-null.
     */
    public LinkedList<AppConfig> AppConfigList;

    public GetAppConfigResponse() {
        this.AppConfigList = new LinkedList<>();
    }

    // id 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int id, Object... args) throws IOException {
        int value = 0;
        if (id == 0) {
            CodedWriter w = (CodedWriter) args[0];
            // The required check comes before all output, so nothing of this message is written
            // when it fails.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            {
                if (BaseResponse != null) {
                    w.writeMessageHeader(1, BaseResponse.computeSize());
                    BaseResponse.writeFields(w);
                }
                // List code 8 here must equal the one in computeListSize below so the byte count
                // matches.
                w.writeList(2, 8, AppConfigList);
            }
        } else if (id == 1) {
            value = 0;
            if (BaseResponse != null) {
                value = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            value += ProtoSizeCalculator.computeListSize(2, 8, AppConfigList);
        } else if (id == 2) {
            final byte[] bytes = (byte[]) args[0];
            // Without this clear, parsing into an object that already holds entries would add the
            // new ones after the old. With it, the list holds exactly the decoded occurrences.
            AppConfigList.clear();
            final CodedReader reader = new CodedReader(bytes, super.unknownTagHandler);
            for (
                    int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)
            ) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // Validated after the whole input is read, so input with only field 2 entries still
            // fails here even though the list has been filled.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (id == 3) {
            final CodedReader reader2 = (CodedReader) args[0];
            GetAppConfigResponse reqObj = (GetAppConfigResponse) args[1];
            final int fieldNumber = (int) args[2];
            switch (fieldNumber) {
                case 1:
                {
                    final LinkedList<byte[]> bytesList = reader2.readMessages(fieldNumber);
                    for (int size = bytesList.size(), i = 0; i < size; i++) {
                        final byte[] bytes = bytesList.get(i);
                        BaseResponse localobj = new BaseResponse();
                        final CodedReader reader3 = new CodedReader(bytes, super.unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = localobj.populateBuilderWithField(reader3, localobj, ResponseProtoBuf.getNextFieldNumber(reader3))) {}
                        reqObj.BaseResponse = localobj;
                    }
                    return value;
                }
                case 2:
                {
                    final LinkedList<byte[]> bytesList = reader2.readMessages(fieldNumber);
                    for (int size = bytesList.size(), i = 0; i < size; i++) {
                        final byte[] bytes = bytesList.get(i);
                        AppConfig appConfig = new AppConfig();
                        final CodedReader reader3 = new CodedReader(bytes, super.unknownTagHandler);
                        // Each AppConfig is decoded from its own byte array with a fresh reader
                        // until its populateBuilderWithField returns false, then appended in input
                        // order.
                        for (boolean hasMore = true; hasMore; hasMore = appConfig.populateBuilderWithField(reader3, appConfig, ResponseProtoBuf.getNextFieldNumber(reader3))) {}
                        reqObj.AppConfigList.add(appConfig);
                    }
                    return value;
                }
                default:
                    // -1 reports a field number this message does not define.
                    value = -1;
                    break;
            }
        } else {
            value = -1;
        }
        return value;
    }
}
