/*
 * Wraps a repeated list of members as field 1. Writing and sizing hand the whole list to the list
 * helpers. Parsing clears the list first, and op 3 then decodes each field-1 entry from its raw
 * bytes into a new member and appends it.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizChatMemberList extends BaseProtoBuf {

	public LinkedList<BizChatMember> member = new LinkedList<BizChatMember>();
		
	// op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
	@Override
	protected final int op(int op, Object... args) throws IOException{
		if (op == 0) {
			final CodedWriter out = (CodedWriter) args[0];
			
			out.writeMessageList(1, 8, member);
			
			return 0;
		} else if (op == 1) {
			int len = 0;
			
			len += ProtoSizeCalculator.computeMessageListSize(1, 8, member);
			
			return len;
		} else if (op == 2) {
			final byte[] buffer = (byte[]) args[0];
			// The list must be cleared here because op 3 only appends. Without this, parsing into
			// a reused object would keep the old members ahead of the new ones.
			member.clear();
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
			BizChatMemberList obj = (BizChatMemberList) args[1];
			int tag = (Integer) args[2];
			switch(tag) {
				case 1:
					final LinkedList<byte[]> member = in.readBytesList(tag);
					for(byte[] buf : member) {
						BizChatMember item = new BizChatMember();
						CodedReader r = new CodedReader(buf, unknownTagHandler);
						boolean doContinue = true;
						// Decodes one embedded member by feeding it one tag after another until
						// the field handler returns false, which ends the loop.
						while(doContinue) {
							doContinue = item.populateBuilderWithField(r, item, BaseProtoBuf.getNextFieldNumber(r));
						}
						// Each entry is appended, so the list order follows the order of the
						// entries in the buffer.
						obj.member.add(item);
					}
					return 0;

			default:
				return -1;
			}
		}else {
			return -1;
		}
	}
}
