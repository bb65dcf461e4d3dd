/*
 * Encodes and decodes an optional net_type string plus longitude and latitude doubles as tags 1 to
 * 3 through the op dispatcher.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ClientInfo extends BaseProtoBuf
{
	public double latitude;
	public double longitude;
	public String net_type;

	@Override
	protected final int op(int operation, Object... args)
			throws IOException
	{
		if (operation == 0)
		{
			CodedWriter writer = (CodedWriter) args[0];
			if (this.net_type != null)
				writer.writeString(1, this.net_type);
			// Doubles have no null state and are written with no guard, unlike net_type.
			writer.writeDouble(2, this.longitude);
			writer.writeDouble(3, this.latitude);
			return 0;
		}
		if (operation == 1)
		{
			int size = 0;
			if (this.net_type != null)
				size += ProtoSizeCalculator.computeStringSize(1, this.net_type);
			// Adds the string size only when net_type is non-null, then both doubles, in step with
			// the write branch.
			return size + ProtoSizeCalculator.computeDoubleSize(2, this.longitude) + ProtoSizeCalculator.computeDoubleSize(3, this.latitude);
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
			ClientInfo info = (ClientInfo) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			// Case 3 has no body and leaves the switch to reach the latitude read, while default
			// returns -1 first.
			switch (fieldNumber)
			{
			default:
				return -1;
			case 1:
				info.net_type = reader.readString(fieldNumber);
				return 0;
			case 2:
				info.longitude = reader.readDouble(fieldNumber);
				return 0;
			case 3:
			}
			info.latitude = reader.readDouble(fieldNumber);
			return 0;
		}
		return -1;
	}
}
