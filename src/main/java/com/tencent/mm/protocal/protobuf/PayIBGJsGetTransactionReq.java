/*
 * Holds a request made of an optional nested BaseRequest and seven optional strings, and converts
 * it to and from the tagged binary format through op, whose first argument chooses writing (0),
 * sizing (1), parsing a whole byte array (2) or storing one tagged field into a builder (3). Every
 * field is optional: each string is skipped when null, and parsing requires nothing. Fields 1 to 8
 * carry the same numbers and types as in PayIBGGenPrepayReq, which adds fields 9 to 11.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGJsGetTransactionReq extends RequestProtoBuf {

	public String AppId;
	public String NonceStr;
	public String Package;
	public String Sign;
	public String SignType;
	public String Timestamp;
	public String WebViewUrl;

	@Override
	protected final int op(int op, Object... args) throws IOException {
		// serialization
		if (op == 0) {
			// Fields are written in number order 1 to 8, not declaration order; Timestamp goes out
			// as field 4, ahead of Package and Sign.
			CodedWriter writer = (CodedWriter) args[0];
			if (BaseRequest != null) {
				writer.writeMessageSize(1, BaseRequest.computeSize());
				BaseRequest.writeFields(writer);
			}
			if (AppId != null) {
				writer.writeString(2, AppId);
			}
			if (NonceStr != null) {
				writer.writeString(3, NonceStr);
			}
			if (Timestamp != null) {
				writer.writeString(4, Timestamp);
			}
			if (Package != null) {
				writer.writeString(5, Package);
			}
			if (Sign != null) {
				writer.writeString(6, Sign);
			}
			if (SignType != null) {
				writer.writeString(7, SignType);
			}
			if (WebViewUrl != null) {
				writer.writeString(8, WebViewUrl);
			}
			return 0;
		}
		// get the serialized size
		if (op == 1) {
			// Mirrors op 0 under the same null tests; with every field null the result is 0,
			// matching op 0 writing nothing.
			int size = 0;
			if (BaseRequest != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			if (AppId != null) {
				size += ProtoSizeCalculator.computeStringSize(2, AppId);
			}
			if (NonceStr != null) {
				size += ProtoSizeCalculator.computeStringSize(3, NonceStr);
			}
			if (Timestamp != null) {
				size += ProtoSizeCalculator.computeStringSize(4, Timestamp);
			}
			if (Package != null) {
				size += ProtoSizeCalculator.computeStringSize(5, Package);
			}
			if (Sign != null) {
				size += ProtoSizeCalculator.computeStringSize(6, Sign);
			}
			if (SignType != null) {
				size += ProtoSizeCalculator.computeStringSize(7, SignType);
			}
			if (WebViewUrl != null) {
				size += ProtoSizeCalculator.computeStringSize(8, WebViewUrl);
			}
			return size;
		}
		// build the data from the byte[]
		if (op == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			int tag = getNextFieldNumber(reader);
			// Ends at a field number of zero or less; fields not accepted are skipped so later
			// ones are still read.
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
			PayIBGJsGetTransactionReq builder = (PayIBGJsGetTransactionReq) args[1];
			int tag = (Integer) args[2];
			switch (tag) {
			case 1: {
				// Each copy of field 1 is parsed into a new BaseRequest and assigned in turn, so
				// the last one wins, and an empty list leaves BaseRequest as it was.
				LinkedList<byte[]> list = reader.readRepeatedBytes(tag);
				for (byte[] data : list) {
					BaseRequest baseRequest_childBuilder = new BaseRequest();
					CodedReader reader_baseRequest_childBuilder = new CodedReader(data, unknownTagHandler);
					boolean nextField = true;
					// Reads nested fields until the nested populateBuilderWithField returns false.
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
				builder.AppId = reader.readString(tag);
				return 0;
			case 3:
				builder.NonceStr = reader.readString(tag);
				return 0;
			case 4:
				builder.Timestamp = reader.readString(tag);
				return 0;
			case 5:
				builder.Package = reader.readString(tag);
				return 0;
			case 6:
				builder.Sign = reader.readString(tag);
				return 0;
			case 7:
				builder.SignType = reader.readString(tag);
				return 0;
			case 8:
				builder.WebViewUrl = reader.readString(tag);
				return 0;
			default:
				// Returns -1 for a field number outside 1 to 8; the outer return gives -1 for an
				// op outside 0 to 3.
				return -1;
			}
		}
		return -1;
	}
}
