/*
 * Response message whose only field is the BaseResponse header inherited from ResponseProtoBuf,
 * held as nested field 1. Writing (op 0) and buffer parsing (op 2) both treat the header as
 * required and throw UninitializedMessageException when it is null, while the size branch (op 1)
 * returns 0 in that case. Parsing checks only after every field has been read, so a buffer without
 * field 1 is consumed fully before the exception.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RevokeChatRoomQRCodeResponse
	extends ResponseProtoBuf
{

	public RevokeChatRoomQRCodeResponse()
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

			// Thrown before anything is written, so a missing header leaves the writer untouched.
			if (this.BaseResponse == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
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

			if (this.BaseResponse == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
		}
		else if (op == 3)
		{
			CodedReader codedreader = (CodedReader) os[0];
			RevokeChatRoomQRCodeResponse revokechatroomqrcoderesponse = (RevokeChatRoomQRCodeResponse) os[1];
			int tag = ((Integer) os[2]).intValue();
			switch (tag)
			{
				case 1:
					LinkedList list = codedreader.readBytesList(tag);
					int listsize = list.size();
					for (int i = 0; i < listsize; i++)
					{
						byte[] stackbuffer = (byte[]) list.get(i);
						BaseResponse baseresponse = new BaseResponse();
						CodedReader codedreader1 = new CodedReader(stackbuffer,
								super.unknownTagHandler);
						for (boolean filed = true; filed; filed = baseresponse.populateBuilderWithField(codedreader1, baseresponse, super.getNextFieldNumber(codedreader1)));
						// Each occurrence of field 1 replaces the header, so the last one in the
						// buffer is the one kept.
						revokechatroomqrcoderesponse.BaseResponse = baseresponse;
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
