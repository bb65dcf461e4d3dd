/*
 * Carries the same three fields as AAPaySuccRes (a required BaseResponse as field 1, int32 retcode
 * as field 2 and string retmsg as field 3) and encodes them the same way. op dispatches on its
 * code: 0 serializes through the CodedWriter in args[0], and 1 sums the encoded sizes. Code 2
 * parses the byte[] in args[0] into this instance, and 3 reads the field numbered args[2] into the
 * builder in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAPayUrgeRes extends ResponseProtoBuf {
	/**
	 * This default is left in place if field 2 is missing from the parsed bytes.
	 */
	public int retcode = 268513600;

	/**
	 * Also a default. A null retmsg drops field 3 from both the write branch and the size branch.
	 */
	public String retmsg = "请求不成功，请稍候再试";

	@Override
	protected final int op(int op, Object... args) throws IOException {
		// write fields
		if (op == 0) {
			final CodedWriter codedWriter = (CodedWriter) args[0];
			// Throws UninitializedMessageException when BaseResponse is missing, so op 0 cannot
			// produce a message without field 1. The size branch just leaves the field out.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (BaseResponse != null) {
				codedWriter.writeMessageSize(1, BaseResponse.computeSize());
				BaseResponse.writeFields(codedWriter);
			}
			codedWriter.writeInt32(2, retcode);
			if (retmsg != null) {
				codedWriter.writeString(3, retmsg);
			}
			return 0;
		}
		// compute size
		if (op == 1) {
			int len = 0;
			// Must mirror the write branch, because the length that writeMessageSize records there
			// comes from the same computeSize call.
			if (BaseResponse != null) {
				len += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
			}
			len += ProtoSizeCalculator.computeInt32Size(2, retcode);
			if (retmsg != null) {
				len += ProtoSizeCalculator.computeStringSize(3, retmsg);
			}
			return len;
		}
		// decode whole message
		if (op == 2) {
			final byte[] buffer = (byte[]) args[0];
			final CodedReader codedReader = new CodedReader(buffer, unknownTagHandler);
			int k = getNextFieldNumber(codedReader);
			while (k > 0) {
				if (!super.populateBuilderWithField(codedReader, this, k)) {
					codedReader.skipField();
				}
				k = getNextFieldNumber(codedReader);
			}
			// A parsed response without field 1 is rejected only after the loop, once every field
			// has had a chance to appear.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			return 0;
		}
		// decode one field
		if (op == 3) {
			final CodedReader codedReader = (CodedReader) args[0];
			final AAPayUrgeRes localBuilder = (AAPayUrgeRes) args[1];
			final int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {
				case 1: {
					final LinkedList<byte[]> buffers = codedReader.readBytesList(fieldNumber);
					final int size = buffers.size();
					// When several field-1 entries are present, the last one replaces the earlier
					// ones.
					for (int i = 0; i < size; i++) {
						byte[] buffer = buffers.get(i);
						final BaseResponse builder1 = new BaseResponse();
						final CodedReader codedReader1 = new CodedReader(buffer, unknownTagHandler);
						boolean flag = true;
						// populateBuilderWithField is fed the next field number until it returns
						// false, and no skipField is called here.
						while (flag) {
							flag = builder1.populateBuilderWithField(codedReader1, builder1, getNextFieldNumber(codedReader1));
						}
						localBuilder.BaseResponse = builder1;
					}
				}
				return 0;

				case 2: {
					localBuilder.retcode = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 3: {
					localBuilder.retmsg = codedReader.readString(fieldNumber);
				}
				return 0;

				default:
				return -1;
			}
		}
		return -1;
	}
}
