/*
 * Serializes and parses a request message through a single op method that selects the work by
 * operation code. The message holds a nested base request, a required nested buffer, eight string
 * fields and one int32 field. Writing (0) and sizing (1) walk the fields in the same order with
 * the same null tests, so the size returned for an object matches the bytes that writing produces.
 * Parsing (2) reads tags from a byte array and hands each field number to
 * populateBuilderWithField, skipping any it does not take; operation 3 stores one decoded field
 * into the request passed in args. Both writing and parsing throw UninitializedMessageException
 * when RandomEncryKey is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetSuggestAliasRequest extends RequestProtoBuf {
	public String ClientSeqID;
	public String InputAlias;
	public String Language;
	public String NickName;
	/**
	 * The one required field: writing refuses to start without it, and parsing fails if the input
	 * never set it.
	 */
	public SKBuiltinBuffer_t RandomEncryKey;
	public String RegBindName;
	public int RegMode;
	public String RegTicket;
	public String VerifyContent;
	public String VerifySignature;

	// operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
	@Override
	protected final int op(int operation, Object... args)
			throws IOException {
		// args[0] must be a CodedWriter; the required check comes first, so nothing is written for
		// an incomplete message.
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (this.RandomEncryKey == null) {
				throw new UninitializedMessageException(
						"Not all required fields were included: RandomEncryKey");
			}
			// Nested messages are written as a length prefix taken from computeSize, followed by
			// their own fields, so computeSize must agree with what writeFields emits.
			if (this.BaseRequest != null) {
				writer.writeMessageSize(1, this.BaseRequest
						.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			if (this.RandomEncryKey != null) {
				writer.writeMessageSize(2, this.RandomEncryKey
						.computeSize());
				this.RandomEncryKey.writeFields(writer);
			}
			if (this.RegBindName != null) {
				writer.writeString(3, this.RegBindName);
			}
			if (this.RegTicket != null) {
				writer.writeString(4, this.RegTicket);
			}
			if (this.NickName != null) {
				writer.writeString(5, this.NickName);
			}
			if (this.InputAlias != null) {
				writer.writeString(6, this.InputAlias);
			}
			if (this.VerifySignature != null) {
				writer.writeString(7, this.VerifySignature);
			}
			if (this.VerifyContent != null) {
				writer.writeString(8, this.VerifyContent);
			}
			// RegMode is a primitive and is written on every call, even when it is 0; the size
			// branch counts it unconditionally for the same reason.
			writer.writeInt32(9, this.RegMode);
			if (this.Language != null) {
				writer.writeString(10, this.Language);
			}
			if (this.ClientSeqID != null) {
				writer.writeString(11, this.ClientSeqID);
			}
			return 0;
		}
		// Mirrors operation 0 field for field; a field added to one branch but not the other makes
		// the length prefix of any enclosing message wrong.
		if (operation == 1) {
			int size = 0;
			if (this.BaseRequest != null)
				size = 0 + ProtoSizeCalculator.computeMessageSize(1,
						this.BaseRequest.computeSize());
			if (this.RandomEncryKey != null)
				size += ProtoSizeCalculator.computeMessageSize(2,
						this.RandomEncryKey.computeSize());
			if (this.RegBindName != null)
				size += ProtoSizeCalculator.computeStringSize(3, this.RegBindName);
			if (this.RegTicket != null)
				size += ProtoSizeCalculator.computeStringSize(4, this.RegTicket);
			if (this.NickName != null)
				size += ProtoSizeCalculator.computeStringSize(5, this.NickName);
			if (this.InputAlias != null)
				size += ProtoSizeCalculator.computeStringSize(6, this.InputAlias);
			if (this.VerifySignature != null)
				size += ProtoSizeCalculator.computeStringSize(7,
						this.VerifySignature);
			if (this.VerifyContent != null)
				size += ProtoSizeCalculator.computeStringSize(8,
						this.VerifyContent);
			// Under the protobuf wire format, RegMode 0 at field 9 adds two bytes: one tag byte
			// and one value byte.
			int total = size
					+ ProtoSizeCalculator.computeInt32Size(9, this.RegMode);
			if (this.Language != null)
				total += ProtoSizeCalculator.computeStringSize(10, this.Language);
			if (this.ClientSeqID != null)
				total += ProtoSizeCalculator.computeStringSize(11, this.ClientSeqID);
			return total;
		}
		if (operation == 2) {
			byte[] bytes = (byte[]) args[0];
			CodedReader reader = new CodedReader(bytes,
					unknownTagHandler);
			// A field number of zero or less ends the loop, and only then is the required field
			// checked, so RandomEncryKey may arrive anywhere in the input.
			int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
			while (true) {
				if (fieldNumber <= 0) {
					if (this.RandomEncryKey != null) {
						break;
					}
					throw new UninitializedMessageException(
							"Not all required fields were included: RandomEncryKey");
				}
				// Field numbers that populateBuilderWithField reports as not handled are skipped,
				// so the reader stays aligned on the next tag.
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.skipField();
				fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
			}
			return 0;
		}
		// args are the reader, the request to fill and the boxed field number; unknown numbers
		// return -1, and known ones return 0 after storing the value.
		if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			GetSuggestAliasRequest request = (GetSuggestAliasRequest) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			default:
				return -1;
			case 1: {
				// Each occurrence of field 1 is parsed into a fresh BaseRequest by feeding its
				// bytes field by field until populateBuilderWithField returns false; if the field
				// repeats, the last copy replaces earlier ones.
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
			case 2: {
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
								RequestProtoBuf
										.getNextFieldNumber(nestedReader));
					// As with field 1, a repeated field 2 leaves only the last decoded buffer.
					request.RandomEncryKey = buffer;
				}
				break;
			}
			case 3:
				request.RegBindName = reader
						.readString(fieldNumber);
				break;
			case 4:
				request.RegTicket = reader
						.readString(fieldNumber);
				break;
			case 5:
				request.NickName = reader
						.readString(fieldNumber);
				break;
			case 6:
				request.InputAlias = reader
						.readString(fieldNumber);
				break;
			case 7:
				request.VerifySignature = reader
						.readString(fieldNumber);
				break;
			case 8:
				request.VerifyContent = reader
						.readString(fieldNumber);
				break;
			case 9:
				request.RegMode = reader
						.readInt32(fieldNumber);
				break;
			case 10:
				request.Language = reader
						.readString(fieldNumber);
				break;
			case 11:
				request.ClientSeqID = reader
						.readString(fieldNumber);
				break;
			}
			return 0;
		}
		return -1;
	}
}
