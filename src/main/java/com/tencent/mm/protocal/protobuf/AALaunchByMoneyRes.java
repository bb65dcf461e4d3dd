/*
 * Response message with a required BaseResponse, a return code and message, a bill number, an XML
 * string and an optional nested AARealNameItem, all encoded by a flag-selected op method. Writing
 * and parsing both throw when BaseResponse is missing, while other absent object fields are simply
 * left out. Flag 2 hands every field number in the buffer to the base class, which calls back into
 * flag 3 to set that field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AALaunchByMoneyRes extends ResponseProtoBuf {
	public String bill_no;
	public String msgxml;
	public AARealNameItem real_name_info;
	/**
	 * retcode and retmsg start with fixed defaults, so a parsed reply that lacks fields 2 or 3
	 * keeps them.
	 */
	public int retcode = 268513600;
	public String retmsg = "请求不成功，请稍候再试";

	// flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
	@Override
	protected final int op(int flag, Object... args) throws IOException {
		if (flag == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// The throw comes before any write, so nothing partial goes to the writer.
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
			if (this.bill_no != null) {
				writer.writeString(4, this.bill_no);
			}
			if (this.msgxml != null) {
				writer.writeString(5, this.msgxml);
			}
			if (this.real_name_info != null) {
				// The nested item is framed with its own computeSize before its fields are
				// written, and the size step counts it through computeMessageSize with that same
				// value.
				writer.writeMessageHeader(6, this.real_name_info.computeSize());
				this.real_name_info.writeFields(writer);
			}
			return 0;
		} else if (flag == 1) {
			int computeStringSize;
			int i = 0;
			if (this.BaseResponse != null) {
				i = (0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize())) + 0;
			}
			computeStringSize = i + ProtoSizeCalculator.computeIntSize(2, this.retcode);
			if (this.retmsg != null) {
				computeStringSize += ProtoSizeCalculator.computeStringSize(3, this.retmsg);
			}
			if (this.bill_no != null) {
				computeStringSize += ProtoSizeCalculator.computeStringSize(4, this.bill_no);
			}
			if (this.msgxml != null) {
				computeStringSize += ProtoSizeCalculator.computeStringSize(5, this.msgxml);
			}
			if (this.real_name_info != null) {
				// Example: with retmsg, bill_no and msgxml null and real_name_info set, the total
				// is the BaseResponse size plus the retcode size plus the nested message size.
				return computeStringSize + ProtoSizeCalculator.computeMessageSize(6, this.real_name_info.computeSize());
			}
			return computeStringSize;
		} else if (flag == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int i = ResponseProtoBuf.getNextFieldNumber(reader); i > 0; i = ResponseProtoBuf.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this, i)) {
					// Fields the dispatch does not take are skipped rather than stored, and a
					// field number of 0 or less ends the loop.
					reader.skipUnknownField();
				}
			}
			if (this.BaseResponse != null) {
				return 0;
			}
			// Reaching here means no field 1 was present; fields already read stay set on this
			// object.
			throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		} else if (flag == 3) {
			CodedReader reader = (CodedReader) args[0];
			AALaunchByMoneyRes target = (AALaunchByMoneyRes) args[1];
			int intValue = ((Integer) args[2]).intValue();
			LinkedList messages;
			int size;
			byte[] messageBytes;
			BaseResponse baseResponse;
			switch (intValue) {
				case 1:
					messages = reader.readMessages(intValue);
					size = messages.size();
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
					target.bill_no = reader.readString(intValue);
					return 0;
				case 5:
					target.msgxml = reader.readString(intValue);
					return 0;
				case 6:
					messages = reader.readMessages(intValue);
					size = messages.size();
					// Every encoded field 6 builds a fresh AARealNameItem from its own bytes with
					// the same unknown-tag handler, and each one overwrites the last.
					for (intValue = 0; intValue < size; intValue++) {
						messageBytes = (byte[]) messages.get(intValue);
						AARealNameItem realNameItem = new AARealNameItem();
						CodedReader nestedReader = new CodedReader(messageBytes, unknownTagHandler);
						boolean hasMore = true;
						while (hasMore) {
							// The nested reader keeps feeding field numbers until the item's
							// dispatch reports false.
							hasMore = realNameItem.populateBuilderWithField(nestedReader, realNameItem, ResponseProtoBuf.getNextFieldNumber(nestedReader));
						}
						target.real_name_info = realNameItem;
					}
					return 0;
				default:
					return -1;
			}
		} else {
			return -1;
		}
	}
}
