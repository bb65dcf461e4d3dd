/*
 * Serializes and parses a request whose only content is the inherited BaseRequest sub-message,
 * field 1. op dispatches on opCode: 0 writes, 1 computes the encoded size, 2 parses a byte array
 * into this object and 3 stores a single field read from a CodedReader, with -1 for any other code
 * or field number. BaseRequest is optional, so a null value writes nothing and sizes to 0.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnBindUserWxIdCardNumberRequest extends RequestProtoBuf {

	@Override
	protected final int op(int opCode, Object... args) throws IOException {
		switch (opCode) {
		case 0: { // write fields
			final CodedWriter codedWriter = (CodedWriter) args[0];
			if (BaseRequest != null) {
				codedWriter.writeMessageSize(1, BaseRequest.computeSize());
				BaseRequest.writeFields(codedWriter);
			}
			return 0;
		}
		case 1: { // compute size
			int size = 0;
			if (BaseRequest != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			return size;
		}
		case 2: { // parse from bytes
			final byte[] bytes = (byte[]) args[0];
			CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
			int fieldNumber = getNextFieldNumber(codedReader);
			while (fieldNumber > 0) {
				boolean isStored = super.populateBuilderWithField(codedReader, this, fieldNumber);
				// Unrecognised fields are skipped rather than rejected, so input with extra field
				// numbers still parses.
				if (!isStored) {
					codedReader.skipUnknownField();
				}

				fieldNumber = getNextFieldNumber(codedReader);
			}
			return 0;
		}
		case 3: { // read a single field
			final CodedReader codedReader = (CodedReader) args[0];
			final UnBindUserWxIdCardNumberRequest builder = (UnBindUserWxIdCardNumberRequest) args[1];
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
					// With several field-1 entries in the list, each replaces the previous one and
					// the last wins.
					builder.BaseRequest = messageBuilder;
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
