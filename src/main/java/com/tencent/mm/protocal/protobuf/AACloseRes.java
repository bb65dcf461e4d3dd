/*
 * Response message holding a required nested BaseResponse, a return code, a return message and an
 * XML string, all encoded by one op method whose flag picks the job. Flag 1 must count the same
 * fields, under the same null checks, that flag 0 writes. Flag 2 walks a whole buffer and hands
 * each field number to the base class, which calls back into flag 3 to store that field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AACloseRes extends ResponseProtoBuf {
	public String msgxml;
	/**
	 * Field 2 is a primitive and field 3 defaults to a non-null string, so both are written even
	 * when no reply has set them.
	 */
	public int retcode = 268513600;
	public String retmsg = "请求不成功，请稍候再试";

	// flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
	@Override
	protected final int op(int flag, Object... args) throws IOException {
		if (flag == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// Writing without BaseResponse throws before any byte is emitted.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (this.BaseResponse != null) {
				writer.writeMessageHeader(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			writer.writeInt(2, this.retcode);
			if (this.retmsg != null) {
				writer.writeString(3, this.retmsg);
			}
			if (this.msgxml != null) {
				writer.writeString(4, this.msgxml);
			}
			return 0;
		} else if (flag == 1) {
			int computeStringSize;
			int i = 0;
			if (this.BaseResponse != null) {
				// Example: with BaseResponse null, i stays 0 and the total is the retcode size
				// plus the size of each non-null string.
				i = (0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize())) + 0;
			}
			computeStringSize = i + ProtoSizeCalculator.computeIntSize(2, this.retcode);
			if (this.retmsg != null) {
				computeStringSize += ProtoSizeCalculator.computeStringSize(3, this.retmsg);
			}
			if (this.msgxml != null) {
				return computeStringSize + ProtoSizeCalculator.computeStringSize(4, this.msgxml);
			}
			return computeStringSize;
		} else if (flag == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int i = ResponseProtoBuf.getNextFieldNumber(reader); i > 0; i = ResponseProtoBuf.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this, i)) {
					reader.skipUnknownField();
				}
			}
			// The required check runs only after every field is read, so a buffer without field 1
			// throws even though other fields were already stored on this object.
			if (this.BaseResponse != null) {
				return 0;
			}
			throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		} else if (flag == 3) {
			CodedReader reader = (CodedReader) args[0];
			AACloseRes target = (AACloseRes) args[1];
			int intValue = ((Integer) args[2]).intValue();
			LinkedList messages;
			int size;
			byte[] messageBytes;
			BaseResponse baseResponse;
			switch (intValue) {
				case 1:
					messages = reader.readMessages(intValue);
					size = messages.size();
					// Each occurrence of field 1 is parsed into a fresh BaseResponse that replaces
					// the previous one, so the final occurrence wins.
					for (intValue = 0; intValue < size; intValue++) {
						messageBytes = (byte[]) messages.get(intValue);
						baseResponse = new BaseResponse();
						CodedReader nestedReader = new CodedReader(messageBytes, unknownTagHandler);
						boolean hasMore = true;
						while (hasMore) {
							hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(nestedReader));
						}
						target.BaseResponse = baseResponse;
					}
					return 0;
				case 2:
					target.retcode = reader.readInt(intValue);
					return 0;
				case 3:
					target.retmsg = reader.readString(intValue);
					return 0;
				case 4:
					target.msgxml = reader.readString(intValue);
					return 0;
				default:
					return -1;
			}
		} else {
			return -1;
		}
	}
}
