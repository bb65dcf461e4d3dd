/*
 * Carries one search hit: the matched user as a nested message, plus the name and value of the
 * field that matched. The nested user is written as a length-prefixed message. The same
 * computeSize call supplies both the prefix in op 0 and the total in op 1, so the user's own
 * sizing must agree with its writing. Strings are optional and omitted when null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizChatSearchContactMatchedUser extends BaseProtoBuf {

	public BizChatUser user;
	public String matched_field;
	public String matched_value;
		
	// op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
	@Override
	protected final int op(int op, Object... args) throws IOException{
		if (op == 0) {
			final CodedWriter out = (CodedWriter) args[0];
			if (user != null) {
				// The length goes out before the user's fields because a reader needs it to know
				// where the nested message ends.
				out.writeMessageSize(1, this.user.computeSize());
				this.user.writeFields(out);
			}
			if (matched_field != null) {
				out.writeString(2, matched_field);
			}
			if (matched_value != null) {
				out.writeString(3, matched_value);
			}			
			return 0;
		} else if (op == 1) {
			int len = 0;
			if (user != null) {
				len += ProtoSizeCalculator.computeMessageSize(1, this.user.computeSize());
			}
			if (matched_field != null) {
				len += ProtoSizeCalculator.computeStringSize(2, matched_field);
			}
			if (matched_value != null) {
				len += ProtoSizeCalculator.computeStringSize(3, matched_value);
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
			BizChatSearchContactMatchedUser obj = (BizChatSearchContactMatchedUser) args[1];
			int tag = (Integer) args[2];
			switch(tag) {
				case 1:
					// The reader returns the field as a list of byte arrays. Each array becomes a
					// fresh user decoded on its own reader.
					final LinkedList<byte[]> user = in.readBytesList(tag);
					for(byte[] buf : user) {
						BizChatUser item = new BizChatUser();
						CodedReader r = new CodedReader(buf, unknownTagHandler);
						boolean doContinue = true;
						while(doContinue) {
							doContinue = item.populateBuilderWithField(r, item, BaseProtoBuf.getNextFieldNumber(r));
						}
						// The field is singular, so if the buffer holds more than one user entry,
						// the last one decoded replaces the earlier ones.
						obj.user = item;
					}
					return 0;
				case 2:
					obj.matched_field = in.readString(tag);
					return 0;
				case 3:
					obj.matched_value = in.readString(tag);
					return 0;

			default:
				return -1;
			}
		}else {
			return -1;
		}
	}
}
