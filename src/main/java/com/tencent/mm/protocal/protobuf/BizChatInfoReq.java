/*
 * Holds a request's two optional strings, a brand user name and a chat id, and converts them to
 * and from protobuf bytes through one op dispatcher. Writing (op 0) and sizing (op 1) visit the
 * same fields under the same null checks, so the computed size matches the bytes written. Parsing
 * (op 2) walks each tag and passes it to the base class, and op 3 sets the matching field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizChatInfoReq extends BaseProtoBuf {

	public String brand_user_name;
	public String bizchat_id;
		
	// op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
	@Override
	protected final int op(int op, Object... args) throws IOException{
		if (op == 0) {
			final CodedWriter out = (CodedWriter) args[0];
			
			// A null string is left out of the output entirely, not written as empty, so a reader
			// sees the field as absent.
			if (brand_user_name != null) {
				out.writeString(2, brand_user_name);
			}
			if (bizchat_id != null) {
				out.writeString(3, bizchat_id);
			}			
			return 0;
		} else if (op == 1) {
			int len = 0;
			if (brand_user_name != null) {
				len += ProtoSizeCalculator.computeStringSize(2, brand_user_name);
			}
			if (bizchat_id != null) {
				len += ProtoSizeCalculator.computeStringSize(3, bizchat_id);
			}			
			return len;
		} else if (op == 2) {
			final byte[] buffer = (byte[]) args[0];
			final CodedReader in = new CodedReader(buffer, unknownTagHandler);
			int tag = 0;
			// Nothing is reset before this loop, so a field missing from the buffer keeps whatever
			// value this object already held.
			while ((tag = BaseProtoBuf.getNextFieldNumber(in)) > 0) {
				if (!super.populateBuilderWithField(in, this, tag)) {
					in.skipUnknownField();
				}
			}						
			return 0;
		} else if (op == 3) {
			final CodedReader in = (CodedReader) args[0];
			BizChatInfoReq obj = (BizChatInfoReq) args[1];
			int tag = (Integer) args[2];
			switch(tag) {
				case 2:
					obj.brand_user_name = in.readString(tag);
					return 0;
				case 3:
					obj.bizchat_id = in.readString(tag);
					return 0;

			default:
				return -1;
			}
		}else {
			return -1;
		}
	}
}
