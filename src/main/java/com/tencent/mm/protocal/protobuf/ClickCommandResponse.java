/*
 * Wraps only the inherited BaseResponse as required message tag 1, with write, size, parse and
 * single-field read branches chosen by operation number. Both writing and parsing throw
 * UninitializedMessageException when BaseResponse is missing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ClickCommandResponse extends ResponseProtoBuf
{
	@Override
	protected final int op(int operation, Object... args)
			throws IOException
	{
		int value;
		if (operation == 0)
		{
			CodedWriter writer = (CodedWriter) args[0];
			// Checked before any byte is written, so a missing BaseResponse leaves the writer
			// untouched.
			if (this.BaseResponse == null)
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			if (this.BaseResponse != null)
			{
				writer.writeMessageLength(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			return 0;
		}
		if (operation == 1)
		{
			value = 0;
			// With BaseResponse null the size is 0, even though writing would throw.
			if (this.BaseResponse != null)
				value += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
			return value;
		}
		if (operation == 2)
		{
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, this.unknownTagHandler);
			for (int fieldNumber = getNextFieldNumber(reader); ; fieldNumber = getNextFieldNumber(reader))
			{
				// At the end of the data, a missing BaseResponse breaks out to the throw below
				// rather than returning 0.
				if (fieldNumber <= 0)
				{
					if (this.BaseResponse == null)
						break;
					return 0;
				}
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.handleUnknownField();
			}
			throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		}
		if (operation == 3)
		{
			CodedReader reader = (CodedReader) args[0];
			ClickCommandResponse response = (ClickCommandResponse) args[1];
			value = ((Integer) args[2]).intValue();
			// Only tag 1 is known; every decoded array replaces BaseResponse, so the last one
			// wins.
			switch (value)
			{
			default:
				return -1;
			case 1:
				Iterator iterator = reader.readByteArrays(value).iterator();
				while (iterator.hasNext())
				{
					byte[] entry = (byte[]) iterator.next();
					BaseResponse baseResponse = new BaseResponse();
					CodedReader entryReader = new CodedReader(entry, this.unknownTagHandler);
					boolean more = true;
					while (more)
					{
						int nextField = ResponseProtoBuf.getNextFieldNumber(entryReader);
						more = baseResponse.populateBuilderWithField(entryReader, baseResponse, nextField);
					}
					response.BaseResponse = baseResponse;
				}
			}
			// Tag 1 leaves the switch and reaches this return even when no arrays were read.
			return 0;
		}
		return -1;
	}
}
