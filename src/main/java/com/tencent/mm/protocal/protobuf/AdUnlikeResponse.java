/*
 * Encodes and decodes a response that carries a nested BaseResponse (field 1, inherited from
 * ResponseProtoBuf), an int32 ret (field 2) and an optional string msg (field 3). BaseResponse is
 * required: op 0 throws UninitializedMessageException before writing anything if it is null, and
 * op 2 throws the same exception after parsing if it is still null. Ops 1 and 3 do not enforce it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdUnlikeResponse extends ResponseProtoBuf {
	public String msg;
	public int ret;

	@Override
	protected final int op(int paramInt, Object... args) throws IOException {
		int i = 0;
		if (paramInt == 0) {
			CodedWriter localCodedWriter = (CodedWriter) args[0];
			// The check runs before any bytes are written, so a failed write leaves the writer
			// untouched.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (this.BaseResponse != null) {
				localCodedWriter.writeMessageSize(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(localCodedWriter);
			}
			// ret is always emitted, so a return code of 0 still appears on the wire.
			localCodedWriter.writeInt32(2, this.ret);
			if (this.msg != null) {
				localCodedWriter.writeString(3, this.msg);
			}
			return 0;
		}
		if (paramInt == 1) {
			paramInt = i;
			if (this.BaseResponse != null) {
				paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
			}
			// Example: with BaseResponse null, ret 0 and msg null, op 1 returns only
			// computeInt32Size(2, 0), where op 0 would throw.
			i = paramInt + ProtoSizeCalculator.computeInt32Size(2, this.ret);
			paramInt = i;
			if (this.msg != null) {
				paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.msg);
			}
			return paramInt;
		}
		if (paramInt == 2) {
			byte[] data = (byte[]) args[0];
			CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
			for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
				if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
					localCodedReader.skipField();
				}
			}
			// Fields are only ever overwritten, so a BaseResponse left over from an earlier parse
			// on the same instance also passes this check.
			if (this.BaseResponse != null) {
				return 0;
			}
			throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		}
		if (paramInt == 3) {
			CodedReader localCodedReader = (CodedReader) args[0];
			AdUnlikeResponse localAdUnlikeResponse = (AdUnlikeResponse) args[1];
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
						BaseResponse localBaseResponse = new BaseResponse();
						localObject = new CodedReader((byte[]) localObject, unknownTagHandler);
						for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField((CodedReader) localObject, localBaseResponse, getNextFieldNumber((CodedReader) localObject))) {
						}
						localAdUnlikeResponse.BaseResponse = localBaseResponse;
					}
					return 0;
				case 2:
					localAdUnlikeResponse.ret = localCodedReader.readInt32(paramInt);
					return 0;
				case 3:
					localAdUnlikeResponse.msg = localCodedReader.readString(paramInt);
					return 0;
			}
		}
		return -1;
	}
}
