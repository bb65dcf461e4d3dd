/*
 * Carries a response message with a required BaseResponse and converts it to and from the tagged
 * binary format through op, whose first argument selects writing (0), sizing (1), parsing a whole
 * byte array (2) or storing one tagged field into a builder (3). Writing and whole-array parsing
 * both throw UninitializedMessageException when BaseResponse is null, while sizing does not check
 * it. ErrCode is a primitive, so it is always written and counted as field 5.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGGenPrepayResp extends ResponseProtoBuf {

	public int ErrCode;
	public String PrepayId;
	public String JumpUrl;
	public String AppSource;
	public String ErrMsg;
	public String JsInjectCode;

	@Override
	protected final int op(int op, Object... args) throws IOException {
		// serialization
		if (op == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// Checked before anything is written, so a response without BaseResponse fails with no
			// partial output reaching the writer.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (BaseResponse != null) {
				writer.writeMessageSize(1, BaseResponse.computeSize());
				BaseResponse.writeFields(writer);
			}
			if (PrepayId != null) {
				writer.writeString(2, PrepayId);
			}
			if (JumpUrl != null) {
				writer.writeString(3, JumpUrl);
			}
			if (AppSource != null) {
				writer.writeString(4, AppSource);
			}
			writer.writeInt32(5, ErrCode);
			if (ErrMsg != null) {
				writer.writeString(6, ErrMsg);
			}
			if (JsInjectCode != null) {
				writer.writeString(7, JsInjectCode);
			}
			return 0;
		}
		// get the serialized size
		if (op == 1) {
			int size = 0;
			// Sizing does not enforce the required field: a null BaseResponse simply adds nothing,
			// so a size can be computed for a message that op 0 would refuse to write.
			if (BaseResponse != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
			}
			if (PrepayId != null) {
				size += ProtoSizeCalculator.computeStringSize(2, PrepayId);
			}
			if (JumpUrl != null) {
				size += ProtoSizeCalculator.computeStringSize(3, JumpUrl);
			}
			if (AppSource != null) {
				size += ProtoSizeCalculator.computeStringSize(4, AppSource);
			}
			size += ProtoSizeCalculator.computeInt32Size(5, ErrCode);
			if (ErrMsg != null) {
				size += ProtoSizeCalculator.computeStringSize(6, ErrMsg);
			}
			if (JsInjectCode != null) {
				size += ProtoSizeCalculator.computeStringSize(7, JsInjectCode);
			}
			return size;
		}
		// build the data from the byte[]
		if (op == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			int tag = getNextFieldNumber(reader);
			while (tag > 0) {
				// Fields this class does not accept are skipped so later fields are still read.
				if (!super.populateBuilderWithField(reader, this, tag)) {
					reader.skipField();
				}
				tag = getNextFieldNumber(reader);
			}
			// The required-field check runs only after every field is read, so a byte array with
			// no field 1 is rejected even if all other fields parsed.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			return 0;
		}
		// set the data into the builder
		if (op == 3) {
			CodedReader reader = (CodedReader) args[0];
			PayIBGGenPrepayResp builder = (PayIBGGenPrepayResp) args[1];
			int tag = (Integer) args[2];
			switch (tag) {
			case 1: {
				// Every occurrence of field 1 is parsed into its own BaseResponse and assigned in
				// turn, so the last one is kept.
				LinkedList<byte[]> list = reader.readRepeatedBytes(tag);
				for (byte[] data : list) {
					BaseResponse baseResponse_childBuilder = new BaseResponse();
					CodedReader reader_baseResponse_childBuilder = new CodedReader(data, unknownTagHandler);
					boolean nextField = true;
					while (nextField) {
						int tag_baseResponse_childBuilder = getNextFieldNumber(reader_baseResponse_childBuilder);
						nextField = baseResponse_childBuilder.populateBuilderWithField(reader_baseResponse_childBuilder,
								baseResponse_childBuilder, tag_baseResponse_childBuilder);
					}
					builder.BaseResponse = baseResponse_childBuilder;
				}
			}
				return 0;
			case 2:
				builder.PrepayId = reader.readString(tag);
				return 0;
			case 3:
				builder.JumpUrl = reader.readString(tag);
				return 0;
			case 4:
				builder.AppSource = reader.readString(tag);
				return 0;
			case 5:
				builder.ErrCode = reader.readInt32(tag);
				return 0;
			case 6:
				builder.ErrMsg = reader.readString(tag);
				return 0;
			case 7:
				builder.JsInjectCode = reader.readString(tag);
				return 0;
			default:
				// An unknown field number gives -1.
				return -1;
			}
		}
		return -1;
	}
}
