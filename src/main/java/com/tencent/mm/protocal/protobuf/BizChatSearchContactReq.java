/*
 * Builds and reads a contact-search request. It holds the inherited base request as field 1, a
 * required brand user name, an optional keyword and an int offset. Op 0 refuses to write without
 * the brand user name, and op 2 refuses a parsed result without it; both throw
 * UninitializedMessageException. Op 1 does no such check and just sums what is present. The base
 * request is a nested message, rebuilt in op 3 from its raw bytes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizChatSearchContactReq extends RequestProtoBuf {

	public String brand_user_name;
	public String keyword;
	public int offset;
		
	// op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
	@Override
	protected final int op(int op, Object... args) throws IOException{
		if (op == 0) {
			final CodedWriter out = (CodedWriter) args[0];
			// The check runs before any output, so a missing brand user name aborts the write
			// before this method emits anything.
			if (this.brand_user_name == null) {
				throw new UninitializedMessageException("Not all required fields were included: brand_user_name");
			}
			if (this.BaseRequest != null) {
				out.writeMessageSize(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(out);
			}
			if (brand_user_name != null) {
				out.writeString(2, brand_user_name);
			}
			if (keyword != null) {
				out.writeString(3, keyword);
			}
			// The offset is written even when it is 0, so the request always carries it. Op 1
			// counts it the same way.
			out.writeInt32(4, offset);			
			return 0;
		} else if (op == 1) {
			int len = 0;
			if (BaseRequest != null) {
				len += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
			}
			if (brand_user_name != null) {
				len += ProtoSizeCalculator.computeStringSize(2, brand_user_name);
			}
			if (keyword != null) {
				len += ProtoSizeCalculator.computeStringSize(3, keyword);
			}
			len += ProtoSizeCalculator.computeInt32Size(4, offset);			
			return len;
		} else if (op == 2) {
			final byte[] buffer = (byte[]) args[0];
			final CodedReader in = new CodedReader(buffer, unknownTagHandler);
			int tag = 0;
			while ((tag = RequestProtoBuf.getNextFieldNumber(in)) > 0) {
				if (!super.populateBuilderWithField(in, this, tag)) {
					in.skipUnknownField();
				}
			}						
			// This is checked only after the whole buffer is consumed, because field 2 may appear
			// anywhere in the tag stream. Fields already read stay set on this object when it
			// throws.
			if (this.brand_user_name == null) {
				throw new UninitializedMessageException("Not all required fields were included: brand_user_name");
			}
			return 0;
		} else if (op == 3) {
			final CodedReader in = (CodedReader) args[0];
			BizChatSearchContactReq obj = (BizChatSearchContactReq) args[1];
			int tag = (Integer) args[2];
			switch(tag) {
				case 1:
					final LinkedList<byte[]> baseRequest = in.readBytesList(tag);
					for(byte[] buf : baseRequest) {
						BaseRequest item = new BaseRequest();
						CodedReader r = new CodedReader(buf, unknownTagHandler);
						boolean doContinue = true;
						while(doContinue) {
							doContinue = item.populateBuilderWithField(r, item, RequestProtoBuf.getNextFieldNumber(r));
						}
						// Field 1 is singular: if several entries arrive, the last decoded base
						// request is kept.
						obj.BaseRequest = item;
					}
					return 0;
				case 2:
					obj.brand_user_name = in.readString(tag);
					return 0;
				case 3:
					obj.keyword = in.readString(tag);
					return 0;
				case 4:
					obj.offset = in.readInt32(tag);
					return 0;

			default:
				return -1;
			}
		}else {
			return -1;
		}
	}
}
