/*
 * Carries four optional strings under field numbers 1 to 4 and encodes them with the shared op
 * codes: 0 writes, 1 sizes, 2 parses a buffer and 3 stores one field on a given instance.
 */
package com.tencent.mm.plugin.wallet.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FetchNotice extends BaseProtoBuf {
	public String wording; 
	public String bank_type;
	public String detail_url;
	public String read_only;

	@Override
	protected final int op(int op, Object... varArgs) throws IOException {
		if(op == 0)	// write fields to stream
		{
			CodedWriter stream = (CodedWriter) varArgs[0];
			// Each string is written only when non-null, so an unset field takes no space. The
			// size branch uses the same checks to stay in step.
			if(this.wording != null) {
				stream.writeString(1, this.wording);
			}
			if(this.bank_type != null) {
				stream.writeString(2, this.bank_type);
			}
			if(this.detail_url != null) {
				stream.writeString(3, this.detail_url);
			}
			if(this.read_only != null) {
				stream.writeString(4, this.read_only);
			}
			return 0;
		}
		else if(op == 1)	// compute serialized size
		{
			int size = 0;
			if(this.wording != null) {
				size += ProtoSizeCalculator.computeStringSize(1, this.wording);
			}
			if(this.bank_type != null) {
				size += ProtoSizeCalculator.computeStringSize(2, this.bank_type);
			}
			if(this.detail_url != null) {
				size += ProtoSizeCalculator.computeStringSize(3, this.detail_url);
			}
			if(this.read_only != null) {
				size += ProtoSizeCalculator.computeStringSize(4, this.read_only);
			}
			return size;
		}
		else if(op == 2)	// parse from byte buffer
		{
			// There is no list to clear here. Fields missing from the buffer keep whatever value
			// the instance already had.
			byte[] buffer = (byte[])varArgs[0];

			CodedReader reader = new CodedReader(buffer, unknownTagHandler);
			
			int fieldNumber;
			while((fieldNumber = getNextFieldNumber(reader)) > 0)
			{
				// A false result leaves the field unread, so skipUnknownField consumes it before
				// the loop reads the next number.
				if(!populateBuilderWithField(reader, this, fieldNumber)) {
					reader.skipUnknownField();
				}
			}
			return 0;
		}
		else if(op == 3)	// populate a single field
		{
			CodedReader reader = (CodedReader) varArgs[0];
			FetchNotice builder = (FetchNotice) varArgs[1];
			int fieldNumber = (Integer) varArgs[2];
			
			switch(fieldNumber) {
			case 1:
				builder.wording = reader.readString(fieldNumber);
				break;
			case 2:
				builder.bank_type = reader.readString(fieldNumber);
				break;
			case 3:
				builder.detail_url = reader.readString(fieldNumber);
				break;
			case 4:
				builder.read_only = reader.readString(fieldNumber);
				break;
			default:
				// Field numbers other than 1 to 4 return -1, and known ones fall through to return
				// 0.
				return -1;
			}
			return 0;
		}
		return -1;
	}
}
