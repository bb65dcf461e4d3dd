/*
 * Converts a response made of a base response (field 1) and a repeated list of status columns
 * (field 2) to and from a tagged binary encoding. The opcode passed to op selects writing (0),
 * computing the encoded size (1), parsing a full byte array (2) or decoding one field by its
 * number (3). Any other opcode returns -1. Opcodes 0 and 1 apply the same null check to the base
 * response, so the computed size matches what is written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMStatusResp extends ResponseProtoBuf {
    /**
     * Created by the constructor and emptied at the start of each full parse. Items decoded from
     * field 2 are appended in stream order.
     */
    public LinkedList<OpenIMStatusColumn> status_desc;

    public GetOpenIMStatusResp() {
        this.status_desc = new LinkedList<>();
    }

    @Override
    protected final int op(int opcode, Object... args) throws IOException {
        int result = 0;
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            // Written with no null check, because the constructor sets the list.
            codedWriter.writeList(2, 8, this.status_desc);
            return 0;
        } else if (opcode == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            // Adds the size of field 1, when present, to the size of the field 2 list.
            return size + ProtoSizeCalculator.computeListSize(2, 8, this.status_desc);
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            // Clearing the list stops a second parse from adding to the columns of the first.
            // BaseResponse is not reset and keeps its old value if field 1 is absent.
            this.status_desc.clear();
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            int nextFieldNumber = getNextFieldNumber(codedReader);
            // Stops when getNextFieldNumber returns zero or less. Fields that are not accepted are
            // skipped rather than ending the parse.
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
                nextFieldNumber = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opcode != 3) {
            return -1;
        } else {
            CodedReader codedReader = (CodedReader) args[0];
            GetOpenIMStatusResp getOpenIMStatusResp = (GetOpenIMStatusResp) args[1];
            // result starts at 0 and is reused as the index over the raw items.
            int intValue = ((Integer) args[2]).intValue();
            OpenIMStatusColumn openIMStatusColumn;
            LinkedList items;
            int size;
            BaseResponse baseResponse;
            byte[] itemData;
            switch (intValue) {
                case 1:
                    // Each occurrence is parsed and assigned, so only the last one is kept.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    while (result < size) {
                        itemData = (byte[]) items.get(result);
                        baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            int nextFieldNumber = getNextFieldNumber(itemReader);
                            hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, nextFieldNumber);
                        }
                        getOpenIMStatusResp.BaseResponse = baseResponse;
                        result++;
                    }
                    return 0;
                case 2:
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    // Each raw entry becomes a new OpenIMStatusColumn that is appended, so two
                    // occurrences add two columns.
                    while (result < size) {
                        itemData = (byte[]) items.get(result);
                        openIMStatusColumn = new OpenIMStatusColumn();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            int nextFieldNumber = getNextFieldNumber(itemReader);
                            hasMore = openIMStatusColumn.populateBuilderWithField(itemReader, openIMStatusColumn, nextFieldNumber);
                        }
                        getOpenIMStatusResp.status_desc.add(openIMStatusColumn);
                        result++;
                    }
                    return 0;
                default:
                    // Any field number other than 1 or 2 is reported as not handled.
                    return -1;
            }
        }
    }

}
