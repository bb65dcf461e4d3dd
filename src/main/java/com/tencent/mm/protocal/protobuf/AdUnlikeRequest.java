/*
 * Encodes and decodes a request message in which BaseRequest, inherited from RequestProtoBuf, is
 * nested field 1 and viewid is string field 2. Both fields are optional: op 0 omits a null field,
 * op 1 leaves it out of the size, and op 2 parses without checking for either.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdUnlikeRequest extends RequestProtoBuf {
	public String viewid;

	@Override
	protected final int op(int paramInt, Object... args) throws IOException {
		int i = 0;
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			if (this.BaseRequest != null) {
				localCodedWriter.writeMessageSize(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(localCodedWriter);
			}
			if (this.viewid != null) {
				localCodedWriter.writeString(2, this.viewid);
			}
			return 0;
		}
		if (paramInt == 1) {
			if (this.BaseRequest != null) {
				i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
			}
			paramInt = i;
			if (this.viewid != null) {
				paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.viewid);
			}
			return paramInt;
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			// Parsing changes this instance in place, so any field absent from data keeps the
			// value it held before.
			CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
			for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
				if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
					localCodedReader.skipField();
				}
			}
			return 0;
		}
		if (paramInt == 3) {
			CodedReader localCodedReader = (CodedReader) args[0];
			AdUnlikeRequest localAdUnlikeRequest = (AdUnlikeRequest) args[1];
			paramInt = ((Integer) args[2]).intValue();
			LinkedList localLinkedList;
			Object localObject;
			switch (paramInt) {
				default:
					return -1;
				case 1:
					localLinkedList = localCodedReader.readBytesList(paramInt);
					paramInt = localLinkedList.size();
					for (i = 0; i < paramInt; i++) {
						localObject = (byte[]) localLinkedList.get(i);
						BaseRequest localBaseRequest = new BaseRequest();
						localObject = new CodedReader((byte[]) localObject, unknownTagHandler);
						// Decodes one BaseRequest from its own byte slice, stopping when
						// populateBuilderWithField returns false.
						for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField((CodedReader) localObject, localBaseRequest, getNextFieldNumber((CodedReader) localObject))) {
						}
						// If field 1 repeats, only the last decoded BaseRequest is kept.
						localAdUnlikeRequest.BaseRequest = localBaseRequest;
					}
					return 0;
				case 2:
					localAdUnlikeRequest.viewid = localCodedReader.readString(paramInt);
					return 0;
			}
		}
		return -1;
	}
}
