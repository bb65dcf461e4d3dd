/*
 * Holds a request with an optional BaseRequest, three optional strings and two integers, and moves
 * it to and from a tagged binary form through one op dispatcher. Operation 0 writes and operation
 * 1 sizes the same fields under matching null checks. Operation 2 loops over field numbers,
 * handing each to populateBuilderWithField and skipping those it rejects, and operation 3 decodes
 * one numbered field. There is no required field and no list, so parsing has nothing to check at
 * the end and nothing to clear before it starts.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetTestCodeDownloadInfoRequest extends RequestProtoBuf {
	public String appid;
	public int code_type;
	public int dev_key;
	public String module_md5;
	public String module_name;

	// operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
	@Override
	protected final int op(int operation, Object... args)
			throws IOException {
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (this.BaseRequest != null) {
				writer.writeMessageSize(1, this.BaseRequest
						.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			// The three strings are each omitted when null, whereas code_type and dev_key are
			// always written, even as zero.
			if (this.appid != null) {
				writer.writeString(2, this.appid);
			}
			if (this.module_name != null) {
				writer.writeString(3, this.module_name);
			}
			if (this.module_md5 != null) {
				writer.writeString(4, this.module_md5);
			}
			writer.writeInt32(5, this.code_type);
			writer.writeInt32(6, this.dev_key);
			return 0;
		}
		if (operation == 1) {
			int size = 0;
			// Starts from zero and adds a term for each field present, mirroring the null checks
			// of operation 0 so the size matches what is written.
			if (this.BaseRequest != null)
				size = 0 + ProtoSizeCalculator.computeMessageSize(1,
						this.BaseRequest.computeSize());
			if (this.appid != null)
				size += ProtoSizeCalculator.computeStringSize(2, this.appid);
			if (this.module_name != null)
				size += ProtoSizeCalculator
						.computeStringSize(3, this.module_name);
			if (this.module_md5 != null)
				size += ProtoSizeCalculator.computeStringSize(4, this.module_md5);
			return size
					+ ProtoSizeCalculator.computeInt32Size(5, this.code_type)
					+ ProtoSizeCalculator.computeInt32Size(6, this.dev_key);
		}
		if (operation == 2) {
			byte[] bytes = (byte[]) args[0];
			CodedReader reader = new CodedReader(bytes,
					unknownTagHandler);
			// Loops while the next field number is positive; a field not claimed by
			// populateBuilderWithField is skipped so the rest of the input can still be read.
			for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf
					.getNextFieldNumber(reader))
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.skipField();
			return 0;
		}
		if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			GetTestCodeDownloadInfoRequest request = (GetTestCodeDownloadInfoRequest) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			default:
				// Field numbers outside 1 to 6 return -1; known ones fall through to return 0.
				return -1;
			// Each encoded copy of field 1 becomes a new BaseRequest that replaces the one before
			// it, so the last copy is kept.
			case 1: {
				Iterator iterator = reader.readRepeatedBytes(fieldNumber)
						.iterator();
				while (iterator.hasNext()) {
					byte[] nestedBytes = (byte[]) iterator.next();
					BaseRequest baseRequest = new BaseRequest();
					CodedReader nestedReader = new CodedReader(
							nestedBytes, unknownTagHandler);
					boolean more = true;
					while (more)
						more = baseRequest.populateBuilderWithField(
								nestedReader, baseRequest,
								RequestProtoBuf
										.getNextFieldNumber(nestedReader));
					request.BaseRequest = baseRequest;
				}
				break;
			}
			case 2:
				request.appid = reader
						.readString(fieldNumber);
				break;
			case 3:
				request.module_name = reader
						.readString(fieldNumber);
				break;
			case 4:
				request.module_md5 = reader
						.readString(fieldNumber);
				break;
			case 5:
				request.code_type = reader
						.readInt32(fieldNumber);
				break;
			case 6:
				request.dev_key = reader
						.readInt32(fieldNumber);
				break;
			}
			return 0;
		}
		return -1;
	}
}
