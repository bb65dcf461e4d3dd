/*
 * Serializes and parses a response message with four fields: a required BaseResponse at field 1,
 * an int32 ret_code at 2, a string ret_msg at 3 and a nested BusiF2FFavorCommResp at 4. All four
 * jobs go through op, and its first argument selects writing, sizing, parsing a whole buffer, or
 * filling one field. Whole-buffer parsing reads field numbers in a loop and hands each one to the
 * inherited populateBuilderWithField. The size from case 1 must match the bytes case 0 emits,
 * because nested headers carry sizes computed the same way.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BusiF2FGetFavorResp extends ResponseProtoBuf
{
	public int ret_code;
	public String ret_msg;
	public BusiF2FFavorCommResp favor_comm_resp;
	
	// oper: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = populate one field
	@Override
	protected final int op(int oper, Object... paramArgs) throws IOException
	{
		int ret = 0;
		if (oper == 0)
		{
			// Writing stops when BaseResponse is missing, so a response built without it fails
			// here instead of emitting a message that lacks field 1.
			CodedWriter out = (CodedWriter) paramArgs[0];
			if(BaseResponse==null)throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			if (this.BaseResponse != null)
			{
				out.writeMessageHeader(1,this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(out);
			}
			// ret_code is written even when it is zero, which matches the unconditional int32 size
			// added in case 1.
			out.writeInt32(2, ret_code);
			if (this.ret_msg != null)
			{
				out.writeString(3, this.ret_msg);
			}
			if (this.favor_comm_resp != null)
			{
				out.writeMessageHeader(4, this.favor_comm_resp.computeSize());
				this.favor_comm_resp.writeFields(out);
			}
		}
		else if (oper == 1)
		{
			// Each term here mirrors one write in case 0. A field added to one branch must be
			// added to the other, or the length prefixes will disagree with the bytes written.
			if (this.BaseResponse != null) ret += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
			ret += ProtoSizeCalculator.computeInt32Size(2, ret_code);
			if (this.ret_msg != null)
				ret += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
			if (this.favor_comm_resp != null) 
				ret += ProtoSizeCalculator.computeMessageSize(4, this.favor_comm_resp.computeSize());
		}
		else if (oper == 2)
		{
			byte[] data = (byte[]) paramArgs[0];
			final CodedReader reader = new CodedReader(data, unknownTagHandler);
			// A field number of zero or less ends the loop. Numbers the populate step does not
			// accept are skipped instead of failing the parse.
			for (int number = getNextFieldNumber(reader); number > 0; number = getNextFieldNumber(reader))
			{
				if (!super.populateBuilderWithField(reader, this, number))
				{
					reader.skipUnknownField();
				}
			}
			// The required check runs after all fields are read, so field 1 may appear anywhere in
			// the input.
			if(BaseResponse==null)throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		}
		else if (oper == 3)
		{
			CodedReader reader = (CodedReader) paramArgs[0];
			BusiF2FGetFavorResp localBuilder = (BusiF2FGetFavorResp) paramArgs[1];
			int number = ((Integer) paramArgs[2]).intValue();
			switch (number)
			{
			case 1:
				// Each occurrence is parsed into a fresh BaseResponse, and each assignment
				// replaces the previous one, so with two occurrences the second is kept.
				LinkedList elements = reader.readBytesList(number);
				for (int i = 0, n = elements.size(); i < n; i++)
				{
					BaseResponse localListElement = new BaseResponse();
					byte[] data = (byte[]) elements.get(i);
					final CodedReader reader1 = new CodedReader(data, unknownTagHandler);
					// The loop body is empty. All the work happens in the update clause, which
					// parses one nested field per pass and stops when populateBuilderWithField
					// returns false.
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
			case 4:
				LinkedList elements2 = reader.readBytesList(number);
				for (int i = 0, n = elements2.size(); i < n; i++)
				{
					BusiF2FFavorCommResp localListElement = new BusiF2FFavorCommResp();
					byte[] data = (byte[]) elements2.get(i);
					final CodedReader reader1 = new CodedReader(data, unknownTagHandler);
					for (boolean moreData = true; moreData; moreData = localListElement.populateBuilderWithField(reader1, localListElement, getNextFieldNumber(reader1)))
					{
					}
					localBuilder.favor_comm_resp = localListElement;
				}
				break;
			default:
				// Returning -1 reports the field number as one this message does not handle.
				ret = -1;
			}
		}
		else
		{
			ret = -1;
		}
		return ret;
	}
}
