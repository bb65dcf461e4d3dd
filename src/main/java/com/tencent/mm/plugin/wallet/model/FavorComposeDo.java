/*
 * Wraps a list of FavorComposeInfo entries plus an opaque reserve byte string. They are encoded
 * with the op codes used by the sibling messages: 0 writes, 1 sizes, 2 parses a buffer and 3
 * stores one field on a given instance.
 */
package com.tencent.mm.plugin.wallet.model;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavorComposeDo extends BaseProtoBuf {
	/**
	 * Field 1 is cleared before a buffer parse, and decoded entries are appended in buffer order.
	 */
	public LinkedList<FavorComposeInfo> favorComposeInfo = new LinkedList<FavorComposeInfo>();
	public ByteString reserve;
		
	@Override
	protected final int op(int op, Object... varArgs) throws IOException {
		if(op == 0)	// write fields to stream
		{
			CodedWriter stream = (CodedWriter) varArgs[0];
			stream.writeMessageList(1, 8, this.favorComposeInfo);
			if(this.reserve != null) {
				// reserve is written as raw bytes only when set. The size branch applies the same
				// null check, so the two agree.
				stream.writeBytes(2, this.reserve);
			}
			return 0;
		}
		else if(op == 1)	// compute serialized size
		{
			int size = 0;
			size += ProtoSizeCalculator.computeMessageListSize(1, 8, this.favorComposeInfo);
			if(this.reserve != null) {
				size += ProtoSizeCalculator.computeBytesSize(2, this.reserve);
			}
			return size;
		}
		else if(op == 2)	// parse from byte buffer
		{
			byte[] buffer = (byte[])varArgs[0];
			this.favorComposeInfo.clear();

			CodedReader reader = new CodedReader(buffer, unknownTagHandler);
			
			int fieldNumber;
			while((fieldNumber = getNextFieldNumber(reader)) > 0)
			{
				if(!populateBuilderWithField(reader, this, fieldNumber)) {
					reader.skipUnknownField();
				}
			}
			return 0;
		}
		else if(op == 3)	// populate a single field
		{
			CodedReader reader = (CodedReader) varArgs[0];
			FavorComposeDo builder = (FavorComposeDo) varArgs[1];
			int fieldNumber = (Integer) varArgs[2];
			
			switch(fieldNumber) {
			case 1:
			{
				LinkedList<byte[]> result1 = reader.readMessageBytesList(fieldNumber);
				for(int i1 = 0; i1 < result1.size(); i1++) {
					byte[] data1 = result1.get(i1);
					FavorComposeInfo item1 = new FavorComposeInfo();
					CodedReader reader1 = new CodedReader(data1, unknownTagHandler);
					// read fields until the nested message reports no more
					boolean hasMore = true;
					while(hasMore) {
						// Fields come from this entry's own reader until populateBuilderWithField
						// returns false.
						hasMore = item1.populateBuilderWithField(reader1, item1, getNextFieldNumber(reader1));
					}
					builder.favorComposeInfo.add(item1);
				}
				return 0;
			}
			case 2:
				builder.reserve = reader.readBytes(fieldNumber);
				return 0;
			// Numbers other than 1 and 2 return -1, so these two fields are the only ones stored.
			default:
				return -1;
			}
		}
		return -1;
	}
}
