/*
 * Holds a string, an int operation type and a second string as fields 1 to 3, and encodes or
 * decodes them through the single op method, whose first argument picks the action: 0 writes
 * fields, 1 sums their encoded size, 2 parses a whole byte buffer, and 3 reads one tagged field
 * into a given instance. The write and size branches must list the same fields under the same
 * numbers, or a size prefix computed from one would not match the bytes the other emits.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ResultItem
	extends BaseProtoBuf
{

	public String Word;

	/**
	 * 操作类型
	 */
	public int OpType;

	/**
	 * 跳转url
	 */
	public String JumpUrl;

	public ResultItem()
	{
	}

	@Override
	protected final int op(int op, Object... os) throws IOException
	{
		int size = 0;

		if (op == 0)
		{
			CodedWriter writer = (CodedWriter) os[0];

			if (this.Word != null)
			{
				writer.writeString(1, this.Word);
			}
			// OpType is written even when 0, since an int has no null state; the two strings are
			// left out when null, and op 1 mirrors both choices.
			writer.writeInt32(2, this.OpType);
			if (this.JumpUrl != null)
			{
				writer.writeString(3, this.JumpUrl);
			}
		}
		else if (op == 1)
		{
			if (this.Word != null)
			{
				size += ProtoSizeCalculator.computeStringSize(1, this.Word);
			}
			size += ProtoSizeCalculator.computeInt32Size(2, this.OpType);
			if (this.JumpUrl != null)
			{
				size += ProtoSizeCalculator.computeStringSize(3, this.JumpUrl);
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
			ResultItem resultitem = (ResultItem) os[1];
			int tag = ((Integer) os[2]).intValue();
			// Tag 0 and any unknown tag return -1 and leave the instance unchanged.
			switch (tag)
			{
				case 1:
					resultitem.Word = codedreader.readString(tag);
					break;

				case 2:
					resultitem.OpType = codedreader.readInt32(tag);
					break;

				case 3:
					resultitem.JumpUrl = codedreader.readString(tag);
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
