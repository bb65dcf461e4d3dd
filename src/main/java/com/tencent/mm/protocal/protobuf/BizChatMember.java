/*
 * Serializes one chat member, made of two optional strings and an int version, to and from
 * protobuf bytes via the op dispatcher. Op 1 applies the same conditions as op 0, so the size it
 * returns equals the bytes op 0 emits. Parsing resets nothing, so fields absent from the buffer
 * keep their earlier values.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizChatMember extends BaseProtoBuf {

	public String user_id;
	public String user_name;
	public int ver;
		
	// op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
	@Override
	protected final int op(int op, Object... args) throws IOException{
		if (op == 0) {
			final CodedWriter out = (CodedWriter) args[0];
			
			if (user_id != null) {
				out.writeString(1, user_id);
			}
			if (user_name != null) {
				out.writeString(2, user_name);
			}
			// The version is written on every call, even when it is 0, so it is never absent from
			// the output. Op 1 counts it unconditionally to stay in step.
			out.writeInt32(3, ver);			
			return 0;
		} else if (op == 1) {
			int len = 0;
			if (user_id != null) {
				len += ProtoSizeCalculator.computeStringSize(1, user_id);
			}
			if (user_name != null) {
				len += ProtoSizeCalculator.computeStringSize(2, user_name);
			}
			len += ProtoSizeCalculator.computeInt32Size(3, ver);			
			return len;
		} else if (op == 2) {
			final byte[] buffer = (byte[]) args[0];
			final CodedReader in = new CodedReader(buffer, unknownTagHandler);
			int tag = 0;
			while ((tag = BaseProtoBuf.getNextFieldNumber(in)) > 0) {
				if (!super.populateBuilderWithField(in, this, tag)) {
					in.skipUnknownField();
				}
			}						
			return 0;
		} else if (op == 3) {
			final CodedReader in = (CodedReader) args[0];
			BizChatMember obj = (BizChatMember) args[1];
			int tag = (Integer) args[2];
			switch(tag) {
				case 1:
					obj.user_id = in.readString(tag);
					return 0;
				case 2:
					obj.user_name = in.readString(tag);
					return 0;
				case 3:
					obj.ver = in.readInt32(tag);
					return 0;

			// Any tag other than 1, 2 or 3 returns -1 and leaves obj unchanged.
			default:
				return -1;
			}
		}else {
			return -1;
		}
	}
}
