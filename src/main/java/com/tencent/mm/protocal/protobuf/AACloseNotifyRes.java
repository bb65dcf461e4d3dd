/*
 * A response to a close notification: an inherited BaseResponse header under field 1, a return
 * code, a return message and an XML string. BaseResponse is mandatory here. Write (0) throws
 * UninitializedMessageException when it is null, and parse (2) throws the same exception after the
 * field loop if no field 1 arrived. Size (1) has no such check and simply leaves the header out
 * when it is absent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AACloseNotifyRes  extends ResponseProtoBuf {
	public int retcode;
	public String retmsg;
	public String msgxml;

	/**
	 * The defaults for retcode and retmsg are set here. Parsing does not reset them, so a response
	 * that lacks fields 2 or 3 keeps these values.
	 */
	public AACloseNotifyRes() {
		retcode = 268513600;
		retmsg = "\u8bf7\u6c42\u4e0d\u6210\u529f\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5";
	}

	@Override
	protected final int op(int op, Object... values) throws IOException {
		switch (op) {
		case 0: // write fields
			CodedWriter writer = (CodedWriter) values[0];
			// Serializing without a BaseResponse fails before anything is written to the writer.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");	
			}
			if (BaseResponse != null) {
				writer.writeMessageHeader(1, BaseResponse.computeSize());
				BaseResponse.writeFields(writer);
			}
			writer.writeInt32(2, retcode);
			if (retmsg != null) {writer.writeString(3, retmsg);}
			if (msgxml != null) {writer.writeString(4, msgxml);}
			return 0;
		case 1: // compute serialized size
			int size = 0;
			if (BaseResponse != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
			}
			size += ProtoSizeCalculator.computeInt32Size(2, retcode);
			if (retmsg != null) {size += ProtoSizeCalculator.computeStringSize(3, retmsg);}
			if (msgxml != null) {size += ProtoSizeCalculator.computeStringSize(4, msgxml);}
			return size;
		case 2: // parse from bytes
			byte[] data = (byte[]) values[0];
				
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int tag = ResponseProtoBuf.getNextFieldNumber(reader); tag > 0; tag = ResponseProtoBuf.getNextFieldNumber(reader)) {
				if(!super.populateBuilderWithField(reader, this, tag)){
					reader.skipUnknownField();
				}
					
			}
			// This check runs after the whole loop because field 1 can appear at any position in
			// the bytes. Data that lacks it throws instead of returning 0.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");	
			}
			return 0;
		case 3: // read a single field
			reader = (CodedReader) values[0];
			AACloseNotifyRes builderTmpObject = (AACloseNotifyRes) values[1];
			int tag = (Integer) values[2];
			switch (tag) {
			case 1:
				// Each occurrence is decoded from its own byte array into a new BaseResponse that
				// replaces the previous one, so the last occurrence wins.
				LinkedList BaseResponseList = reader.readBytesList(tag);
				for (int i = 0; i < BaseResponseList.size(); i++) {
					BaseResponse builderTmpItem = new BaseResponse();
					reader = new CodedReader((byte[]) BaseResponseList.get(i), unknownTagHandler);
					for (boolean more = true; more; more = builderTmpItem.populateBuilderWithField(reader, builderTmpItem, ResponseProtoBuf.getNextFieldNumber(reader))) {
					}
					builderTmpObject.BaseResponse = builderTmpItem;
				}
				return 0;
			case 2: builderTmpObject.retcode = reader.readInt32(tag); return 0;
			case 3: builderTmpObject.retmsg = reader.readString(tag); return 0;
			case 4: builderTmpObject.msgxml = reader.readString(tag); return 0;
			}			
		}
		// Returned for unknown op codes and for field numbers other than 1 to 4.
		return -1;
	}
}
