/*
 * Serializes a chat user: an id, a name, a version, image and profile addresses, a bit flag and an
 * add-member address. Strings are optional and left out when null, while both int fields are
 * always written. Op 1 applies exactly the same rules, so a parent embedding this user writes a
 * length prefix that matches what op 0 produces. Parsing sets one field per tag through op 3 and
 * resets nothing beforehand.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizChatUser extends BaseProtoBuf {

	public String user_id;
	public String user_name;
	public int ver;
	public String head_image_url;
	public String profile_url;
	public int bit_flag;
	public String add_member_url;
		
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
			// The version is emitted even at 0. Under protobuf encoding, field 3 takes a one-byte
			// tag and 0 a one-byte varint, so a zero version still costs 2 bytes.
			out.writeInt32(3, ver);
			
			if (head_image_url != null) {
				out.writeString(4, head_image_url);
			}
			if (profile_url != null) {
				out.writeString(5, profile_url);
			}
			// The flag is written unconditionally, like the version. Its individual bits are not
			// interpreted here.
			out.writeInt32(6, bit_flag);
			if (add_member_url != null) {
				out.writeString(7, add_member_url);
			}			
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
			
			if (head_image_url != null) {
				len += ProtoSizeCalculator.computeStringSize(4, head_image_url);
			}
			if (profile_url != null) {
				len += ProtoSizeCalculator.computeStringSize(5, profile_url);
			}
			// This must mirror the write of field 6 above. Dropping it here alone would make the
			// computed size at least 2 bytes short.
			len += ProtoSizeCalculator.computeInt32Size(6, bit_flag);
			if (add_member_url != null) {
				len += ProtoSizeCalculator.computeStringSize(7, add_member_url);
			}			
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
			BizChatUser obj = (BizChatUser) args[1];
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
				case 4:
					obj.head_image_url = in.readString(tag);
					return 0;
				case 5:
					obj.profile_url = in.readString(tag);
					return 0;
				case 6:
					obj.bit_flag = in.readInt32(tag);
					return 0;
				case 7:
					obj.add_member_url = in.readString(tag);
					return 0;

			// Any tag outside 1 to 7 returns -1 and leaves obj unchanged.
			default:
				return -1;
			}
		}else {
			return -1;
		}
	}
}
