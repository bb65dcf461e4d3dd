/*
 * Encodes and decodes a request with an optional BaseRequest (field 1), the strings bill_no and
 * groupid (fields 2 and 3) and an int32 scene (field 4). The base class calls op with 0 to write,
 * 1 to measure, 2 to parse a whole byte array and 3 to apply a single field. The write and size
 * branches must list the same fields under the same null conditions, or a nested length written
 * from computeSize would not match the bytes that follow.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAPayUrgeReq extends RequestProtoBuf {
	public String bill_no;

	public String groupid;

	public int scene;

	@Override
	protected final int op(int op, Object... args) throws IOException {
		// write fields
		if (op == 0) {
			final CodedWriter codedWriter = (CodedWriter) args[0];
			// No BaseRequest is required here, unlike in the response classes. When it is null,
			// field 1 is simply left out, and decoding never checks for it.
			if (BaseRequest != null) {
				codedWriter.writeMessageSize(1, BaseRequest.computeSize());
				BaseRequest.writeFields(codedWriter);
			}
			if (bill_no != null) {
				codedWriter.writeString(2, bill_no);
			}
			if (groupid != null) {
				codedWriter.writeString(3, groupid);
			}
			// scene is written even when it is 0. With scene = 1 it costs one tag byte plus one
			// value byte, 2 bytes in all.
			codedWriter.writeInt32(4, scene);
			return 0;
		}
		// compute size
		if (op == 1) {
			int len = 0;
			if (BaseRequest != null) {
				len += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			if (bill_no != null) {
				len += ProtoSizeCalculator.computeStringSize(2, bill_no);
			}
			if (groupid != null) {
				len += ProtoSizeCalculator.computeStringSize(3, groupid);
			}
			len += ProtoSizeCalculator.computeInt32Size(4, scene);
			return len;
		}
		// decode whole message
		if (op == 2) {
			final byte[] buffer = (byte[]) args[0];
			final CodedReader codedReader = new CodedReader(buffer, unknownTagHandler);
			int k = getNextFieldNumber(codedReader);
			// The loop ends when getNextFieldNumber returns 0 or less. Fields that are not
			// accepted are skipped rather than ending the parse.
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
			final AAPayUrgeReq localBuilder = (AAPayUrgeReq) args[1];
			final int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {
				case 1: {
					final LinkedList<byte[]> buffers = codedReader.readBytesList(fieldNumber);
					final int size = buffers.size();
					// Repeated occurrences of field 1 are each parsed, and the last assignment is
					// the one that is kept.
					for (int i = 0; i < size; i++) {
						byte[] buffer = buffers.get(i);
						final BaseRequest builder1 = new BaseRequest();
						final CodedReader codedReader1 = new CodedReader(buffer, unknownTagHandler);
						boolean flag = true;
						while (flag) {
							flag = builder1.populateBuilderWithField(codedReader1, builder1, getNextFieldNumber(codedReader1));
						}
						localBuilder.BaseRequest = builder1;
					}
				}
				return 0;

				case 2: {
					localBuilder.bill_no = codedReader.readString(fieldNumber);
				}
				return 0;

				case 3: {
					localBuilder.groupid = codedReader.readString(fieldNumber);
				}
				return 0;

				case 4: {
					localBuilder.scene = codedReader.readInt32(fieldNumber);
				}
				return 0;

				default:
				// -1 tells the caller that this field number is not part of the message.
				return -1;
			}
		}
		return -1;
	}
}
