/*
 * Encodes and decodes a single optional username string as tag 1 through the op dispatcher; a null
 * username produces no bytes and a size of zero.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ClickNode extends BaseProtoBuf
{
	public String username;

	@Override
	protected final int op(int operation, Object... args)
			throws IOException
	{
		if (operation == 0)
		{
			CodedWriter writer = (CodedWriter) args[0];
			if (this.username != null)
				writer.writeString(1, this.username);
			return 0;
		}
		if (operation == 1)
		{
			int size = 0;
			if (this.username != null)
				size += ProtoSizeCalculator.computeStringSize(1, this.username);
			return size;
		}
		if (operation == 2)
		{
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, this.unknownTagHandler);
			// Stops at a field number of zero or below; other tags the dispatcher rejects go to
			// handleUnknownField.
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
			ClickNode node = (ClickNode) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			// Default returns -1 for every tag but 1; case 1 falls out of the switch to the read
			// below.
			switch (fieldNumber)
			{
			default:
				return -1;
			case 1:
			}
			node.username = reader.readString(fieldNumber);
			return 0;
		}
		return -1;
	}
}
