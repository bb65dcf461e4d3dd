/*
 * Reads and writes the contact-search response. It holds the inherited base response, a second
 * base response of its own type, the repeated list of matched users, and a flag for whether more
 * results remain. Both base responses are required: op 0 throws before writing anything if either
 * is null, and op 2 throws after parsing if either never arrived. Matched users are decoded entry
 * by entry into new objects and appended. Op 2 clears that list first, so a reused response does
 * not mix old hits with new ones.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizChatSearchContactResp extends ResponseProtoBuf {

	public QyBaseResponse qy_base_resp;
	public LinkedList<BizChatSearchContactMatchedUser> user = new LinkedList<BizChatSearchContactMatchedUser>();
	public boolean more;
		
	// op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
	@Override
	protected final int op(int op, Object... args) throws IOException{
		if (op == 0) {
			final CodedWriter out = (CodedWriter) args[0];
			// Both required checks run before the first write, so a missing field aborts without
			// emitting any of this message's fields.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (this.qy_base_resp == null) {
				throw new UninitializedMessageException("Not all required fields were included: qy_base_resp");
			}
			// After the checks above, both messages are non-null here. Op 1 uses the same guards
			// because it performs no required checks of its own.
			if (this.BaseResponse != null) {
				out.writeMessageSize(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(out);
			}
			if (this.qy_base_resp != null) {
				out.writeMessageSize(2, this.qy_base_resp.computeSize());
				this.qy_base_resp.writeFields(out);
			}
			
			out.writeMessageList(3, 8, user);
			// The flag is written even when false, so the response always carries it.
			out.writeBool(4, more);			
			return 0;
		} else if (op == 1) {
			int len = 0;
			if (BaseResponse != null) {
				len += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
			}
			if (qy_base_resp != null) {
				len += ProtoSizeCalculator.computeMessageSize(2, this.qy_base_resp.computeSize());
			}
			
			// This must use the same field number and second argument as writeMessageList above.
			// If the two drift apart, a parent's length prefix would disagree with the bytes
			// actually written.
			len += ProtoSizeCalculator.computeMessageListSize(3, 8, user);
			len += ProtoSizeCalculator.computeBoolSize(4, more);			
			return len;
		} else if (op == 2) {
			final byte[] buffer = (byte[]) args[0];
			user.clear();
			final CodedReader in = new CodedReader(buffer, unknownTagHandler);
			int tag = 0;
			while ((tag = ResponseProtoBuf.getNextFieldNumber(in)) > 0) {
				if (!super.populateBuilderWithField(in, this, tag)) {
					in.skipUnknownField();
				}
			}						
			// This is checked only after the loop because the required fields may arrive in any
			// order.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (this.qy_base_resp == null) {
				throw new UninitializedMessageException("Not all required fields were included: qy_base_resp");
			}
			return 0;
		} else if (op == 3) {
			final CodedReader in = (CodedReader) args[0];
			BizChatSearchContactResp obj = (BizChatSearchContactResp) args[1];
			int tag = (Integer) args[2];
			switch(tag) {
				case 1:
					final LinkedList<byte[]> baseResponse = in.readBytesList(tag);
					for(byte[] buf : baseResponse) {
						BaseResponse item = new BaseResponse();
						CodedReader r = new CodedReader(buf, unknownTagHandler);
						boolean doContinue = true;
						while(doContinue) {
							doContinue = item.populateBuilderWithField(r, item, ResponseProtoBuf.getNextFieldNumber(r));
						}
						obj.BaseResponse = item;
					}
					return 0;
				case 2:
					final LinkedList<byte[]> qyBaseResp = in.readBytesList(tag);
					for(byte[] buf : qyBaseResp) {
						QyBaseResponse item = new QyBaseResponse();
						CodedReader r = new CodedReader(buf, unknownTagHandler);
						boolean doContinue = true;
						while(doContinue) {
							doContinue = item.populateBuilderWithField(r, item, ResponseProtoBuf.getNextFieldNumber(r));
						}
						// Like field 1, this field is singular, so the last decoded entry wins.
						obj.qy_base_resp = item;
					}
					return 0;
				case 3:
					final LinkedList<byte[]> user = in.readBytesList(tag);
					for(byte[] buf : user) {
						BizChatSearchContactMatchedUser item = new BizChatSearchContactMatchedUser();
						CodedReader r = new CodedReader(buf, unknownTagHandler);
						boolean doContinue = true;
						while(doContinue) {
							doContinue = item.populateBuilderWithField(r, item, ResponseProtoBuf.getNextFieldNumber(r));
						}
						// Hits are appended, not replaced, so they keep their buffer order and
						// accumulate across repeated field-3 entries.
						obj.user.add(item);
					}
					return 0;
				case 4:
					obj.more = in.readBool(tag);
					return 0;

			default:
				return -1;
			}
		}else {
			return -1;
		}
	}
}
