/*
 * Encodes and decodes a response message whose only field is the required BaseResponse, field 1.
 * Every call goes through op: 0 writes to a CodedWriter, 1 returns the encoded size, 2 parses a
 * byte array, and 3 stores one field already positioned in a reader. Any other op, or an unknown
 * field number in op 3, returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class VerifyChatRoomResp extends ResponseProtoBuf
{
	@Override
	protected final int op(int op,Object...args) throws IOException {
		int ret = 0;
		if (op==0){
			CodedWriter output = (CodedWriter)args[0];
			// A missing BaseResponse aborts the write before any byte is emitted, so the inner
			// null check below always passes.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			} else {
				if (BaseResponse != null){
					output.writeMessageHeader(1, BaseResponse.computeSize());
					BaseResponse.writeFields(output);
				}
			}
		}else if (op==1){
			int size = 0;
			if (BaseResponse != null){
				size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
			}
			ret = size;
		}else if (op==2){
			byte[] _data = (byte[])args[0];
			CodedReader _reader = new CodedReader(_data, unknownTagHandler);
			int _n = getNextFieldNumber(_reader);
			while(_n > 0){
				if (!super.populateBuilderWithField(_reader, this, _n))
					_reader.skipUnknownField();
				_n = getNextFieldNumber(_reader);
			}
			// This check runs only after the whole buffer is read, so field 1 may appear anywhere
			// in the data.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
		}else if (op==3){
			CodedReader reader = (CodedReader)args[0];
			VerifyChatRoomResp obj = (VerifyChatRoomResp)args[1];
			int n = (Integer)args[2];
			switch (n){
				case 1:{
					LinkedList data = reader.readMessages(n);
					int len = data.size();
					for (int i=0;i<len;i++){
						byte[] buf = (byte[])data.get(i);
						BaseResponse item = new BaseResponse();
						CodedReader reader2 = new CodedReader(buf, unknownTagHandler);
						int fieldNumber = getNextFieldNumber(reader2);
						while (item.populateBuilderWithField(reader2,item,fieldNumber)){
							fieldNumber = getNextFieldNumber(reader2);
						}
						// If field 1 occurs more than once, each copy is parsed and the last one
						// replaces the earlier ones.
						obj.BaseResponse = item;
					}
				}
				break;
				default:
					ret = -1;
					break;
			}
		}else{
			ret = -1;
		}
		return ret;
	}
}
