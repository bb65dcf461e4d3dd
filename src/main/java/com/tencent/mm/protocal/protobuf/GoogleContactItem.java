/*
 * Carries one contact result: six string fields and an int Ret, encoded as protobuf fields 1 to 7.
 * Ids 0 and 1 of op write the fields and compute their size, using the same null checks, so the
 * two agree. Id 2 parses a byte array by looping over its field numbers. Id 3 assigns one decoded
 * field, chosen by its number, to the object it is passed.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GoogleContactItem extends BaseProtoBuf {
	public String AntispamTicket;
	public String BigHeadUrl;
	public String GoogleContactName;
	public String NickName;
	public int Ret;
	public String SmallHeadUrl;
	public String UserName;
	
	@Override
	protected final int op(int id, Object... args) throws IOException {
		if (id == 0) {
			final CodedWriter output = (CodedWriter) args[0];
			// A null string is left out of the output entirely. Id 1 applies the same test, so an
			// omitted field adds nothing to the size.
			if (GoogleContactName != null) {
				output.writeString(1, GoogleContactName);
			}
			if (UserName != null) {
				output.writeString(2, UserName);
			}
			if (BigHeadUrl != null) {
				output.writeString(3, BigHeadUrl);
			}
			if (SmallHeadUrl != null) {
				output.writeString(4, SmallHeadUrl);
			}
			// Ret is an int and has no null state, so field 5 is written even when Ret is 0.
			output.writeInt32(5, Ret);
			if (NickName != null) {
				output.writeString(6, NickName);
			}
			if (AntispamTicket != null) {
				output.writeString(7, AntispamTicket);
			}
			
			return 0;
		} else if (id == 1) {
			// The result has to match what id 0 writes byte for byte, because a parent that nests
			// this message uses the number as its length prefix.
			int size = 0;
			
			if (GoogleContactName != null) {
				size += ProtoSizeCalculator.computeStringSize(1, GoogleContactName);
			}
			if (UserName != null) {
				size += ProtoSizeCalculator.computeStringSize(2, UserName);
			}
			if (BigHeadUrl != null) {
				size += ProtoSizeCalculator.computeStringSize(3, BigHeadUrl);
			}
			if (SmallHeadUrl != null) {
				size += ProtoSizeCalculator.computeStringSize(4, SmallHeadUrl);
			}
			size += ProtoSizeCalculator.computeInt32Size(5, Ret);
			if (NickName != null) {
				size += ProtoSizeCalculator.computeStringSize(6, NickName);
			}
			if (AntispamTicket != null) {
				size += ProtoSizeCalculator.computeStringSize(7, AntispamTicket);
			}
			
			return size;
		} else if (id == 2) {
			byte[] data = (byte[]) args[0];

			// No field is reset before the parse, so a field absent from data keeps whatever value
			// the object already held.
			CodedReader input = new CodedReader(data, unknownTagHandler);

			for (int fieldNumber = getNextFieldNumber(input); fieldNumber > 0; fieldNumber = getNextFieldNumber(input)) {
				if (!super.populateBuilderWithField(input, this, fieldNumber)) {
					input.skipUnknownField();
				}
			}
			return 0;
		} else if (id == 3) {
			CodedReader input = (CodedReader) args[0];
			GoogleContactItem obj = (GoogleContactItem) args[1];
			int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {

			case 1:
				obj.GoogleContactName = input.readString(fieldNumber);
				return 0;
			case 2:
				obj.UserName = input.readString(fieldNumber);
				return 0;
			case 3:
				obj.BigHeadUrl = input.readString(fieldNumber);
				return 0;
			case 4:
				obj.SmallHeadUrl = input.readString(fieldNumber);
				return 0;
			case 5:
				obj.Ret = input.readInt32(fieldNumber);
				return 0;
			case 6:
				obj.NickName = input.readString(fieldNumber);
				return 0;
			case 7:
				obj.AntispamTicket = input.readString(fieldNumber);
				return 0;
			// Field numbers other than 1 to 7 return -1. The parse loop then skips them when
			// populateBuilderWithField reports false.
			default: return -1;
			}
		}
		return -1;
	}
}
