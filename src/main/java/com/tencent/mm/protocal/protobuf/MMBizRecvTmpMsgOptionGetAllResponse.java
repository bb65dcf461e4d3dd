/*
 * Encodes, sizes and decodes a response holding a required BaseResponse header (field 1) and a
 * list of MMBizRecvTmpMsgOption entries (field 2), all through op. Writing and parsing both
 * enforce the header by throwing UninitializedMessageException when it is null. Parsing checks it
 * only after the whole buffer has been read. Operation 2 clears the list, and operation 3 then
 * appends each decoded entry of field 2, so a parse rebuilds the list rather than adding to it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class MMBizRecvTmpMsgOptionGetAllResponse extends ResponseProtoBuf {
    /**
     * The constructor creates this list empty, so the repeated-field write and size calls get a
     * list without a null check; parsing empties and refills this same instance.
     */
    public LinkedList<MMBizRecvTmpMsgOption> RecvTmpMsgOpt;

    public MMBizRecvTmpMsgOptionGetAllResponse() {
        this.RecvTmpMsgOpt = new LinkedList<>();
    }

    // operation 0: write fields, 1: compute serialized size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // -1 is the result for any operation code outside 0 to 3; each handled branch returns on
        // its own.
        int result = -1;
        if(operation == 0) {
            CodedWriter writer = ((CodedWriter)args[0]);
            if(this.BaseResponse != null) {
                writer.writeMessageSize(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
                // The list is written only inside the header check, so a null BaseResponse stops
                // the write before any entry goes out.
                writer.writeRepeatedMessage(2, 8, this.RecvTmpMsgOpt);
                return 0;
            }

            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        }

        if(operation == 1) {
            result = 0;
            int size = result;
            // There is no header check here: a null BaseResponse only drops the field 1 term, and
            // the size then covers the list alone.
            if(this.BaseResponse != null) {
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }

            return size + ProtoSizeCalculator.computeRepeatedMessageSize(2, 8, this.RecvTmpMsgOpt);
        }

        if(operation == 2) {
            byte[] data = ((byte[])args[0]);
            // Field 2 only appends, so without this clear a second parse into this object would
            // keep the entries from the first.
            this.RecvTmpMsgOpt.clear();
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
                if(!(super.populateBuilderWithField(reader, this, fieldNumber))) {
                    reader.skipField();
                }
            }

            // The check runs after the loop, so the header may appear anywhere in the buffer.
            if(this.BaseResponse != null) {
                return 0;
            }

            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        }

        if(operation != 3) {
            return result;
        }

        CodedReader reader = ((CodedReader)args[0]);
        MMBizRecvTmpMsgOptionGetAllResponse response = ((MMBizRecvTmpMsgOptionGetAllResponse)args[1]);
        int fieldNumber = ((Integer)args[2]).intValue();
        switch(fieldNumber) {
            case 1: {
                // Each encoded header in the list becomes a new BaseResponse and is assigned in
                // turn, so the last one read is kept.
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
                    MMBizRecvTmpMsgOption option = new MMBizRecvTmpMsgOption();
                    CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
                    // This empty-bodied loop passes each nested field number to
                    // populateBuilderWithField and stops at the first false; the entry is then
                    // appended to RecvTmpMsgOpt.
                    for(boolean hasMore = true; hasMore; hasMore = option.populateBuilderWithField(fieldReader, option, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {
                    }

                    response.RecvTmpMsgOpt.add(option);
                }

                return 0;
            }
        }

        // Field numbers other than 1 and 2 return -1.
        return -1;
    }
}
