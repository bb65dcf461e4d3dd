/*
 * Encodes and decodes an SMS-send request through a single op method, whose action code picks the
 * job. Action 0 writes fields 1 to 7 to a CodedWriter in number order, and action 1 returns their
 * encoded size. Action 2 parses a byte array into this object, and action 3 stores one field from
 * the reader into the given instance. Null string and message fields are left out of both writing
 * and sizing. Field numbers that action 3 does not know return -1, and so does any other action
 * code.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SendSmsReq extends RequestProtoBuf {
	public String appid;
	/**
	 * Repeated field 3. It starts empty, so writing and sizing never see null. Action 2 clears it
	 * first, because every field-3 value parsed is appended.
	 */
	public LinkedList<Integer> category_id = new LinkedList();
	public String pay_token;
	public String phone_id;
	public String ticket;
	public String bank_type;

	@Override
	protected final int op(int action, Object... args)
			throws IOException {
		int result = 0;
		if (action == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (this.BaseRequest != null) {
				// The header carries the length from computeSize, so the nested bytes written next
				// must match that count.
				writer.writeMessageHeader(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			if (this.appid != null) {
				writer.writeString(2, this.appid);
			}
			// Written even when empty. The code 2 here must match the one passed to
			// computeListSize so the size agrees with the bytes.
			writer.writeList(3, 2, this.category_id);
			if (this.pay_token != null) {
				writer.writeString(4, this.pay_token);
			}
			if (this.phone_id != null) {
				writer.writeString(5, this.phone_id);
			}
			if (this.ticket != null) {
				writer.writeString(6, this.ticket);
			}
			if (this.bank_type != null) {
				writer.writeString(7, this.bank_type);
			}
			return 0;
		}
		if (action == 1) {
			int size = 0;
			if (this.BaseRequest != null) {
				// size and result take turns as the running total, and each optional field adds
				// its encoded size only when set. For example, with BaseRequest null and only
				// appid set, the total is 0 + the string size of field 2 + the list size of field
				// 3.
				size = 0 + ProtoSizeCalculator.computeMessageSize(1,
						this.BaseRequest.computeSize());
			}
			result = size;
			if (this.appid != null) {
				result = size + ProtoSizeCalculator.computeStringSize(2, this.appid);
			}
			result += ProtoSizeCalculator.computeListSize(3, 2, this.category_id);
			size = result;
			if (this.pay_token != null) {
				size = result + ProtoSizeCalculator.computeStringSize(4, this.pay_token);
			}
			result = size;
			if (this.phone_id != null) {
				result = size + ProtoSizeCalculator.computeStringSize(5, this.phone_id);
			}
			size = result;
			if (this.ticket != null) {
				size = result + ProtoSizeCalculator.computeStringSize(6, this.ticket);
			}
			result = size;
			if (this.bank_type != null) {
				result = size + ProtoSizeCalculator.computeStringSize(7, this.bank_type);
			}
			return result;
		}
		if (action == 2) {
			byte[] bytes = (byte[]) args[0];
			// Clearing stops a reused object from keeping category ids from an earlier parse.
			// Scalar fields are not reset, so they keep old values when the bytes don't contain
			// them.
			this.category_id.clear();
			CodedReader reader = new CodedReader(bytes,
					this.unknownTagHandler);
			for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf
					.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this,
						fieldNumber)) {
					// Fields this message doesn't handle are skipped, so the parse goes on.
					reader.skipUnknownField();
				}
			}
			return 0;
		}
		if (action == 3) {
			CodedReader reader = (CodedReader) args[0];
			SendSmsReq req = (SendSmsReq) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			default:
				return -1;
			case 1: {
				// Each occurrence of field 1 is parsed into a fresh BaseRequest. When several
				// arrive, only the last one stays assigned.
				LinkedList list = reader.readMessages(fieldNumber);
				int count = list.size();
				for (int index = 0; index < count; index++) {
					byte[] bytes = (byte[]) list.get(index);
					BaseRequest request = new BaseRequest();
					CodedReader messageReader = new CodedReader(bytes,
							this.unknownTagHandler);
					// populate the nested message until no field is left
					for (boolean more = true; more; more = request.populateBuilderWithField(messageReader, request,
							RequestProtoBuf.getNextFieldNumber(messageReader))) {
					}
					req.BaseRequest = request;
				}
				return 0;
			}
			case 2:
				req.appid = reader.readString(fieldNumber);
				return 0;
			case 3:
				// Appends one id per field-3 entry read, so duplicates are kept in wire order.
				req.category_id.add(Integer.valueOf(reader.readInt(fieldNumber)));
				return 0;
			case 4:
				req.pay_token = reader.readString(fieldNumber);
				return 0;
			case 5:
				req.phone_id = reader.readString(fieldNumber);
				return 0;
			case 6:
				req.ticket = reader.readString(fieldNumber);
				return 0;
			case 7:
				req.bank_type = reader.readString(fieldNumber);
				return 0;
			}
		}
		// Any action other than 0 to 3 gives -1.
		return -1;
	}
}
