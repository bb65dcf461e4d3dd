/*
 * Serializes and parses a two-field request message: an inherited BaseRequest sub-message as field
 * 1 and the Ticket string as field 2. The single op method is dispatched by opCode, with 0 writing
 * to a CodedWriter, 1 computing the encoded size, 2 parsing a byte array into this object and 3
 * storing one field read from a CodedReader. Neither field is required, so a null field is simply
 * left out when writing and sizing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnBindQQRequest extends RequestProtoBuf {

	@Override
	protected final int op(int opCode, Object... args) throws IOException {
		switch (opCode) {
		case 0: { // write fields
			final CodedWriter codedWriter = (CodedWriter) args[0];
			if (BaseRequest != null) {
				// The length prefix comes from computeSize, so it must match the bytes writeFields
				// emits next.
				codedWriter.writeMessageSize(1, BaseRequest.computeSize());
				BaseRequest.writeFields(codedWriter);
			}
			if (Ticket != null) {
				codedWriter.writeString(2, Ticket);
			}
			return 0;
		}
		case 1: { // compute size
			int size = 0;
			if (BaseRequest != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			if (Ticket != null) {
				size += ProtoSizeCalculator.computeStringSize(2, Ticket);
			}
			return size;
		}
		case 2: { // parse from bytes
			final byte[] bytes = (byte[]) args[0];
			CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
			int fieldNumber = getNextFieldNumber(codedReader);
			// Stops once getNextFieldNumber yields zero or less; a field that
			// populateBuilderWithField does not store is skipped so the reader moves past it.
			while (fieldNumber > 0) {
				boolean isStored = super.populateBuilderWithField(codedReader, this, fieldNumber);
				if (!isStored) {
					codedReader.skipUnknownField();
				}

				fieldNumber = getNextFieldNumber(codedReader);
			}
			return 0;
		}
		case 3: { // read a single field
			final CodedReader codedReader = (CodedReader) args[0];
			final UnBindQQRequest builder = (UnBindQQRequest) args[1];
			final int i = (Integer) args[2];
			switch (i) {
			case 1: {
				final LinkedList linkedList = codedReader.readBytesList(i);
				final int size = linkedList.size();
				for (int j = 0; j < size; j++) {
					final byte[] bytes = (byte[]) linkedList.get(j);
					final BaseRequest messageBuilder = new BaseRequest();
					final CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
					do {
						;
					} while (messageBuilder.populateBuilderWithField(codedReader2, messageBuilder, getNextFieldNumber(codedReader2)));
					// Each list entry overwrites the previous one, so if field 1 arrives twice the
					// last entry is the one kept.
					builder.BaseRequest = messageBuilder;
				}
				return 0;
			}
			case 2: {
				builder.Ticket = codedReader.readString(i);
				return 0;
			}
			default:
				return -1;
			}
		}
		default:
			return -1;
		}
	}
	
	public String Ticket;
}
