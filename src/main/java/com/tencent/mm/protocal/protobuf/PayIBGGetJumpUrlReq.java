/*
 * Holds a request with one optional nested BaseRequest and the int IsShowTips, and converts it to
 * and from the tagged binary format through op: 0 writes, 1 sizes, 2 parses a byte array, 3 stores
 * one tagged field into a builder. BaseRequest is written only when set, while IsShowTips is
 * always written as field 2, 0 included.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGGetJumpUrlReq extends RequestProtoBuf {

	public int IsShowTips;

	@Override
	protected final int op(int op, Object... args) throws IOException {
		// serialization
		if (op == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (BaseRequest != null) {
				writer.writeMessageSize(1, BaseRequest.computeSize());
				BaseRequest.writeFields(writer);
			}
			writer.writeInt32(2, IsShowTips);
			return 0;
		}
		// get the serialized size
		if (op == 1) {
			int size = 0;
			if (BaseRequest != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			// Must match op 0 term for term: the nested message under the same null test, and
			// IsShowTips unconditionally.
			size += ProtoSizeCalculator.computeInt32Size(2, IsShowTips);
			return size;
		}
		// build the data from the byte[]
		if (op == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			int tag = getNextFieldNumber(reader);
			// Parsing stops at a field number of zero or less, and fields not accepted are
			// skipped; no field is required, so an empty array leaves every field at its current
			// value.
			while (tag > 0) {
				if (!super.populateBuilderWithField(reader, this, tag)) {
					reader.skipField();
				}
				tag = getNextFieldNumber(reader);
			}
			return 0;
		}
		// set the data into the builder
		if (op == 3) {
			CodedReader reader = (CodedReader) args[0];
			PayIBGGetJumpUrlReq builder = (PayIBGGetJumpUrlReq) args[1];
			int tag = (Integer) args[2];
			switch (tag) {
			case 1: {
				// Each copy of field 1 becomes a new BaseRequest, and the last one assigned is the
				// one kept.
				LinkedList<byte[]> list = reader.readRepeatedBytes(tag);
				for (byte[] data : list) {
					BaseRequest baseRequest_childBuilder = new BaseRequest();
					CodedReader reader_baseRequest_childBuilder = new CodedReader(data, unknownTagHandler);
					boolean nextField = true;
					while (nextField) {
						int tag_baseRequest_childBuilder = getNextFieldNumber(reader_baseRequest_childBuilder);
						nextField = baseRequest_childBuilder.populateBuilderWithField(reader_baseRequest_childBuilder,
								baseRequest_childBuilder, tag_baseRequest_childBuilder);
					}
					builder.BaseRequest = baseRequest_childBuilder;
				}
			}
				return 0;
			case 2:
				builder.IsShowTips = reader.readInt32(tag);
				return 0;
			default:
				return -1;
			}
		}
		return -1;
	}
}
