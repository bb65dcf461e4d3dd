/*
 * Holds a request with two optional nested messages, a BaseRequest at field 1 and a Snapshot at
 * field 2, and encodes or decodes them through op. Operation 0 writes each non-null message as a
 * length followed by its own fields, and 1 adds up the matching sizes. Operation 2 parses a byte
 * array by passing each field number to populateBuilderWithField and skipping fields it rejects.
 * Operation 3 decodes one nested field into the given object, and any other code returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SubmitMallFreeOrderRequest extends RequestProtoBuf {
	public Snapshot Snapshot;

	@Override
	protected final int op(int operation, Object... args) throws IOException {
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (this.BaseRequest != null) {
				// The length prefix comes from computeSize, so it must agree with what writeFields
				// emits right after it.
				writer.writeMessageLength(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(writer);
			}

			if (this.Snapshot != null) {
				writer.writeMessageLength(2, this.Snapshot.computeSize());
				this.Snapshot.writeFields(writer);
			}

			return 0;
		} else {
			int value = 0;
			if (operation == 1) {
				if (this.BaseRequest != null) {
					// Mirrors the null checks in op 0 so the computed size matches the bytes
					// actually written.
					value += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
				}

				if (this.Snapshot != null) {
					value += ProtoSizeCalculator.computeMessageSize(2, this.Snapshot.computeSize());
				}

				return value;
			} else if (operation == 2) {
				byte[] buffer = (byte[]) args[0];
				CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
				boolean aFailure;
				// A field number of zero or below ends the loop.
				for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
					aFailure = super.populateBuilderWithField(reader, this, nextFieldNumber);

					if (!aFailure) {
						reader.skipField();
					}
				}

				return 0;
			} else if (operation == 3) {
				CodedReader reader = (CodedReader) args[0];
				SubmitMallFreeOrderRequest obj = (SubmitMallFreeOrderRequest) args[1];
				int tag = ((Integer) args[2]).intValue();
				LinkedList list;
				switch (tag) {
				case 1:
					list = reader.readBytesList(tag);
					int i = 0;

					for (int j = list.size(); i < j; ++i) {
						byte[] data = (byte[]) list.get(i);
						BaseRequest localObj = new BaseRequest();
						CodedReader localReader = new CodedReader(data, this.unknownTagHandler);

						boolean rt = true;
						while (rt) {
							rt = localObj.populateBuilderWithField(localReader, localObj, RequestProtoBuf.getNextFieldNumber(localReader));
						}
						obj.BaseRequest = localObj;
					}

					return 0;
				case 2:
					// Works like field 1: every chunk is parsed into a new Snapshot, and the last
					// one replaces any earlier one on obj.
					list = reader.readBytesList(tag);
					i = 0;

					for (int j = list.size(); i < j; ++i) {
						byte[] data = (byte[]) list.get(i);
						Snapshot localObj = new Snapshot();
						CodedReader localReader = new CodedReader(data, this.unknownTagHandler);

						boolean rt = true;
						while (rt) {
							rt = localObj.populateBuilderWithField(localReader, localObj, RequestProtoBuf.getNextFieldNumber(localReader));
						}
						obj.Snapshot = localObj;
					}

					return 0;
				}

				// Tags other than 1 and 2 return -1.
				return -1;
			} else {
				return -1;
			}
		}
	}
}
