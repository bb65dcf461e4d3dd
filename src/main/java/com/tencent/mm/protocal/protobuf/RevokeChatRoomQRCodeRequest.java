/*
 * Request message carrying a QR code string and a chat room user name, plus the BaseRequest header
 * inherited from RequestProtoBuf, encoded and decoded through op in four modes (0 write, 1 size, 2
 * parse buffer, 3 read one tag). The header is nested as field 1: it is written with a length
 * prefix taken from its own computeSize, and read back by parsing its bytes in a fresh
 * CodedReader. No field is required, so any of the three may be null after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RevokeChatRoomQRCodeRequest
	extends RequestProtoBuf
{

	public String QRCode;
	public String ChatRoomUserName;

	public RevokeChatRoomQRCodeRequest()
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

			if (this.BaseRequest != null)
			{
				// The length prefix comes from computeSize before writeFields runs, so BaseRequest
				// must not change between the two calls or the prefix and body disagree.
				writer.writeMessageSize(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			if (this.QRCode != null)
			{
				writer.writeString(2, this.QRCode);
			}
			if (this.ChatRoomUserName != null)
			{
				writer.writeString(3, this.ChatRoomUserName);
			}
		}
		else if (op == 1)
		{
			if (this.BaseRequest != null)
			{
				size += ProtoSizeCalculator.computeMessageSize(1,
						this.BaseRequest.computeSize());
			}
			if (this.QRCode != null)
			{
				size += ProtoSizeCalculator.computeStringSize(2, this.QRCode);
			}
			if (this.ChatRoomUserName != null)
			{
				size += ProtoSizeCalculator.computeStringSize(3,
						this.ChatRoomUserName);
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
			RevokeChatRoomQRCodeRequest revokechatroomqrcoderequest = (RevokeChatRoomQRCodeRequest) os[1];
			int tag = ((Integer) os[2]).intValue();
			switch (tag)
			{
				case 1:
					// readBytesList yields one byte array per occurrence of tag 1; each is parsed
					// into a new BaseRequest and assigned in turn, so with two occurrences the
					// second replaces the first.
					LinkedList list = codedreader.readBytesList(tag);
					int listsize = list.size();
					for (int i = 0; i < listsize; i++)
					{
						byte[] stackbuffer = (byte[]) list.get(i);
						BaseRequest baserequest = new BaseRequest();
						CodedReader codedreader1 = new CodedReader(stackbuffer,
								super.unknownTagHandler);

						// Pulls field numbers from the nested reader until
						// populateBuilderWithField returns false; unlike the outer parse loop
						// there is no skipUnknownField call here.
						for (boolean filed = true; filed; filed = baserequest.populateBuilderWithField(codedreader1, baserequest, super.getNextFieldNumber(codedreader1)));
						revokechatroomqrcoderequest.BaseRequest = baserequest;
					}

					break;

				case 2:
					revokechatroomqrcoderequest.QRCode = codedreader
							.readString(tag);
					break;

				case 3:
					revokechatroomqrcoderequest.ChatRoomUserName = codedreader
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
