/*
 * A request message carrying the inherited BaseRequest header under field 1, plus a bill number
 * and a group id. Write (0) and size (1) both emit BaseRequest as a length-prefixed nested message
 * only when it is set, and the strings only when they are non-null. Parse (2) loops the field
 * numbers through populateBuilderWithField and skips those it rejects. Op 3 decodes the nested
 * header with its own reader.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AACloseNotifyReq  extends RequestProtoBuf {
	public String bill_no;
	public String groupid;

	@Override
	protected final int op(int op, Object... values) throws IOException {
		switch (op) {
		case 0: // write fields
			CodedWriter writer = (CodedWriter) values[0];
			if (BaseRequest != null) {
				// The header length comes from BaseRequest.computeSize(), so it must equal what
				// writeFields then writes.
				writer.writeMessageHeader(1, BaseRequest.computeSize());
				BaseRequest.writeFields(writer);
			}
			if (bill_no != null) {writer.writeString(2, bill_no);}
			if (groupid != null) {writer.writeString(3, groupid);}
			return 0;
		case 1: // compute serialized size
			int size = 0;
			if (BaseRequest != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			if (bill_no != null) {size += ProtoSizeCalculator.computeStringSize(2, bill_no);}
			if (groupid != null) {size += ProtoSizeCalculator.computeStringSize(3, groupid);}
			return size;
		case 2: // parse from bytes
			byte[] data = (byte[]) values[0];
				
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int tag = RequestProtoBuf.getNextFieldNumber(reader); tag > 0; tag = RequestProtoBuf.getNextFieldNumber(reader)) {
				if(!super.populateBuilderWithField(reader, this, tag)){
					reader.skipUnknownField();
				}	
			}
			return 0;
		case 3: // read a single field
			reader = (CodedReader) values[0];
			AACloseNotifyReq builderTmpObject = (AACloseNotifyReq) values[1];
			int tag = (Integer) values[2];
			switch (tag) {
			case 1:
				// Each field-1 entry is decoded from its own byte array into a fresh BaseRequest
				// that replaces the previous one, so the last occurrence wins. An empty list
				// leaves BaseRequest unchanged.
				LinkedList BaseRequestList = reader.readBytesList(tag);
				for (int i = 0; i < BaseRequestList.size(); i++) {
					BaseRequest builderTmpItem = new BaseRequest();
					reader = new CodedReader((byte[]) BaseRequestList.get(i), unknownTagHandler);
					for (boolean more = true; more; more = builderTmpItem.populateBuilderWithField(reader, builderTmpItem, RequestProtoBuf.getNextFieldNumber(reader))) {
					}
					builderTmpObject.BaseRequest = builderTmpItem;
				}
				return 0;
			case 2: builderTmpObject.bill_no = reader.readString(tag); return 0;
			case 3: builderTmpObject.groupid = reader.readString(tag); return 0;
			}			
		}
		// Returned for unknown op codes and for field numbers other than 1 to 3.
		return -1;
	}
}
