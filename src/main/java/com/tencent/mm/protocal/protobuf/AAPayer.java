/*
 * Encodes one payer entry: a username string (field 1), the int64 total_pay_amount and
 * refund_amount (fields 2 and 3) and an int32 pay_state (field 4). It has no Base header and no
 * required field, so neither writing nor decoding throws for missing data. AAQueryDetailRes parses
 * a list of these entries from its field 22.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAPayer extends BaseProtoBuf {
	public String payer_username;

	public long total_pay_amount;

	public long refund_amount;

	public int pay_state;

	@Override
	protected final int op(int op, Object... args) throws IOException {
		// write fields
		if (op == 0) {
			final CodedWriter codedWriter = (CodedWriter) args[0];
			// A null username is omitted. The three numeric fields are always written, even when
			// they are 0.
			if (payer_username != null) {
				codedWriter.writeString(1, payer_username);
			}
			codedWriter.writeInt64(2, total_pay_amount);
			codedWriter.writeInt64(3, refund_amount);
			codedWriter.writeInt32(4, pay_state);
			return 0;
		}
		// compute size
		if (op == 1) {
			int len = 0;
			if (payer_username != null) {
				len += ProtoSizeCalculator.computeStringSize(1, payer_username);
			}
			// A zero int64 still costs a tag byte plus one value byte, so three zero numbers add 2
			// + 2 + 2 = 6 bytes here.
			len += ProtoSizeCalculator.computeInt64Size(2, total_pay_amount);
			len += ProtoSizeCalculator.computeInt64Size(3, refund_amount);
			len += ProtoSizeCalculator.computeInt32Size(4, pay_state);
			return len;
		}
		// decode whole message
		if (op == 2) {
			final byte[] buffer = (byte[]) args[0];
			final CodedReader codedReader = new CodedReader(buffer, unknownTagHandler);
			int k = getNextFieldNumber(codedReader);
			// Stops at a non-positive field number. Fields that are not recognised are skipped so
			// that parsing continues.
			while (k > 0) {
				if (!super.populateBuilderWithField(codedReader, this, k)) {
					codedReader.skipField();
				}
				k = getNextFieldNumber(codedReader);
			}
			return 0;
		}
		// decode one field
		if (op == 3) {
			final CodedReader codedReader = (CodedReader) args[0];
			final AAPayer localBuilder = (AAPayer) args[1];
			final int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {
				case 1: {
					localBuilder.payer_username = codedReader.readString(fieldNumber);
				}
				return 0;

				case 2: {
					localBuilder.total_pay_amount = codedReader.readInt64(fieldNumber);
				}
				return 0;

				case 3: {
					localBuilder.refund_amount = codedReader.readInt64(fieldNumber);
				}
				return 0;

				case 4: {
					localBuilder.pay_state = codedReader.readInt32(fieldNumber);
				}
				return 0;

				default:
				// Field numbers outside 1–4 report -1.
				return -1;
			}
		}
		return -1;
	}
}
