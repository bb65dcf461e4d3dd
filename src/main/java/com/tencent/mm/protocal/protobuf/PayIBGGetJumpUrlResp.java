/*
 * Holds a response with a required BaseResponse, two int fields and two optional strings, and
 * converts it to and from the tagged binary format through op, selecting write (0), size (1),
 * whole-array parse (2) or single-field store (3). Writing and whole-array parsing throw
 * UninitializedMessageException when BaseResponse is null; sizing does not. ErrCode and DownloadX5
 * are primitives and are always written, as fields 2 and 5.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayIBGGetJumpUrlResp extends ResponseProtoBuf {

	public int ErrCode;
	public String ErrMsg;
	public String JumpUrl;
	public int DownloadX5;

	@Override
	protected final int op(int op, Object... args) throws IOException {
		// serialization
		if (op == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// The required check comes first, so nothing reaches the writer for a response lacking
			// BaseResponse.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (BaseResponse != null) {
				writer.writeMessageSize(1, BaseResponse.computeSize());
				BaseResponse.writeFields(writer);
			}
			writer.writeInt32(2, ErrCode);
			if (ErrMsg != null) {
				writer.writeString(3, ErrMsg);
			}
			if (JumpUrl != null) {
				writer.writeString(4, JumpUrl);
			}
			// DownloadX5 has no null state, so it is written even when 0; op 1 counts it the same
			// way.
			writer.writeInt32(5, DownloadX5);
			return 0;
		}
		// get the serialized size
		if (op == 1) {
			int size = 0;
			if (BaseResponse != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
			}
			size += ProtoSizeCalculator.computeInt32Size(2, ErrCode);
			if (ErrMsg != null) {
				size += ProtoSizeCalculator.computeStringSize(3, ErrMsg);
			}
			if (JumpUrl != null) {
				size += ProtoSizeCalculator.computeStringSize(4, JumpUrl);
			}
			size += ProtoSizeCalculator.computeInt32Size(5, DownloadX5);
			return size;
		}
		// build the data from the byte[]
		if (op == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			int tag = getNextFieldNumber(reader);
			while (tag > 0) {
				if (!super.populateBuilderWithField(reader, this, tag)) {
					reader.skipField();
				}
				tag = getNextFieldNumber(reader);
			}
			// Runs after the loop, so a byte array whose fields never included field 1 is rejected
			// here rather than returning a partly filled response.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			return 0;
		}
		// set the data into the builder
		if (op == 3) {
			CodedReader reader = (CodedReader) args[0];
			PayIBGGetJumpUrlResp builder = (PayIBGGetJumpUrlResp) args[1];
			int tag = (Integer) args[2];
			switch (tag) {
			case 1: {
				// Field 1 may appear more than once; each copy is parsed into a new BaseResponse,
				// and the last one assigned replaces earlier ones.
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
				builder.ErrCode = reader.readInt32(tag);
				return 0;
			case 3:
				builder.ErrMsg = reader.readString(tag);
				return 0;
			case 4:
				builder.JumpUrl = reader.readString(tag);
				return 0;
			case 5:
				builder.DownloadX5 = reader.readInt32(tag);
				return 0;
			default:
				// -1 marks a field number this message does not define.
				return -1;
			}
		}
		return -1;
	}
}
