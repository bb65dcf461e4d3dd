/*
 * Message with four strings and two ints, numbered 1 to 6 in declaration order, encoded and
 * decoded through op (0 write, 1 size, 2 parse buffer, 3 read one tag). MagicWord, MagicUrl and
 * ProductID are required: writing checks them before emitting any byte, and buffer parsing checks
 * them after the last field is read, throwing UninitializedMessageException for the first one
 * missing. The size branch has no such check and simply omits null strings. Md5 is optional, and
 * the two ints carry no presence state.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RewardMagic
	extends BaseProtoBuf
{

	public String MagicWord;
	public String MagicUrl;
	public int MagicExpire;
	public int MagicLimit;
	public String ProductID;
	public String Md5;

	public RewardMagic()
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

			// Checked in field order, so with both MagicWord and ProductID null the exception
			// names MagicWord.
			if (this.MagicWord == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: MagicWord");
			}
			if (this.MagicUrl == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: MagicUrl");
			}
			if (this.ProductID == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: ProductID");
			}
			if (this.MagicWord != null)
			{
				writer.writeString(1, this.MagicWord);
			}
			if (this.MagicUrl != null)
			{
				writer.writeString(2, this.MagicUrl);
			}
			// MagicExpire and MagicLimit are always written, so a 0 value still takes bytes,
			// matching op 1, which counts both unconditionally.
			writer.writeInt32(3, this.MagicExpire);
			writer.writeInt32(4, this.MagicLimit);
			if (this.ProductID != null)
			{
				writer.writeString(5, this.ProductID);
			}
			if (this.Md5 != null)
			{
				writer.writeString(6, this.Md5);
			}
		}
		else if (op == 1)
		{
			if (this.MagicWord != null)
			{
				size += ProtoSizeCalculator.computeStringSize(1,
						this.MagicWord);
			}
			if (this.MagicUrl != null)
			{
				size += ProtoSizeCalculator.computeStringSize(2, this.MagicUrl);
			}
			size += ProtoSizeCalculator.computeInt32Size(3, this.MagicExpire);
			size += ProtoSizeCalculator.computeInt32Size(4, this.MagicLimit);
			if (this.ProductID != null)
			{
				size += ProtoSizeCalculator.computeStringSize(5, this.ProductID);
			}
			if (this.Md5 != null)
			{
				size += ProtoSizeCalculator.computeStringSize(6, this.Md5);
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

			// Example: a buffer with fields 1, 2, 3 and 6 but not 5 is read to the end, then
			// throws here for ProductID; field 4, being absent, simply stays 0.
			if (this.MagicWord == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: MagicWord");
			}
			if (this.MagicUrl == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: MagicUrl");
			}
			if (this.ProductID == null)
			{
				throw new UninitializedMessageException("Not all required fields were included: ProductID");
			}
		}
		else if (op == 3)
		{
			CodedReader codedreader = (CodedReader) os[0];
			RewardMagic rewardmagic = (RewardMagic) os[1];
			int tag = ((Integer) os[2]).intValue();
			switch (tag)
			{
				case 1:
					rewardmagic.MagicWord = codedreader.readString(tag);
					break;

				case 2:
					rewardmagic.MagicUrl = codedreader.readString(tag);
					break;

				case 3:
					rewardmagic.MagicExpire = codedreader.readInt32(tag);
					break;

				case 4:
					rewardmagic.MagicLimit = codedreader.readInt32(tag);
					break;

				case 5:
					rewardmagic.ProductID = codedreader.readString(tag);
					break;

				case 6:
					rewardmagic.Md5 = codedreader.readString(tag);
					break;
				// Tag 0 and any tag above 6 yield -1 without touching the instance.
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
