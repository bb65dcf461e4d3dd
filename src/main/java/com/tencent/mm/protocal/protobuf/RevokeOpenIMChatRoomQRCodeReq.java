/*
 * Plain message with two optional strings, the room name as field 1 and the QR code as field 2,
 * encoded and decoded through op: 0 writes, 1 sizes, 2 parses a buffer, 3 reads one tag. Null
 * strings are left out of both the output and the size, and a parsed buffer that lacks a field
 * leaves it null rather than failing, because no branch has a required check.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RevokeOpenIMChatRoomQRCodeReq
	extends BaseProtoBuf
{

	public String roomname;
	public String qrcode;

	public RevokeOpenIMChatRoomQRCodeReq()
	{
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final int op(int op, Object... os) throws IOException
	{
		int size = 0;

		if (op == 0)
		{
			CodedWriter writer = (CodedWriter) os[0];

			if (this.roomname != null)
			{
				writer.writeString(1, this.roomname);
			}
			if (this.qrcode != null)
			{
				writer.writeString(2, this.qrcode);
			}
		}
		else if (op == 1)
		{
			if (this.roomname != null)
			{
				size += ProtoSizeCalculator.computeStringSize(1, this.roomname);
			}
			if (this.qrcode != null)
			{
				size += ProtoSizeCalculator.computeStringSize(2, this.qrcode);
			}
		}
		else if (op == 2)
		{
			byte[] buffer = (byte[]) os[0];
			CodedReader codedreader = new CodedReader(buffer,
					super.unknownTagHandler);
			for (int fieldNumber = super.getNextFieldNumber(codedreader); fieldNumber > 0; fieldNumber = super.getNextFieldNumber(codedreader))
			{
				if (!super.populateBuilderWithField(codedreader, this,
						fieldNumber))
				{
					codedreader.skipUnknownField();
				}
			}
		}
		else if (op == 3)
		{
			CodedReader codedreader = (CodedReader) os[0];
			RevokeOpenIMChatRoomQRCodeReq revokeopenimchatroomqrcodereq = (RevokeOpenIMChatRoomQRCodeReq) os[1];
			int tag = ((Integer) os[2]).intValue();
			// Tags other than 1 and 2, including 0, return -1 to the caller instead of changing
			// the instance.
			switch (tag)
			{
				case 1:
					revokeopenimchatroomqrcodereq.roomname = codedreader
							.readString(tag);
					break;

				case 2:
					revokeopenimchatroomqrcodereq.qrcode = codedreader
							.readString(tag);
					break;
				case 0:
				default:
					size = -1;
					break;
			}
		}
		else
		{
			size = -1;
		}

		return size;
	}

}
