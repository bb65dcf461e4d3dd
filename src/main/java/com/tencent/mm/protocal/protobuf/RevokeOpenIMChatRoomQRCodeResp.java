/*
 * Response carrying only the inherited BaseResponse header as nested field 1, written with a
 * length prefix from the header's own computeSize and read back by parsing each occurrence's bytes
 * in a new CodedReader. Unlike the chat room QR code response above, no branch here requires the
 * header: writing, sizing and parsing all accept it being null, so an empty buffer decodes to an
 * instance whose BaseResponse stays null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RevokeOpenIMChatRoomQRCodeResp
	extends ResponseProtoBuf
{

	public RevokeOpenIMChatRoomQRCodeResp()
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

			if (this.BaseResponse != null)
			{
				writer.writeMessageSize(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}
		}
		else if (op == 1)
		{
			if (this.BaseResponse != null)
			{
				size += ProtoSizeCalculator.computeMessageSize(1,
						this.BaseResponse.computeSize());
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
			RevokeOpenIMChatRoomQRCodeResp revokeopenimchatroomqrcoderesp = (RevokeOpenIMChatRoomQRCodeResp) os[1];
			int tag = ((Integer) os[2]).intValue();
			switch (tag)
			{
				case 1:
					// readBytesList returns every occurrence of tag 1; the loop assigns each
					// parsed header in order, so only the last one remains.
					LinkedList list = codedreader.readBytesList(tag);
					int listsize = list.size();
					for (int i = 0; i < listsize; i++)
					{
						byte[] stackbuffer = (byte[]) list.get(i);
						BaseResponse baseresponse = new BaseResponse();
						CodedReader codedreader1 = new CodedReader(stackbuffer,
								super.unknownTagHandler);
						// Reads the nested header until populateBuilderWithField returns false.
						for (boolean filed = true; filed; filed = baseresponse.populateBuilderWithField(codedreader1, baseresponse, super.getNextFieldNumber(codedreader1)));
						revokeopenimchatroomqrcoderesp.BaseResponse = baseresponse;
					}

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
