/*
 * Represents a response message with several parts: a required inherited BaseResponse at field 1,
 * an optional RetText buffer, a platform return code and message, a command id, and an error type
 * and message. Op writes nested messages as a size header plus their fields, writes the three ints
 * unconditionally, and writes strings only when they are non-null. It also computes the matching
 * size and parses bytes through populateBuilderWithField. Opcode 3 assigns single fields and
 * builds nested messages from embedded bytes. Both writing and parsing throw
 * UninitializedMessageException when BaseResponse is absent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FestivalHongBaoRes extends ResponseProtoBuf {
	public int CgiCmdid;
	public String PlatMsg;
	public int PlatRet;
	/**
	 * Unlike ReqText in the request, this field is optional: a null RetText is neither written nor
	 * counted in the size.
	 */
	public SKBuiltinBuffer_t RetText;
	public String errorMsg;
	public int errorType;

	/**
	 * 0: write fields, 1: compute serialized size, 2: parse from bytes,
	 * 3: read a single field into the given message.
	 */
	@Override
	protected final int op(int opCode, Object... args)
			throws IOException {
		if (opCode == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			// The exception is thrown before any bytes are written, so a response without
			// BaseResponse produces no partial output.
			if (this.BaseResponse == null)
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
			if (this.BaseResponse != null) {
				localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(localCodedWriter);
			}
			if (this.RetText != null) {
				localCodedWriter.writeMessageHeader(2, this.RetText.computeSize());
				this.RetText.writeFields(localCodedWriter);
			}
			localCodedWriter.writeInt(3, this.PlatRet);
			if (this.PlatMsg != null)
				localCodedWriter.writeString(4, this.PlatMsg);
			localCodedWriter.writeInt(5, this.CgiCmdid);
			localCodedWriter
					.writeInt(6, this.errorType);
			if (this.errorMsg != null)
				localCodedWriter.writeString(7, this.errorMsg);
			return 0;
		}
		if (opCode == 1) {
			int i = 0;
			if (this.BaseResponse != null)
				i = 0 + ProtoSizeCalculator.computeMessageSize(
						1, this.BaseResponse.computeSize());
			// k starts from the BaseResponse term, which is 0 when it is null, and adds the framed
			// size of RetText only when RetText is present.
			int k = i;
			if (this.RetText != null)
				k += ProtoSizeCalculator.computeMessageSize(2,
						this.RetText.computeSize());
			int m = k
					+ ProtoSizeCalculator.computeIntSize(3, this.PlatRet);
			if (this.PlatMsg != null)
				m += ProtoSizeCalculator.computeStringSize(4, this.PlatMsg);
			// For example, with every string and nested message null, the total is just the three
			// int terms for fields 3, 5 and 6.
			int n = m + ProtoSizeCalculator.computeIntSize(5, this.CgiCmdid)
					+ ProtoSizeCalculator.computeIntSize(6, this.errorType);
			if (this.errorMsg != null)
				n += ProtoSizeCalculator
						.computeStringSize(7, this.errorMsg);
			return n;
		}
		if (opCode == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader localCodedReader = new CodedReader(data,
					unknownTagHandler);
			for (int j = ResponseProtoBuf.getNextFieldNumber(localCodedReader); j > 0; j = ResponseProtoBuf
					.getNextFieldNumber(localCodedReader)) {
				if (!super.populateBuilderWithField(localCodedReader, this, j))
					localCodedReader.skipUnknownField();
			}
			// Validation runs after the loop so that BaseResponse may appear at any position in
			// the input. Input that lacks field 1 fails here even if every other field parsed.
			if (this.BaseResponse == null)
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
			return 0;
		}
		if (opCode != 3)
			return -1;
		CodedReader localCodedReader1 = (CodedReader) args[0];
		FestivalHongBaoRes localFestivalHongBaoRes = (FestivalHongBaoRes) args[1];
		int i1 = ((Integer) args[2]).intValue();
		// Unknown field numbers fall to default and return -1.
		switch (i1) {
		default:
			return -1;
		case 1: {
			LinkedList localLinkedList2 = localCodedReader1.readMessageList(i1);
			int size = localLinkedList2.size();
			for (int i4 = 0; i4 < size; i4++) {
				byte[] itemData = (byte[]) localLinkedList2.get(i4);
				BaseResponse localBaseResponse = new BaseResponse();
				CodedReader localCodedReader4 = new CodedReader(
						itemData, unknownTagHandler);
				// Each embedded BaseResponse is filled until populateBuilderWithField returns
				// false. The assignment below overwrites the field for every entry, leaving the
				// last one.
				for (boolean hasMore = true; hasMore; hasMore = localBaseResponse
						.populateBuilderWithField(
								localCodedReader4,
								localBaseResponse,
								ResponseProtoBuf
										.getNextFieldNumber(localCodedReader4)))
					;
				localFestivalHongBaoRes.BaseResponse = localBaseResponse;
			}
			return 0;
		}
		case 2: {
			LinkedList localLinkedList1 = localCodedReader1.readMessageList(i1);
			int size = localLinkedList1.size();
			for (int i2 = 0; i2 < size; i2++) {
				byte[] itemData = (byte[]) localLinkedList1.get(i2);
				SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
				CodedReader localCodedReader3 = new CodedReader(
						itemData, unknownTagHandler);
				for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t
						.populateBuilderWithField(
								localCodedReader3,
								localSKBuiltinBuffer_t,
								ResponseProtoBuf
										.getNextFieldNumber(localCodedReader3)))
					;
				// RetText likewise keeps only the last buffer decoded from this field's list.
				localFestivalHongBaoRes.RetText = localSKBuiltinBuffer_t;
			}
			return 0;
		}
		case 3:
			localFestivalHongBaoRes.PlatRet = localCodedReader1.readInt(i1);
			return 0;
		case 4:
			localFestivalHongBaoRes.PlatMsg = localCodedReader1.readString(i1);
			return 0;
		case 5:
			localFestivalHongBaoRes.CgiCmdid = localCodedReader1.readInt(i1);
			return 0;
		case 6:
			localFestivalHongBaoRes.errorType = localCodedReader1.readInt(i1);
			return 0;
		case 7:
			localFestivalHongBaoRes.errorMsg = localCodedReader1.readString(i1);
			return 0;
		}
	}
}
