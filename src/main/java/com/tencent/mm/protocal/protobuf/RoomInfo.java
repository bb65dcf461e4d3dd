/*
 * Message holding two nested SKBuiltinString_t values, UserName as field 1 and NickName as field
 * 2, encoded and decoded through op (0 write, 1 size, 2 parse buffer, 3 read one tag). Both fields
 * are required: writing throws UninitializedMessageException before emitting anything if either is
 * null, and buffer parsing throws once all fields are read. The size branch skips null fields
 * instead of throwing, so computing a size for an incomplete instance succeeds while writing it
 * fails.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RoomInfo
	extends BaseProtoBuf
{

	public SKBuiltinString_t UserName;
	public SKBuiltinString_t NickName;

	public RoomInfo()
	{
	}

	@Override
	@SuppressWarnings({
			"unchecked",
			"rawtypes"
	})
	protected final int op(int op, Object... os) throws IOException
	{
		int size = 0;

		if (op == 0)
		{
			CodedWriter writer = (CodedWriter) os[0];

			// UserName is checked first, so if both are null the error names UserName.
			if (this.UserName == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: UserName");
			}
			if (this.NickName == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: NickName");
			}
			if (this.UserName != null)
			{
				// The nested message's computeSize is used for this prefix and again in op 1,
				// keeping the outer size and the written bytes in step.
				writer.writeMessageSize(1, this.UserName.computeSize());
				this.UserName.writeFields(writer);
			}
			if (this.NickName != null)
			{
				writer.writeMessageSize(2, this.NickName.computeSize());
				this.NickName.writeFields(writer);
			}
		}
		else if (op == 1)
		{
			if (this.UserName != null)
			{
				size += ProtoSizeCalculator.computeMessageSize(1,
						this.UserName.computeSize());
			}
			if (this.NickName != null)
			{
				size += ProtoSizeCalculator.computeMessageSize(2,
						this.NickName.computeSize());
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

			// Example: a buffer holding only field 2 sets NickName, then fails here for UserName.
			if (this.UserName == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: UserName");
			}
			if (this.NickName == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: NickName");
			}
		}
		else if (op == 3)
		{
			CodedReader codedreader = (CodedReader) os[0];
			RoomInfo roominfo = (RoomInfo) os[1];
			int tag = ((Integer) os[2]).intValue();
			switch (tag)
			{
				case 1:
					// A fresh SKBuiltinString_t is built for each occurrence of tag 1, and the
					// last one stays in UserName.
					LinkedList list = codedreader.readBytesList(tag);
					int listsize = list.size();
					for (int i = 0; i < listsize; i++)
					{
						byte[] stackbuffer = (byte[]) list.get(i);
						SKBuiltinString_t builtinstring = new SKBuiltinString_t();
						CodedReader codedreader1 = new CodedReader(stackbuffer,
								super.unknownTagHandler);

						for (boolean filed = true; filed; filed = builtinstring.populateBuilderWithField(codedreader1, builtinstring, super.getNextFieldNumber(codedreader1)));

						roominfo.UserName = builtinstring;
					}

					break;

				case 2:
					LinkedList list1 = codedreader.readBytesList(tag);
					int list1size = list1.size();
					for (int i = 0; i < list1size; i++)
					{
						byte[] stackbuffer = (byte[]) list1.get(i);
						SKBuiltinString_t builtinstring = new SKBuiltinString_t();
						CodedReader codedreader1 = new CodedReader(stackbuffer,
								super.unknownTagHandler);

						// Reads the nested nick name until populateBuilderWithField returns false,
						// as for field 1.
						for (boolean filed = true; filed; filed = builtinstring.populateBuilderWithField(codedreader1, builtinstring, super.getNextFieldNumber(codedreader1)));
						roominfo.NickName = builtinstring;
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
