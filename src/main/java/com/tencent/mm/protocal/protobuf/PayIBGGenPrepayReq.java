/*
 * Holds the fields of a request message and converts it to and from a tagged binary format through
 * a single op method whose first argument picks the action. Op 0 writes the set fields to a
 * CodedWriter. Op 1 returns the byte count that op 0 would write. Op 2 parses a whole byte array
 * into this object, and op 3 stores one tagged field into a given builder. Op 3 takes the reader,
 * the target builder and the tag in that order, the same arguments op 2 passes to
 * populateBuilderWithField, so the field numbers in ops 0, 1 and 3 must stay in step.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGGenPrepayReq extends RequestProtoBuf {

	public String AppId;
	public String ContactAppUsername;
	public String ExtInfo;
	/**
	 * A primitive with no unset state: unlike the String fields, it is written and counted as
	 * field 10 even when it is 0.
	 */
	public int Channel;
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
			// Fields go out in field-number order 1 to 11, which differs from the order they are
			// declared above; every String field is left out when null.
			CodedWriter writer = (CodedWriter) args[0];
			if (BaseRequest != null) {
				// The nested message is written as field 1 with its length first, so
				// BaseRequest.computeSize must agree with what writeFields then emits.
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
			if (ContactAppUsername != null) {
				writer.writeString(9, ContactAppUsername);
			}
			writer.writeInt32(10, Channel);
			if (ExtInfo != null) {
				writer.writeString(11, ExtInfo);
			}
			return 0;
		}
		// get the serialized size
		if (op == 1) {
			// Each term here mirrors one write in op 0 under the same null test; a field added to
			// or dropped from one branch must change in the other, or the reported size will not
			// match the bytes written.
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
			if (ContactAppUsername != null) {
				size += ProtoSizeCalculator.computeStringSize(9, ContactAppUsername);
			}
			size += ProtoSizeCalculator.computeInt32Size(10, Channel);
			if (ExtInfo != null) {
				size += ProtoSizeCalculator.computeStringSize(11, ExtInfo);
			}
			return size;
		}
		// build the data from the byte[]
		if (op == 2) {
			byte[] data = (byte[]) args[0];
			// Tags the message does not define are routed to unknownTagHandler through this
			// reader.
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			int tag = getNextFieldNumber(reader);
			// The loop ends when getNextFieldNumber yields zero or less; any tag that
			// populateBuilderWithField does not accept is skipped so parsing continues with the
			// next field.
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
			PayIBGGenPrepayReq builder = (PayIBGGenPrepayReq) args[1];
			// The tag arrives boxed in the varargs array, so a caller must pass an Integer in this
			// slot.
			int tag = (Integer) args[2];
			switch (tag) {
			case 1: {
				// Field 1 is read as a list of byte arrays and each one is parsed into a fresh
				// BaseRequest; since each pass assigns builder.BaseRequest, the last entry in the
				// list wins, and an empty list leaves the field unchanged.
				LinkedList<byte[]> list = reader.readRepeatedBytes(tag);
				for (byte[] data : list) {
					BaseRequest baseRequest_childBuilder = new BaseRequest();
					CodedReader reader_baseRequest_childBuilder = new CodedReader(data, unknownTagHandler);
					boolean nextField = true;
					// Fields of the nested message are read until its populateBuilderWithField
					// returns false.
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
			case 9:
				builder.ContactAppUsername = reader.readString(tag);
				return 0;
			case 10:
				builder.Channel = reader.readInt32(tag);
				return 0;
			case 11:
				builder.ExtInfo = reader.readString(tag);
				return 0;
			default:
				// Returns -1 for a field number this message does not define, as the outer return
				// does for an op other than 0 to 3.
				return -1;
			}
		}
		return -1;
	}
}
