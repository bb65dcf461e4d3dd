/*
 * Serializes and parses a request message with three optional fields: a BaseRequest at field 1, a
 * nested AfterPlaceOrderCommReq at field 2 and a string paycheck_extend at field 3. op dispatches
 * on its first argument to write, size, parse a byte array, or fill one field. The parse case
 * loops over field numbers and hands each one to the inherited populateBuilderWithField. No field
 * is required here, so an instance with every field null writes nothing and sizes to zero.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BusiF2FPayCheckReq extends RequestProtoBuf
{
	public AfterPlaceOrderCommReq after_placeorder_comm_req;
	public String paycheck_extend;
	
	// oper: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = populate one field
	@Override
	protected final int op(int oper, Object... paramArgs) throws IOException {
		int ret = 0;
		if (oper == 0)
		{
			CodedWriter out = (CodedWriter) paramArgs[0];
			// Each nested message is written as a header carrying its computed size, followed by
			// its fields. computeSize is called again on every write, so the size reflects the
			// object's state at write time.
			if (this.BaseRequest != null)
			{
				out.writeMessageHeader(1,this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(out);
			}
			if (this.after_placeorder_comm_req != null)
			{
				out.writeMessageHeader(2, this.after_placeorder_comm_req.computeSize());
				this.after_placeorder_comm_req.writeFields(out);
			}
			if (this.paycheck_extend != null)
			{
				out.writeString(3, this.paycheck_extend);
			}
		}
		else if(oper == 1)
		{
			// Every term depends on the same non-null check that case 0 uses, which keeps the
			// computed total equal to the bytes written.
			if (this.BaseRequest != null) ret += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
			if (this.after_placeorder_comm_req != null) ret += ProtoSizeCalculator.computeMessageSize(2, this.after_placeorder_comm_req.computeSize());
			if (this.paycheck_extend != null) ret += ProtoSizeCalculator.computeStringSize(3, this.paycheck_extend);
		}
		else if(oper == 2)
		{
			byte[] data = (byte[]) paramArgs[0];
			final CodedReader reader = new CodedReader(data, unknownTagHandler);
			// Parsing stops at the first field number that is not positive. Unrecognised numbers
			// are skipped, so extra fields in the input do not stop decoding.
			for (int number = getNextFieldNumber(reader); number > 0; number = getNextFieldNumber(reader))
			{
				if (!super.populateBuilderWithField(reader, this, number))
				{
					reader.skipUnknownField();
				}
			}
		}else if(oper == 3)
		{
			CodedReader reader = (CodedReader) paramArgs[0];
			BusiF2FPayCheckReq localBuilder = (BusiF2FPayCheckReq) paramArgs[1];
			int number = ((Integer) paramArgs[2]).intValue();
			switch (number)
			{
			case 1:
				// Each occurrence of field 1 builds a new BaseRequest, and the last one read is
				// what stays on the builder.
				LinkedList elements = reader.readBytesList(number);
				for (int i = 0, n = elements.size(); i < n; i++)
				{
					BaseRequest localListElement = new BaseRequest();
					byte[] data = (byte[]) elements.get(i);
					final CodedReader reader1 = new CodedReader(data, unknownTagHandler);
					for (boolean moreData = true; moreData; moreData = localListElement.populateBuilderWithField(reader1, localListElement, getNextFieldNumber(reader1)))
					{
					}
					localBuilder.BaseRequest = localListElement;
				}
				break;
			case 2:
				LinkedList elements2 = reader.readBytesList(number);
				for (int i = 0, n = elements2.size(); i < n; i++)
				{
					AfterPlaceOrderCommReq localListElement = new AfterPlaceOrderCommReq();
					byte[] data = (byte[]) elements2.get(i);
					final CodedReader reader1 = new CodedReader(data, unknownTagHandler);
					// Nested parsing runs entirely in the update clause, reading field numbers
					// from the element's own reader until populateBuilderWithField returns false.
					for (boolean moreData = true; moreData; moreData = localListElement.populateBuilderWithField(reader1, localListElement, getNextFieldNumber(reader1)))
					{
					}
					localBuilder.after_placeorder_comm_req = localListElement;
				}
				break;
			case 3:
				localBuilder.paycheck_extend = reader.readString(number);
				break;
			default:
				// -1 marks a field number this message does not handle.
				ret = -1;
				break;
			}
		}
		else
		{
			ret = -1;
		}
		return ret;
	}
}
