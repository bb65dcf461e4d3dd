/*
 * Serializes and parses a response holding one required sub-message, BaseResponse, as field 1. op
 * dispatches on opCode: 0 writes to a CodedWriter, 1 returns the encoded size, 2 parses a byte
 * array into this object, 3 stores one field from a CodedReader, and any other code returns -1.
 * Writing and parsing both throw UninitializedMessageException when BaseResponse is null, while
 * size computation simply counts it as zero bytes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnBindQQResponse extends ResponseProtoBuf {

	@Override
	protected final int op(int opCode, Object... args) throws IOException {
		switch (opCode) {
		case 0: { // write fields
			final CodedWriter codedWriter = (CodedWriter) args[0];
			// Checked before anything is written, so a missing BaseResponse leaves the writer
			// untouched.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (BaseResponse != null) {
				codedWriter.writeMessageSize(1, BaseResponse.computeSize());
				BaseResponse.writeFields(codedWriter);
			}
			return 0;
		}
		case 1: { // compute size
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
			// Checked only after the whole buffer is read, since field 1 may come anywhere in the
			// input; an empty buffer fails here.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			return 0;
		}
		case 3: { // read a single field
			final CodedReader codedReader = (CodedReader) args[0];
			final UnBindQQResponse builder = (UnBindQQResponse) args[1];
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
