/*
 * Two optional strings, Name at field 1 and Arg at field 2, encoded with the same operation codes:
 * 0 writes, 1 sizes, 2 parses, and 3 decodes one field into args[1]. A null string is neither
 * written nor counted. An object with both strings null therefore writes nothing and sizes to 0.
 * The type is used both as the single Function and as the list elements of StatusNotifyRequest.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StatusNotifyFunction
		extends BaseProtoBuf {
	public String Name;
	public String Arg;

	public StatusNotifyFunction() {
	}

	@Override
	protected final int op(int paramInt, Object... args)
			throws IOException {
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.Name != null) {
				localCodedWriter.writeString(1, this.Name);
			}
			if (this.Arg != null) {
				localCodedWriter.writeString(2, this.Arg);
			}
			return 0;
		}
		if (paramInt == 1) {
			paramInt = 0;
			if (this.Name != null) {
				paramInt = ProtoSizeCalculator.computeStringSize(1, this.Name) + 0;
			}
			int i = paramInt;
			if (this.Arg != null) {
				i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.Arg);
			}
			return i;
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			StatusNotifyFunction localStatusNotifyFunction = this;
			CodedReader codedReader = new CodedReader(data, unknownTagHandler);
			// Parsing stops at a field number of zero or less. Any field that
			// populateBuilderWithField rejects is skipped.
			for (paramInt = BaseProtoBuf.getNextFieldNumber(codedReader); ; paramInt = BaseProtoBuf.getNextFieldNumber(codedReader)) {
				if (paramInt <= 0) {
					return 0;
				}
				if (!super.populateBuilderWithField(codedReader, localStatusNotifyFunction, paramInt)) {
					codedReader.skipUnknownField();
				}
			}
		}
		if (paramInt == 3) {
			CodedReader codedReader = (CodedReader) args[0];
			StatusNotifyFunction localStatusNotifyFunction = (StatusNotifyFunction) args[1];
			paramInt = ((Integer) args[2]).intValue();
			// Field 1 sets Name and returns. Field 2 falls out of the switch into the Arg read
			// below. Every other number returns -1 from default before reaching that read.
			switch (paramInt) {
			default:
				return -1;
			case 1:
				localStatusNotifyFunction.Name = codedReader.readString(paramInt);
				return 0;
			case 2:
			}
			localStatusNotifyFunction.Arg = codedReader.readString(paramInt);
			return 0;
		}
		return -1;
	}
}
