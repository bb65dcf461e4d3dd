/*
 * Carries seven optional strings and one int32, encoded as fields 1 to 8 through op: operation 0
 * writes, operation 1 sizes, operation 2 parses a byte array field by field, and operation 3
 * stores a single field for a tag. Strings are left out when null, while streamvideototaltime,
 * field 2, is always emitted, even when zero.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StreamVideo extends BaseProtoBuf {
	public String streamvideourl;
	public String streamvideowording;
	public String streamvideoweburl;
	public String streamvideotitle;
	public String streamvideothumburl;
	public String streamvideoaduxinfo;
	public String streamvideopublishid;
	public int streamvideototaltime;

	@Override
	protected final int op(int operation, Object... args) throws IOException {
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			// Null strings are skipped, so parsing into a fresh object leaves them null; an empty
			// string is not null and is still written.
			if (this.streamvideourl != null) {
				writer.writeString(1, this.streamvideourl);
			}
			// Written unconditionally, so a zero total time still takes up field 2 in the output.
			writer.writeInt32(2, this.streamvideototaltime);
			if (this.streamvideowording != null) {
				writer.writeString(3, this.streamvideowording);
			}
			if (this.streamvideoweburl != null) {
				writer.writeString(4, this.streamvideoweburl);
			}
			if (this.streamvideotitle != null) {
				writer.writeString(5, this.streamvideotitle);
			}
			if (this.streamvideothumburl != null) {
				writer.writeString(6, this.streamvideothumburl);
			}
			if (this.streamvideoaduxinfo != null) {
				writer.writeString(7, this.streamvideoaduxinfo);
			}
			if (this.streamvideopublishid != null) {
				writer.writeString(8, this.streamvideopublishid);
			}
			return 0;
		} else if (operation == 1) {
			// Each term mirrors one write in operation 0 under the same null test; if the two
			// drift apart, the size no longer matches the written bytes. For example, with only
			// streamvideourl set the result is computeStringSize(1, url) plus computeInt32Size(2,
			// 0).
			int divencoder = 0;
			if (this.streamvideourl != null) {
				divencoder += ProtoSizeCalculator.computeStringSize(1, this.streamvideourl);
			}
			divencoder += ProtoSizeCalculator.computeInt32Size(2, this.streamvideototaltime);
			if (this.streamvideowording != null) {
				divencoder += ProtoSizeCalculator.computeStringSize(3, this.streamvideowording);
			}
			if (this.streamvideoweburl != null) {
				divencoder += ProtoSizeCalculator.computeStringSize(4, this.streamvideoweburl);
			}
			if (this.streamvideotitle != null) {
				divencoder += ProtoSizeCalculator.computeStringSize(5, this.streamvideotitle);
			}
			if (this.streamvideothumburl != null) {
				divencoder += ProtoSizeCalculator.computeStringSize(6, this.streamvideothumburl);
			}
			if (this.streamvideoaduxinfo != null) {
				divencoder += ProtoSizeCalculator.computeStringSize(7, this.streamvideoaduxinfo);
			}
			if (this.streamvideopublishid != null) {
				divencoder += ProtoSizeCalculator.computeStringSize(8, this.streamvideopublishid);
			}
			return divencoder;
		} else if (operation == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader reader = new CodedReader(data, this.unknownTagHandler);
			// Reads field numbers until getNextFieldNumber returns zero or less; a field that
			// populateBuilderWithField returns false for is skipped rather than ending the parse.
			// Fields absent from the data keep whatever values the object already held.
			for (int tag = getNextFieldNumber(reader); tag > 0; tag = getNextFieldNumber(reader)) {
				boolean rt = super.populateBuilderWithField(reader, this, tag);
				if (!rt) {
					reader.skipField();
				}
			}
			return 0;
		} else if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			StreamVideo obj = (StreamVideo) args[1];
			int tag = ((Integer) args[2]).intValue();
			// A repeated tag overwrites the earlier value, so the last occurrence wins; tags
			// outside 1 to 8 return -1.
			switch (tag) {
			case 1:
				obj.streamvideourl = reader.readString(tag);
				return 0;
			case 2:
				obj.streamvideototaltime = reader.readInt32(tag);
				return 0;
			case 3:
				obj.streamvideowording = reader.readString(tag);
				return 0;
			case 4:
				obj.streamvideoweburl = reader.readString(tag);
				return 0;
			case 5:
				obj.streamvideotitle = reader.readString(tag);
				return 0;
			case 6:
				obj.streamvideothumburl = reader.readString(tag);
				return 0;
			case 7:
				obj.streamvideoaduxinfo = reader.readString(tag);
				return 0;
			case 8:
				obj.streamvideopublishid = reader.readString(tag);
				return 0;
			}
			return -1;
		} else {
			return -1;
		}
	}
}
