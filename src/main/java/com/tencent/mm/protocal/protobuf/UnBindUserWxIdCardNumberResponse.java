/*
 * Encodes and decodes a response message carrying a single required BaseResponse sub-message as
 * field 1. The op method routes by opCode: 0 writes to a CodedWriter, 1 returns the byte size, 2
 * fills this object from a byte array, and 3 reads one field into a given builder; unknown codes
 * and field numbers give -1. Both write and parse enforce that BaseResponse is present by throwing
 * UninitializedMessageException.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnBindUserWxIdCardNumberResponse extends ResponseProtoBuf {

	@Override
	protected final int op(int opCode, Object... args) throws IOException {
		switch (opCode) {
		case 0: { // write fields
			final CodedWriter codedWriter = (CodedWriter) args[0];
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (BaseResponse != null) {
				// Field 1 is length-delimited: the nested size is written first, then the nested
				// fields.
				codedWriter.writeMessageSize(1, BaseResponse.computeSize());
				BaseResponse.writeFields(codedWriter);
			}
			return 0;
		}
		case 1: { // compute size
			// Unlike the write path, sizing does not throw on a missing BaseResponse; it just
			// returns 0.
			int size = 0;
			if (BaseResponse != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
			}
			return size;
		}
		case 2: { // parse from bytes
			final byte[] bytes = (byte[]) args[0];
			CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
			int fieldNumber = getNextFieldNumber(codedReader);
			while (fieldNumber > 0) {
				boolean isStored = super.populateBuilderWithField(codedReader, this, fieldNumber);
				if (!isStored) {
					codedReader.skipUnknownField();
				}

				fieldNumber = getNextFieldNumber(codedReader);
			}
			// Throws after parsing rather than before, so field 1 can appear at any point in the
			// buffer.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			return 0;
		}
		case 3: { // read a single field
			final CodedReader codedReader = (CodedReader) args[0];
			final UnBindUserWxIdCardNumberResponse builder = (UnBindUserWxIdCardNumberResponse) args[1];
			final int i = (Integer) args[2];
			switch (i) {
			case 1: {
				final LinkedList linkedList = codedReader.readBytesList(i);
				final int size = linkedList.size();
				for (int j = 0; j < size; j++) {
					final byte[] bytes = (byte[]) linkedList.get(j);
					final BaseResponse messageBuilder = new BaseResponse();
					final CodedReader codedReader2 = new CodedReader(bytes, unknownTagHandler);
					do {
						;
					} while (messageBuilder.populateBuilderWithField(codedReader2, messageBuilder, getNextFieldNumber(codedReader2)));
					builder.BaseResponse = messageBuilder;
				}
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
}
