/*
 * Holds three optional string fields and converts them to and from the wire format through the
 * single op dispatcher. Opcode 0 writes the non-null strings as fields 1–3, and opcode 1 adds up
 * their encoded sizes under the same null checks. Opcode 2 parses a byte array by handing each
 * field number to the base class populateBuilderWithField, and skips the field when that call
 * returns false. Opcode 3 assigns one string read from the reader.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavVideoInfo extends BaseProtoBuf {
	/**
	 * This is field 2 on the wire even though it is declared first, because field numbers fix the
	 * layout and declaration order does not.
	 */
	public String AesKey;
	public String FileId;
	public String VideoId;

	/**
	 * 0: write fields, 1: compute serialized size, 2: parse from bytes,
	 * 3: read a single field into the given message.
	 */
	@Override
	protected final int op(int opCode, Object... args)
			throws IOException {
		if (opCode == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.FileId != null)
				localCodedWriter.writeString(1, this.FileId);
			if (this.AesKey != null)
				localCodedWriter.writeString(2, this.AesKey);
			if (this.VideoId != null)
				localCodedWriter.writeString(3, this.VideoId);
			return 0;
		}
		if (opCode == 1) {
			int i = 0;
			// The size and write branches must test the same fields for null, or the computed size
			// would not match the bytes written. With all three fields null, i stays 0 and the
			// size is 0.
			if (this.FileId != null)
				i = 0 + ProtoSizeCalculator.computeStringSize(1,
						this.FileId);
			if (this.AesKey != null)
				i += ProtoSizeCalculator.computeStringSize(2, this.AesKey);
			if (this.VideoId != null)
				i += ProtoSizeCalculator.computeStringSize(3, this.VideoId);
			return i;
		}
		if (opCode == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader localCodedReader = new CodedReader(data,
					unknownTagHandler);
			for (int j = BaseProtoBuf
					.getNextFieldNumber(localCodedReader); j > 0; j = BaseProtoBuf
					.getNextFieldNumber(localCodedReader)) {
				if (!super.populateBuilderWithField(localCodedReader, this,
						j))
					localCodedReader.skipUnknownField();
			}
			return 0;
		}
		if (opCode != 3)
			return -1;
		CodedReader localCodedReader1 = (CodedReader) args[0];
		FavVideoInfo localFavVideoInfo = (FavVideoInfo) args[1];
		int i = ((Integer) args[2]).intValue();
		switch (i) {
		default:
			return -1;
		case 1:
			localFavVideoInfo.FileId = localCodedReader1.readString(i);
			return 0;
		case 2:
			localFavVideoInfo.AesKey = localCodedReader1.readString(i);
			return 0;
		case 3:
			localFavVideoInfo.VideoId = localCodedReader1.readString(i);
			return 0;
		}
	}
}
