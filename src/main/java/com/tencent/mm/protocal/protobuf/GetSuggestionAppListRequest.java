/*
 * Holds a request made of an optional BaseRequest, four integers, a language string and a list of
 * strings, and encodes, sizes and decodes it through one op dispatcher keyed by operation number.
 * Operations 0 and 1 walk the same fields under the same null checks, so the computed size agrees
 * with the written bytes. Operation 2 reads field numbers until none remain and passes each one to
 * populateBuilderWithField, while operation 3 decodes a single numbered field into the request
 * given in its arguments. No field is required, so a missing BaseRequest is simply left out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetSuggestionAppListRequest extends RequestProtoBuf {
	public int AppType;
	public int InstalledAppCount;
	/**
	 * Kept non-null so writing and sizing can pass it directly; parsing clears it before refilling
	 * it.
	 */
	public LinkedList<SKBuiltinString_t> InstalledAppList = new LinkedList();
	public String Lang;
	public int Limit;
	public int OffSet;

	// operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
	@Override
	protected final int op(int operation, Object... args)
			throws IOException {
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// When BaseRequest is null, field 1 is neither written here nor counted in operation
			// 1.
			if (this.BaseRequest != null) {
				writer.writeMessageSize(1, this.BaseRequest
						.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			writer.writeInt32(2, this.AppType);
			writer.writeInt32(3, this.OffSet);
			writer.writeInt32(4, this.Limit);
			if (this.Lang != null) {
				writer.writeString(5, this.Lang);
			}
			// InstalledAppCount is written as its own field, and nothing here ties it to the size
			// of InstalledAppList.
			writer.writeInt32(6, this.InstalledAppCount);
			writer.writeRepeatedMessages(7, 8, this.InstalledAppList);
			return 0;
		}
		if (operation == 1) {
			int size = 0;
			if (this.BaseRequest != null)
				size = 0 + ProtoSizeCalculator.computeMessageSize(1,
						this.BaseRequest.computeSize());
			int total = size
					+ ProtoSizeCalculator.computeInt32Size(2, this.AppType)
					+ ProtoSizeCalculator.computeInt32Size(3, this.OffSet)
					+ ProtoSizeCalculator.computeInt32Size(4, this.Limit);
			if (this.Lang != null)
				total += ProtoSizeCalculator.computeStringSize(5, this.Lang);
			// The final sum adds fields 6 and 7 in the same order they are written, matching
			// operation 0 term for term.
			return total
					+ ProtoSizeCalculator.computeInt32Size(6,
							this.InstalledAppCount)
					+ ProtoSizeCalculator
							.computeRepeatedMessagesSize(7, 8,
									this.InstalledAppList);
		}
		if (operation == 2) {
			byte[] bytes = (byte[]) args[0];
			// Field 7 appends to this list, so it is emptied first to keep a reparse from
			// duplicating entries.
			this.InstalledAppList.clear();
			CodedReader reader = new CodedReader(bytes,
					unknownTagHandler);
			int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
			while (true) {
				// A field number of zero or less ends parsing with success, since no field has to
				// be present.
				if (fieldNumber <= 0)
					return 0;
				if (!super.populateBuilderWithField(reader, this, fieldNumber))
					reader.skipField();
				fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
			}
		}
		if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			GetSuggestionAppListRequest request = (GetSuggestionAppListRequest) args[1];
			int fieldNumber = ((Integer) args[2]).intValue();
			switch (fieldNumber) {
			default:
				return -1;
			// Each encoded copy of field 1 is decoded into a new BaseRequest and overwrites the
			// previous one, so the last copy wins.
			case 1: {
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
			case 2:
				request.AppType = reader
						.readInt32(fieldNumber);
				break;
			case 3:
				request.OffSet = reader
						.readInt32(fieldNumber);
				break;
			case 4:
				request.Limit = reader
						.readInt32(fieldNumber);
				break;
			case 5:
				request.Lang = reader
						.readString(fieldNumber);
				break;
			case 6:
				request.InstalledAppCount = reader
						.readInt32(fieldNumber);
				break;
			// Each encoded element is decoded field by field until populateBuilderWithField
			// reports false, then appended to the list.
			case 7: {
				Iterator iterator = reader.readRepeatedBytes(fieldNumber)
						.iterator();
				while (iterator.hasNext()) {
					byte[] nestedBytes = (byte[]) iterator.next();
					SKBuiltinString_t builtinString = new SKBuiltinString_t();
					CodedReader nestedReader = new CodedReader(nestedBytes,
							unknownTagHandler);
					boolean more = true;
					while (more)
						more = builtinString.populateBuilderWithField(
								nestedReader, builtinString,
								RequestProtoBuf
										.getNextFieldNumber(nestedReader));
					request.InstalledAppList
							.add(builtinString);
				}
				break;
			}
			}
			return 0;
		}
		return -1;
	}
}
