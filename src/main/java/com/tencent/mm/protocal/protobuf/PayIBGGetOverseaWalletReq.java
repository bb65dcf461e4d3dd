/*
 * Holds a request with an optional nested BaseRequest, the int IsShowTips and four optional
 * strings, and converts it to and from the tagged binary format through op: 0 writes, 1 sizes, 2
 * parses a byte array, 3 stores one tagged field into a builder. Strings are left out of the
 * output when null, IsShowTips is always written as field 2, and no field is required when
 * parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGGetOverseaWalletReq extends RequestProtoBuf {

	public int IsShowTips;
	/**
	 * The four string fields go out as fields 3 to 6 in the order declared here.
	 */
	public String language;
	public String wxg_ver;
	public String os_ver;
	public String phone_type;

	@Override
	protected final int op(int op, Object... args) throws IOException {
		// serialization
		if (op == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (BaseRequest != null) {
				writer.writeMessageSize(1, BaseRequest.computeSize());
				BaseRequest.writeFields(writer);
			}
			// Written unconditionally, so a value of 0 is still sent.
			writer.writeInt32(2, IsShowTips);
			if (language != null) {
				writer.writeString(3, language);
			}
			if (wxg_ver != null) {
				writer.writeString(4, wxg_ver);
			}
			if (os_ver != null) {
				writer.writeString(5, os_ver);
			}
			if (phone_type != null) {
				writer.writeString(6, phone_type);
			}
			return 0;
		}
		// get the serialized size
		if (op == 1) {
			// Sum of one term per field written by op 0, under the same null tests, so the two
			// branches must change together.
			int size = 0;
			if (BaseRequest != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			size += ProtoSizeCalculator.computeInt32Size(2, IsShowTips);
			if (language != null) {
				size += ProtoSizeCalculator.computeStringSize(3, language);
			}
			if (wxg_ver != null) {
				size += ProtoSizeCalculator.computeStringSize(4, wxg_ver);
			}
			if (os_ver != null) {
				size += ProtoSizeCalculator.computeStringSize(5, os_ver);
			}
			if (phone_type != null) {
				size += ProtoSizeCalculator.computeStringSize(6, phone_type);
			}
			return size;
		}
		// build the data from the byte[]
		if (op == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			int tag = getNextFieldNumber(reader);
			// Fields not accepted by populateBuilderWithField are skipped so later ones are still
			// read; the loop ends at a field number of zero or less.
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
			PayIBGGetOverseaWalletReq builder = (PayIBGGetOverseaWalletReq) args[1];
			int tag = (Integer) args[2];
			switch (tag) {
			case 1: {
				// Each copy of field 1 is parsed into a new BaseRequest, and the last one assigned
				// is kept.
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
			case 3:
				builder.language = reader.readString(tag);
				return 0;
			case 4:
				builder.wxg_ver = reader.readString(tag);
				return 0;
			case 5:
				builder.os_ver = reader.readString(tag);
				return 0;
			case 6:
				builder.phone_type = reader.readString(tag);
				return 0;
			default:
				// Returns -1 for a field number outside 1 to 6.
				return -1;
			}
		}
		return -1;
	}
}
