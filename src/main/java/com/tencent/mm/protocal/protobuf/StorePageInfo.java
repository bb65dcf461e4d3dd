/*
 * Holds three int32 values and converts them to and from a tagged binary form through one op entry
 * point: operation 0 writes fields 1 to 3 to a CodedWriter, operation 1 returns their encoded
 * size, operation 2 parses a byte array, and operation 3 stores the one field read for a given
 * tag. Any other operation returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StorePageInfo extends BaseProtoBuf {
	public int PageIndex;
	public int Timestamp;
	public int ListCount;

	@Override
	protected final int op(int operation, Object... args) throws IOException {
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// Field numbers don't follow declaration order: Timestamp is 1 and PageIndex is 2, and
			// the write, size and tag cases must keep this same pairing.
			writer.writeInt32(1, Timestamp);
			writer.writeInt32(2, PageIndex);
			writer.writeInt32(3, ListCount);
			return 0;
		} else if (operation == 1) {
			int size = 0;
			size += ProtoSizeCalculator.computeInt32Size(1, Timestamp);
			size += ProtoSizeCalculator.computeInt32Size(2, PageIndex);
			size += ProtoSizeCalculator.computeInt32Size(3, ListCount);

			return size;
		} else if (operation == 2) {
			byte[] buffer = (byte[]) args[0];
			CodedReader reader = new CodedReader(buffer, unknownTagHandler);
			boolean aFailure;
			for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
				aFailure = super.populateBuilderWithField(reader, this, nextFieldNumber);

				if (! aFailure) {
					reader.skipField();
				}
			}

			return 0;
		} else if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			StorePageInfo obj = (StorePageInfo) args[1];
			int tag = ((Integer) args[2]).intValue();
			switch (tag) {
			case 1:
				obj.Timestamp = reader.readInt32(tag);
				return 0;
			case 2:
				obj.PageIndex = reader.readInt32(tag);
				return 0;
			case 3:
				obj.ListCount = reader.readInt32(tag);
				return 0;
			}

			return -1;
		} else {
			return -1;
		}
	}
}
