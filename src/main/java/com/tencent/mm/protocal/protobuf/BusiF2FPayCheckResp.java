/*
 * Serializes and parses a response message with a required BaseResponse at field 1, an int32
 * ret_code at field 2 and an optional string ret_msg at field 3. op's first argument picks
 * writing, size computation, parsing a byte array, or filling a single field from a reader. The
 * parse case passes each field number through the inherited populateBuilderWithField and then
 * checks that the required field is present.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BusiF2FPayCheckResp extends ResponseProtoBuf
{
	public int ret_code;
	public String ret_msg;
	
	// oper: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = populate one field
	@Override
	protected final int op(int oper, Object... paramArgs) throws IOException
	{
		int ret = 0;
		if (oper == 0)
		{
			CodedWriter codedWriter = (CodedWriter) paramArgs[0];
			// Writing fails with UninitializedMessageException when BaseResponse is absent, before
			// any bytes are written.
			if(this.BaseResponse == null) throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			if (this.BaseResponse != null)
			{
				codedWriter.writeMessageHeader(1,this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(codedWriter);
			}
			// ret_code has no null case and is written even when it is 0, so case 1 always counts
			// its size.
			codedWriter.writeInt32(2, this.ret_code);
			if (this.ret_msg != null)
				codedWriter.writeString(3, this.ret_msg);
		}else if(oper == 1)
		{
			if(this.BaseResponse != null) ret += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
			ret += ProtoSizeCalculator.computeInt32Size(2, this.ret_code);
			if (this.ret_msg != null) ret += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
		}else if(oper == 2)
		{
			byte[] data = (byte[]) paramArgs[0];
			final CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int number = getNextFieldNumber(reader); number > 0; number = getNextFieldNumber(reader))
			{
				if (!super.populateBuilderWithField(reader, this, number))
				{
					reader.skipUnknownField();
				}
			}
			// This check runs after the whole buffer is read, so input lacking field 1 throws even
			// though other fields were already set on this object.
			if(this.BaseResponse == null) throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		}
		else if(oper == 3)
		{
			CodedReader reader = (CodedReader) paramArgs[0];
			BusiF2FPayCheckResp localBuilder = (BusiF2FPayCheckResp) paramArgs[1];
			int number = ((Integer) paramArgs[2]).intValue();
			switch (number)
			{
			case 1:
				// Each occurrence of field 1 is decoded into a new BaseResponse by the
				// empty-bodied loop, whose update clause reads one nested field per pass. A later
				// occurrence replaces an earlier one.
				LinkedList elements = reader.readBytesList(number);
				for (int i = 0, n = elements.size(); i < n; i++)
				{
					BaseResponse localListElement = new BaseResponse();
					byte[] data = (byte[]) elements.get(i);
					final CodedReader reader1 = new CodedReader(data, unknownTagHandler);
					for (boolean moreData = true; moreData; moreData = localListElement.populateBuilderWithField(reader1, localListElement, getNextFieldNumber(reader1)))
					{
					}
					localBuilder.BaseResponse = localListElement;
				}
				break;
			case 2:
					localBuilder.ret_code = reader.readInt32(number);
				break;
			case 3:
					localBuilder.ret_msg = reader.readString(number);
				break;
			default:
				// -1 reports the field number as not handled here.
				ret = -1;
				break;
			}
		}
		else {
			ret = -1;
		}
		return ret;
	}
}
