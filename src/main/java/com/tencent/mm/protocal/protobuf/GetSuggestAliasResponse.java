/*
 * Holds a reply made of a BaseResponse, a count, a list of strings, a signature, a buffer and a
 * return code, and moves it to and from a tagged binary form through the single op dispatcher.
 * Writing (0) and sizing (1) visit the same fields under the same null checks, so the size they
 * report matches the bytes written. Parsing (2) loops over field numbers and hands each one to
 * populateBuilderWithField, while operation 3 decodes one numbered field into the reply passed in
 * its arguments. BaseResponse is required on both write and parse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetSuggestAliasResponse extends ResponseProtoBuf {
	public int Count;
	/**
	 * Starts empty rather than null so writing and sizing can pass it straight to the
	 * repeated-message calls; parsing clears it and then refills it.
	 */
	public LinkedList<SKBuiltinString_t> List = new LinkedList();
	public int UserNameRet;
	public SKBuiltinBuffer_t VerifyBuff;
	public String VerifySignature;

	// operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
	@Override
	protected final int op(int operation, Object... args)
			throws IOException {
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// BaseResponse is required, so writing stops with an exception before this call emits
			// any bytes if it is missing.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: BaseResponse");
			}
			if (this.BaseResponse != null) {
				writer.writeMessageSize(1, this.BaseResponse
						.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			// Count and UserNameRet are always written, even when zero, whereas the signature and
			// buffer are left out when null.
			writer.writeInt32(2, this.Count);
			writer.writeRepeatedMessages(3, 8, this.List);
			if (this.VerifySignature != null) {
				writer.writeString(4, this.VerifySignature);
			}
			if (this.VerifyBuff != null) {
				writer.writeMessageSize(5, this.VerifyBuff
						.computeSize());
				this.VerifyBuff.writeFields(writer);
			}
			writer.writeInt32(6, this.UserNameRet);
			return 0;
		}
		if (operation == 1) {
			int size = 0;
			// Each term mirrors one write in operation 0 under the same condition; a change to one
			// branch must be repeated in the other or the reported size will not match the bytes
			// written.
			if (this.BaseResponse != null)
				size = 0 + ProtoSizeCalculator.computeMessageSize(1,
						this.BaseResponse.computeSize());
			int total = size
					+ ProtoSizeCalculator.computeInt32Size(2, this.Count)
					+ ProtoSizeCalculator.computeRepeatedMessagesSize(3, 8,
							this.List);
			if (this.VerifySignature != null)
				total += ProtoSizeCalculator.computeStringSize(4,
						this.VerifySignature);
			if (this.VerifyBuff != null)
				total += ProtoSizeCalculator.computeMessageSize(5,
						this.VerifyBuff.computeSize());
			return total
					+ ProtoSizeCalculator
							.computeInt32Size(6, this.UserNameRet);
		}
		if (operation == 2) {
			byte[] bytes = (byte[]) args[0];
			// Field 3 appends to List during parsing, so List is emptied first; without this, a
			// second parse into the same object would keep the old entries.
			this.List.clear();
			CodedReader reader = new CodedReader(bytes,
					unknownTagHandler);
			int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
			while (true) {
				// A field number of zero or less marks the end of input; parsing succeeds only if
				// field 1 supplied a BaseResponse by then.
				if (fieldNumber <= 0) {
					if (this.BaseResponse != null) {
						break;
					}
					throw new UninitializedMessageException(
							"Not all required fields were included: BaseResponse");
				}
				// A field that populateBuilderWithField does not claim is skipped so later fields
				// can still be read.
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.skipField();
				fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
			}
			return 0;
		}
		if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			GetSuggestAliasResponse response = (GetSuggestAliasResponse) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			default:
				// Field numbers outside 1 to 6 return -1; handled ones fall through to return 0.
				return -1;
			case 1: {
				// Each encoded copy of field 1 is decoded into a fresh BaseResponse by feeding it
				// nested fields until populateBuilderWithField returns false; each copy replaces
				// the previous one, so the last one wins.
				Iterator iterator = reader.readRepeatedBytes(fieldNumber)
						.iterator();
				while (iterator.hasNext()) {
					byte[] nestedBytes = (byte[]) iterator.next();
					BaseResponse baseResponse = new BaseResponse();
					CodedReader nestedReader = new CodedReader(
							nestedBytes, unknownTagHandler);
					boolean more = true;
					while (more)
						more = baseResponse.populateBuilderWithField(
								nestedReader, baseResponse,
								ResponseProtoBuf
										.getNextFieldNumber(nestedReader));
					response.BaseResponse = baseResponse;
				}
				break;
			}
			case 2:
				response.Count = reader
						.readInt32(fieldNumber);
				break;
			// Unlike the single-message fields, every decoded entry is appended, so repeated
			// occurrences build up the list in arrival order.
			case 3: {
				Iterator iterator = reader.readRepeatedBytes(fieldNumber)
						.iterator();
				while (iterator.hasNext()) {
					byte[] nestedBytes = (byte[]) iterator.next();
					SKBuiltinString_t builtinString = new SKBuiltinString_t();
					CodedReader nestedReader = new CodedReader(
							nestedBytes, unknownTagHandler);
					boolean more = true;
					while (more)
						more = builtinString
								.populateBuilderWithField(
										nestedReader,
										builtinString,
										ResponseProtoBuf
												.getNextFieldNumber(nestedReader));
					response.List.add(builtinString);
				}
				break;
			}
			case 4:
				response.VerifySignature = reader
						.readString(fieldNumber);
				break;
			// As with field 1, each decoded buffer replaces the one before, so only the last is
			// kept.
			case 5: {
				Iterator iterator = reader.readRepeatedBytes(fieldNumber)
						.iterator();
				while (iterator.hasNext()) {
					byte[] nestedBytes = (byte[]) iterator.next();
					SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
					CodedReader nestedReader = new CodedReader(
							nestedBytes, unknownTagHandler);
					boolean more = true;
					while (more)
						more = buffer.populateBuilderWithField(
								nestedReader, buffer,
								ResponseProtoBuf
										.getNextFieldNumber(nestedReader));
					response.VerifyBuff = buffer;
				}
				break;
			}
			case 6:
				response.UserNameRet = reader
						.readInt32(fieldNumber);
				break;
			}
			return 0;
		}
		return -1;
	}
}
