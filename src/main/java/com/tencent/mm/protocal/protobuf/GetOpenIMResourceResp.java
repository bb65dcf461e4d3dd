/*
 * Converts a response made of a base response, an app-id resource, an account-type resource and a
 * list of wording-id resources to and from a tagged binary encoding. All the work runs through op,
 * and its opcode picks the action: 0 writes fields 1 to 4, 1 sums their encoded size, 2 parses a
 * whole byte array, and 3 decodes one field that has already been located by its number. Writing
 * and sizing apply the same null checks in the same order, so the size from opcode 1 covers
 * exactly the fields that opcode 0 emits.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMResourceResp extends ResponseProtoBuf {
    public AppIdResource appid_resource;
    public AcctTypeResource acct_type_resource;
    /**
     * Repeated field 4. It is created empty by the constructor and cleared before each whole-array
     * parse, so after a parse it holds only the items from that parse.
     */
    public LinkedList<WordingIdResource> wording_id_resource;

    public GetOpenIMResourceResp() {
        this.wording_id_resource = new LinkedList<>();
    }

    /**
     * Returns 0 once the opcode's work is done, and -1 for an opcode outside 0 to 3 or, under
     * opcode 3, a field number outside 1 to 4. The args depend on the opcode: a writer for 0, none
     * used for 1, a byte array for 2, and a reader, the target object and a boxed field number for
     * 3.
     */
    @Override
    protected final int op(int opcode, Object... args) throws IOException {
        int result = 0;
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseResponse != null) {
                // The nested size is computed before the nested fields are written, so the header
                // can carry the length that comes ahead of them.
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            if (this.appid_resource != null) {
                codedWriter.writeMessageHeader(2, this.appid_resource.computeSize());
                this.appid_resource.writeFields(codedWriter);
            }
            if (this.acct_type_resource != null) {
                codedWriter.writeMessageHeader(3, this.acct_type_resource.computeSize());
                this.acct_type_resource.writeFields(codedWriter);
            }
            // Written with no null check, because the constructor always sets the list.
            codedWriter.writeList(4, 8, this.wording_id_resource);
            return 0;
        } else if (opcode == 1) {
            int size;
            if (this.BaseResponse != null) {
                // Each optional message adds its tagged, length-prefixed size only when it is
                // non-null, which mirrors the checks in opcode 0.
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            } else {
                size = 0;
            }
            if (this.appid_resource != null) {
                size += ProtoSizeCalculator.computeMessageSize(2, this.appid_resource.computeSize());
            }
            if (this.acct_type_resource != null) {
                size += ProtoSizeCalculator.computeMessageSize(3, this.acct_type_resource.computeSize());
            }
            return size + ProtoSizeCalculator.computeListSize(4, 8, this.wording_id_resource);
        } else if (opcode == 2) {
            byte[] data;
            data = (byte[]) args[0];
            // Only the list is reset. The three single-message fields keep their earlier values if
            // the new data leaves them out.
            this.wording_id_resource.clear();
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            int nextFieldNumber = getNextFieldNumber(codedReader);
            // Reads field numbers until getNextFieldNumber yields zero or less. A field that
            // populateBuilderWithField does not accept is skipped, so parsing goes on with the
            // next field.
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
            GetOpenIMResourceResp getOpenIMResourceResp = (GetOpenIMResourceResp) args[1];
            // The field number picks the case. result starts at 0 and is reused as the loop index
            // over the items read.
            int intValue = ((Integer) args[2]).intValue();
            WordingIdResource wordingIdResource;
            LinkedList items;
            int size;
            BaseResponse baseResponse;
            byte[] itemData;
            switch (intValue) {
                case 1:
                    // readMessages returns the raw bytes of each occurrence of the field. Each
                    // entry is parsed into a fresh BaseResponse and assigned in turn, so with two
                    // occurrences the second one is what remains.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    while (result < size) {
                        itemData = (byte[]) items.get(result);
                        baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        boolean hasMore = true;
                        // Feeds fields to the nested object until its populateBuilderWithField
                        // returns false, which ends the parse of that item.
                        while (hasMore) {
                            int nextFieldNumber = getNextFieldNumber(itemReader);
                            hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, nextFieldNumber);
                        }
                        getOpenIMResourceResp.BaseResponse = baseResponse;
                        result++;
                    }
                    return 0;
                case 2:
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    while (result < size) {
                        itemData = (byte[]) items.get(result);
                        AppIdResource appIdResource = new AppIdResource();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            int nextFieldNumber = getNextFieldNumber(itemReader);
                            hasMore = appIdResource.populateBuilderWithField(itemReader, appIdResource, nextFieldNumber);
                        }
                        getOpenIMResourceResp.appid_resource = appIdResource;
                        result++;
                    }
                    return 0;
                case 3:
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    while (result < size) {
                        itemData = (byte[]) items.get(result);
                        AcctTypeResource acctTypeResource = new AcctTypeResource();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            int nextFieldNumber = getNextFieldNumber(itemReader);
                            hasMore = acctTypeResource.populateBuilderWithField(itemReader, acctTypeResource, nextFieldNumber);
                        }
                        getOpenIMResourceResp.acct_type_resource = acctTypeResource;
                        result++;
                    }
                    return 0;
                case 4:
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    while (result < size) {
                        itemData = (byte[]) items.get(result);
                        wordingIdResource = new WordingIdResource();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            int nextFieldNumber = getNextFieldNumber(itemReader);
                            hasMore = wordingIdResource.populateBuilderWithField(itemReader, wordingIdResource, nextFieldNumber);
                        }
                        // Unlike fields 1 to 3, every occurrence is kept: three occurrences add
                        // three entries in stream order.
                        getOpenIMResourceResp.wording_id_resource.add(wordingIdResource);
                        result++;
                    }
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
