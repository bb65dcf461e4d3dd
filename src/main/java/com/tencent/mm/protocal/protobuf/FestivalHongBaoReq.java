/*
 * Builds a request message from several parts: an inherited BaseRequest at field 1, two int
 * fields, a required ReqText buffer at field 4, optional sendKey bytes, a long reqTime and an int
 * Subscribe. Opcode 0 refuses to write without ReqText, writes each nested message as a header
 * carrying its computeSize followed by its fields, and then emits the rest. Opcode 1 adds up the
 * matching sizes. Opcode 2 parses bytes and checks the ReqText requirement afterwards. Opcode 3
 * assigns one field, decoding nested messages from embedded bytes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FestivalHongBaoReq extends RequestProtoBuf {
	public int CgiCmd;
	public int OutPutType;
	/**
	 * This field is required: both writing and parsing throw UninitializedMessageException if it
	 * is still null.
	 */
	public SKBuiltinBuffer_t ReqText;
	public int Subscribe;
	public long reqTime;
	public ByteString sendKey;

	/**
	 * 0: write fields, 1: compute serialized size, 2: parse from bytes,
	 * 3: read a single field into the given message.
	 */
	@Override
	protected final int op(int opCode, Object... args)
			throws IOException {
		if (opCode == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			// The check comes before anything is written, so a missing ReqText leaves the writer
			// with no partial output from this message.
			if (this.ReqText == null)
				throw new UninitializedMessageException(
						"Not all required fields were included: ReqText");
			if (this.BaseRequest != null) {
				// The header carries the nested size from computeSize, and writeFields must then
				// emit exactly that many bytes. Both calls must therefore see the same BaseRequest
				// state.
				localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(localCodedWriter);
			}
			localCodedWriter.writeInt(2, this.CgiCmd);
			localCodedWriter
					.writeInt(3, this.OutPutType);
			if (this.ReqText != null) {
				localCodedWriter.writeMessageHeader(4, this.ReqText.computeSize());
				this.ReqText.writeFields(localCodedWriter);
			}
			if (this.sendKey != null)
				localCodedWriter.writeBytes(5, this.sendKey);
			localCodedWriter.writeLong(6, this.reqTime);
			localCodedWriter.writeInt(7, this.Subscribe);
			return 0;
		}
		if (opCode == 1) {
			int i = 0;
			if (this.BaseRequest != null)
				i = 0 + ProtoSizeCalculator.computeMessageSize(
						1, this.BaseRequest.computeSize());
			int k = i
					+ ProtoSizeCalculator.computeIntSize(2, this.CgiCmd)
					+ ProtoSizeCalculator.computeIntSize(3, this.OutPutType);
			if (this.ReqText != null)
				k += ProtoSizeCalculator.computeMessageSize(4,
						this.ReqText.computeSize());
			if (this.sendKey != null)
				k += ProtoSizeCalculator.computeBytesSize(5, this.sendKey);
			// CgiCmd, OutPutType, reqTime and Subscribe are counted unconditionally, as in the
			// write branch, while BaseRequest, ReqText and sendKey count only when they are
			// non-null.
			return k
					+ ProtoSizeCalculator.computeLongSize(6, this.reqTime)
					+ ProtoSizeCalculator.computeIntSize(7, this.Subscribe);
		}
		if (opCode == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader localCodedReader4 = new CodedReader(data,
					unknownTagHandler);
			for (int j = RequestProtoBuf.getNextFieldNumber(localCodedReader4); j > 0; j = RequestProtoBuf
					.getNextFieldNumber(localCodedReader4)) {
				if (!super.populateBuilderWithField(localCodedReader4, this, j))
					localCodedReader4.skipUnknownField();
			}
			// This is checked only after the whole buffer has been read, because field 4 may
			// appear anywhere in the stream.
			if (this.ReqText == null)
				throw new UninitializedMessageException(
						"Not all required fields were included: ReqText");
			return 0;
		}
		if (opCode != 3)
			return -1;
		CodedReader localCodedReader2 = (CodedReader) args[0];
		FestivalHongBaoReq localFestivalHongBaoReq = (FestivalHongBaoReq) args[1];
		int m = ((Integer) args[2]).intValue();
		switch (m) {
		default:
			return -1;
		case 1: {
			LinkedList localLinkedList2 = localCodedReader2.readMessageList(m);
			int size = localLinkedList2.size();
			for (int i1 = 0; i1 < size; i1++) {
				byte[] itemData = (byte[]) localLinkedList2.get(i1);
				BaseRequest localBaseRequest = new BaseRequest();
				CodedReader localCodedReader3 = new CodedReader(
						itemData, unknownTagHandler);
				// Fields are read into the new BaseRequest until populateBuilderWithField returns
				// false. Each list entry then replaces the previous one, so when there are several
				// entries the last one parsed is kept.
				for (boolean hasMore = true; hasMore; hasMore = localBaseRequest
						.populateBuilderWithField(
								localCodedReader3,
								localBaseRequest,
								RequestProtoBuf
										.getNextFieldNumber(localCodedReader3)))
					;
				localFestivalHongBaoReq.BaseRequest = localBaseRequest;
			}
			return 0;
		}
		case 2:
			localFestivalHongBaoReq.CgiCmd = localCodedReader2.readInt(m);
			return 0;
		case 3:
			localFestivalHongBaoReq.OutPutType = localCodedReader2.readInt(m);
			return 0;
		case 4: {
			LinkedList localLinkedList1 = localCodedReader2.readMessageList(m);
			int size = localLinkedList1.size();
			for (int n = 0; n < size; n++) {
				byte[] itemData = (byte[]) localLinkedList1.get(n);
				SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
				CodedReader itemReader = new CodedReader(itemData,
						unknownTagHandler);
				for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t
						.populateBuilderWithField(
								itemReader,
								localSKBuiltinBuffer_t,
								RequestProtoBuf.getNextFieldNumber(itemReader)))
					;
				// The same last-one-wins rule as field 1 applies here: ReqText ends up as the
				// final buffer in the list.
				localFestivalHongBaoReq.ReqText = localSKBuiltinBuffer_t;
			}
			return 0;
		}
		case 5:
			localFestivalHongBaoReq.sendKey = localCodedReader2.readBytes(m);
			return 0;
		case 6:
			localFestivalHongBaoReq.reqTime = localCodedReader2.readLong(m);
			return 0;
		case 7:
			localFestivalHongBaoReq.Subscribe = localCodedReader2.readInt(m);
			return 0;
		}
	}
}
