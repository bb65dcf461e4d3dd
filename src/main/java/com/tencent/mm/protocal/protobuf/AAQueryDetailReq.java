/*
 * Serializes and parses a detail query made of an optional BaseRequest (1), bill_no (2), int32
 * scene (3), groupid (4), sign (5) and int32 ver (6). op dispatches on 0 (write), 1 (size), 2
 * (parse a whole byte array into this object) and 3 (store one numbered field). Unknown codes and
 * field numbers return -1. The write and size branches check the same null conditions in the same
 * field order, which keeps a length from computeSize consistent with what writeFields emits.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAQueryDetailReq extends RequestProtoBuf {
	public String bill_no;

	public int scene;

	public String groupid;

	public String sign;

	public int ver;

	@Override
	protected final int op(int op, Object... args) throws IOException {
		// write fields
		if (op == 0) {
			final CodedWriter codedWriter = (CodedWriter) args[0];
			// No exception is thrown for a missing BaseRequest; field 1 is just absent from the
			// output.
			if (BaseRequest != null) {
				codedWriter.writeMessageSize(1, BaseRequest.computeSize());
				BaseRequest.writeFields(codedWriter);
			}
			if (bill_no != null) {
				codedWriter.writeString(2, bill_no);
			}
			// Integer fields have no null state and are always written, so ver = 0 still adds 2
			// bytes.
			codedWriter.writeInt32(3, scene);
			if (groupid != null) {
				codedWriter.writeString(4, groupid);
			}
			// Null strings, sign included, are left out of both the output and the computed size.
			if (sign != null) {
				codedWriter.writeString(5, sign);
			}
			codedWriter.writeInt32(6, ver);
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
			len += ProtoSizeCalculator.computeInt32Size(3, scene);
			if (groupid != null) {
				len += ProtoSizeCalculator.computeStringSize(4, groupid);
			}
			if (sign != null) {
				len += ProtoSizeCalculator.computeStringSize(5, sign);
			}
			len += ProtoSizeCalculator.computeInt32Size(6, ver);
			return len;
		}
		// decode whole message
		if (op == 2) {
			final byte[] buffer = (byte[]) args[0];
			final CodedReader codedReader = new CodedReader(buffer, unknownTagHandler);
			// Field numbers arrive in buffer order and each goes to the base class. A false result
			// skips that field's bytes.
			int k = getNextFieldNumber(codedReader);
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
			final AAQueryDetailReq localBuilder = (AAQueryDetailReq) args[1];
			final int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {
				case 1: {
					final LinkedList<byte[]> buffers = codedReader.readBytesList(fieldNumber);
					final int size = buffers.size();
					// Every copy of field 1 is decoded, but each one replaces BaseRequest, so only
					// the last survives.
					for (int i = 0; i < size; i++) {
						byte[] buffer = buffers.get(i);
						final BaseRequest builder1 = new BaseRequest();
						final CodedReader codedReader1 = new CodedReader(buffer, unknownTagHandler);
						boolean flag = true;
						// The nested decode runs until populateBuilderWithField returns false, and
						// no skipField follows here.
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
					localBuilder.scene = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 4: {
					localBuilder.groupid = codedReader.readString(fieldNumber);
				}
				return 0;

				case 5: {
					localBuilder.sign = codedReader.readString(fieldNumber);
				}
				return 0;

				case 6: {
					localBuilder.ver = codedReader.readInt32(fieldNumber);
				}
				return 0;

				default:
				// -1 marks a field number that this message does not define.
				return -1;
			}
		}
		return -1;
	}
}
