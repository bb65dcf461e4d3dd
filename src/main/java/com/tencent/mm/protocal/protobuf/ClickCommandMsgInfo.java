/*
 * Encodes and decodes a record of a long mid, an int idx and two optional strings, appid and path,
 * through the op dispatcher. Operation 0 writes, 1 sizes, 2 parses a byte array, and 3 sets one
 * field by tag number.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ClickCommandMsgInfo extends BaseProtoBuf
{
	public String appid;
	public int idx;
	public long mid;
	public String path;

	@Override
	protected final int op(int operation, Object... args)
			throws IOException
	{
		if (operation == 0)
		{
			CodedWriter writer = (CodedWriter) args[0];
			writer.writeLong(1, this.mid);
			writer.writeInt(2, this.idx);
			// Null strings are skipped in both writing and sizing, so a parse of such bytes leaves
			// appid or path as it was before.
			if (this.appid != null)
				writer.writeString(3, this.appid);
			if (this.path != null)
				writer.writeString(4, this.path);
			return 0;
		}
		if (operation == 1)
		{
			// The long and int go in with no guard, matching the unguarded writes of tags 1 and 2.
			int size = 0 + ProtoSizeCalculator.computeLongSize(1, this.mid) + ProtoSizeCalculator.computeIntSize(2, this.idx);
			if (this.appid != null)
				size += ProtoSizeCalculator.computeStringSize(3, this.appid);
			if (this.path != null)
				size += ProtoSizeCalculator.computeStringSize(4, this.path);
			return size;
		}
		if (operation == 2)
		{
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, this.unknownTagHandler);
			for (int fieldNumber = getNextFieldNumber(reader); ; fieldNumber = getNextFieldNumber(reader))
			{
				if (fieldNumber <= 0)
					return 0;
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.handleUnknownField();
			}
		}
		if (operation == 3)
		{
			CodedReader reader = (CodedReader) args[0];
			ClickCommandMsgInfo info = (ClickCommandMsgInfo) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			// Default returns -1 before reaching the path read, and case 4 has no body and falls
			// out of the switch into it, so only tag 4 sets path.
			switch (fieldNumber)
			{
			default:
				return -1;
			case 1:
				info.mid = reader.readLong(fieldNumber);
				return 0;
			case 2:
				info.idx = reader.readInt(fieldNumber);
				return 0;
			case 3:
				info.appid = reader.readString(fieldNumber);
				return 0;
			case 4:
			}
			info.path = reader.readString(fieldNumber);
			return 0;
		}
		return -1;
	}
}
