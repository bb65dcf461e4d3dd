/*
 * Encodes and decodes a response with a required BaseResponse at field 1 and a repeated list of
 * CheckFavItemResult at field 2. The op code picks the action: 0 writes to a CodedWriter, 1
 * returns the encoded size, 2 parses a whole byte array, and 3 decodes one field from a reader, a
 * target instance and a field number. Writing and whole-array parsing throw
 * UninitializedMessageException when BaseResponse is absent; size computation does not check it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckFavItemResponse extends ResponseProtoBuf {
    /**
     * Repeated field 2: it starts non-null and the code only clears it or appends to it.
     */
    public LinkedList<CheckFavItemResult> CheckFavItemRequestList = new LinkedList<CheckFavItemResult>();
    
    @Override
    protected final int op(int op, Object... objects) throws IOException {
        if (op == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            if (this.BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (this.BaseResponse != null) {
				writer.writeMessageHeader(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			// The field number and element code here match the size branch, so the computed size
			// agrees with the bytes written.
			writer.writeList(2, 8, this.CheckFavItemRequestList);
			return 0;
        } else if (op == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
				// The size starts from BaseResponse's header plus body when present, otherwise
				// from 0.
				size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
			}
            return (size + ProtoSizeCalculator.computeListSize(2, 8, this.CheckFavItemRequestList));
        } else if (op == 2) {
            CodedReader reader = new CodedReader((byte[]) objects[0], unknownTagHandler);
			// The list is cleared first because field 2 appends, so parsing into a reused instance
			// would otherwise keep old entries.
			this.CheckFavItemRequestList.clear();
			int tag = ResponseProtoBuf.getNextFieldNumber(reader);
			while (tag > 0) {
				if (!super.populateBuilderWithField(reader, this, tag)) {
					reader.skipUnknownField();
				}
				tag = ResponseProtoBuf.getNextFieldNumber(reader);
			}
			// The required check runs only after the loop, so BaseResponse may appear anywhere in
			// the input.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
        } else if (op == 3) {
            CodedReader reader = (CodedReader) objects[0];
            CheckFavItemResponse response = (CheckFavItemResponse) objects[1];
            int curTag = ((Integer) objects[2]).intValue();
            switch (curTag) {
			case 1:
				// Each occurrence is decoded into a fresh BaseResponse and assigned, so with two
				// occurrences the second replaces the first.
				LinkedList<byte[]> baseResponseList = reader.readMessages(curTag);
				int size = baseResponseList.size();
				for (int i = 0; i < size; i++) {
					byte[] buildArray = baseResponseList.get(i);
					BaseResponse baseResponseResult = new BaseResponse();
					CodedReader build = new CodedReader(buildArray, unknownTagHandler);
					boolean dataDidNotEnd = true;
					while (dataDidNotEnd) {
						dataDidNotEnd = baseResponseResult.populateBuilderWithField(build, baseResponseResult, ResponseProtoBuf.getNextFieldNumber(build));
					}
					response.BaseResponse = baseResponseResult;
				}
				break;
			case 2:
				LinkedList<byte[]> checkFavItemList = reader.readMessages(curTag);
				int checkSize = checkFavItemList.size();
				for (int i = 0; i < checkSize; i++) {
					byte[] checkBuildArray = checkFavItemList.get(i);
					CheckFavItemResult checkFavResult = new CheckFavItemResult();
					CodedReader checkBuild = new CodedReader(checkBuildArray, unknownTagHandler);
					boolean dataDidNotEnd = true;
					while (dataDidNotEnd) {
						dataDidNotEnd = checkFavResult.populateBuilderWithField(checkBuild, checkFavResult, ResponseProtoBuf.getNextFieldNumber(checkBuild));
					}
					// Every decoded entry is appended, so three occurrences of field 2 give three
					// list elements.
					response.CheckFavItemRequestList.add(checkFavResult);
				}
				break;
			default:
				return -1;
			}
        } else {
            return -1;
        }
        return 0;
    }
}
