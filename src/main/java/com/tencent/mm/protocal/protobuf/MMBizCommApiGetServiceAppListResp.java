/*
 * Encodes, sizes and decodes a response made of a required BaseResponse header and a list of
 * MMBizCommApiServiceAppInfo entries, all through op. Writing (operation 0) and parsing (operation
 * 2) both throw UninitializedMessageException when BaseResponse is null, but sizing (operation 1)
 * does not check it. Parsing clears the list first. Operation 3 then appends the entries decoded
 * from each occurrence of field 2, so the list ends up in the order read.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class MMBizCommApiGetServiceAppListResp extends ResponseProtoBuf {
    /**
     * The constructor creates this list empty, so operations 0 and 1 can hand it to the
     * repeated-field helpers without a null check; a parse clears this same list instead of
     * replacing it.
     */
    public LinkedList<MMBizCommApiServiceAppInfo> Service_appinfo;

    public MMBizCommApiGetServiceAppListResp() {
        this.Service_appinfo = new LinkedList<>();
    }

    // operation 0: write fields, 1: compute serialized size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // Starts at -1 so that any operation code other than 0 to 3 falls through and returns -1.
        int result = -1;
        if(operation == 0) {
            CodedWriter writer = ((CodedWriter)args[0]);
            // BaseResponse is required: the list is written only after the header, and a null
            // header stops the write with an exception before any entry goes out.
            if(this.BaseResponse != null) {
                writer.writeMessageSize(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
                writer.writeRepeatedMessage(2, 8, this.Service_appinfo);
                return 0;
            }

            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        }

        if(operation == 1) {
            result = 0;
            int size = result;
            // Sizing accepts a null header and then counts only the list, so it returns a size
            // even for a message that operation 0 would refuse to write.
            if(this.BaseResponse != null) {
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }

            return size + ProtoSizeCalculator.computeRepeatedMessageSize(2, 8, this.Service_appinfo);
        }

        if(operation == 2) {
            byte[] data = ((byte[])args[0]);
            // Field 2 only ever appends, so clearing first keeps entries from an earlier parse of
            // this object from mixing with the new ones.
            this.Service_appinfo.clear();
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
                if(!(super.populateBuilderWithField(reader, this, fieldNumber))) {
                    reader.skipField();
                }
            }

            // The required-header check runs after the whole buffer has been read, so a
            // BaseResponse that arrives after field 2 still passes it.
            if(this.BaseResponse != null) {
                return 0;
            }

            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        }

        if(operation != 3) {
            return result;
        }

        CodedReader reader = ((CodedReader)args[0]);
        MMBizCommApiGetServiceAppListResp response = ((MMBizCommApiGetServiceAppListResp)args[1]);
        int fieldNumber = ((Integer)args[2]).intValue();
        switch(fieldNumber) {
            case 1: {
                // Each encoded header in the list is decoded into a new BaseResponse and assigned,
                // so the last one read replaces any earlier one.
                LinkedList list = reader.readBytesList(fieldNumber);
                int count = list.size();
                int index;
                for(index = 0; index < count; ++index) {
                    byte[] bytes = ((byte[])list.get(index));
                    BaseResponse baseResponse = new BaseResponse();
                    CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
                    for(boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {
                    }

                    response.BaseResponse = baseResponse;
                }

                return 0;
            }
            case 2: {
                LinkedList list = reader.readBytesList(fieldNumber);
                int count = list.size();
                int index;
                for(index = 0; index < count; ++index) {
                    byte[] bytes = ((byte[])list.get(index));
                    MMBizCommApiServiceAppInfo info = new MMBizCommApiServiceAppInfo();
                    CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
                    // The same empty-bodied decode loop as for the header runs here, stopping at
                    // the first populateBuilderWithField call that returns false; the finished
                    // entry is then appended.
                    for(boolean hasMore = true; hasMore; hasMore = info.populateBuilderWithField(fieldReader, info, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {
                    }

                    response.Service_appinfo.add(info);
                }

                return 0;
            }
        }

        // Field numbers other than 1 and 2 return -1.
        return -1;
    }
}
