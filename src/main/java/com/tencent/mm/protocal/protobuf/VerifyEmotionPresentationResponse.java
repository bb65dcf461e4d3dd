/*
 * Encodes and decodes a response with a required BaseResponse (field 1), an int MemberCount (2)
 * and a repeated MemberStatus list (3). Op 0 writes, op 1 computes the size, op 2 parses a byte
 * array, and op 3 applies a single field from a reader. A null BaseResponse makes both writing and
 * parsing throw UninitializedMessageException. Unknown ops and field numbers return -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class VerifyEmotionPresentationResponse extends ResponseProtoBuf {

	public int MemberCount;
	public LinkedList<MemberStatus>StatusList = new LinkedList<MemberStatus>();

	@Override
	protected final int op(int op,Object...args) throws IOException {
		int ret = 0;
		if (op==0){
			CodedWriter output = (CodedWriter)args[0];
			// Nothing is written when this throws, because the check comes before the first field.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			} else {
				if (BaseResponse != null){
					output.writeMessageHeader(1, BaseResponse.computeSize());
					BaseResponse.writeFields(output);
				}
			}
			// MemberCount is emitted even when it is 0, and op 1 counts it unconditionally to
			// match.
			output.writeInt(2, MemberCount);
			output.writeList(3,8,StatusList);

		}else if (op==1){
			int size = 0;
			if (BaseResponse != null){
				size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
			}
			size += ProtoSizeCalculator.computeIntSize(2, MemberCount);
			// Must mirror writeList above with the same field number and the same second argument,
			// or the reported size will differ from the written bytes.
			size += ProtoSizeCalculator.computeListSize(3,8,StatusList);
			ret = size;

		}else if (op==2){
			byte[] _data = (byte[])args[0];
			// Only the list is reset before parsing. MemberCount and BaseResponse keep their
			// values unless the data contains them.
			StatusList.clear(); 
			CodedReader _reader = new CodedReader(_data, unknownTagHandler);
			int _n = getNextFieldNumber(_reader);
			while(_n > 0){
				if (!super.populateBuilderWithField(_reader, this, _n))
					_reader.skipUnknownField();
				_n = getNextFieldNumber(_reader);
			}
			// This is checked after the loop, so a buffer lacking field 1 is fully consumed and
			// then rejected.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}

		}else if (op==3){
			CodedReader reader = (CodedReader)args[0];
			VerifyEmotionPresentationResponse obj = (VerifyEmotionPresentationResponse)args[1];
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
						// A repeated field 1 leaves only the last parsed copy.
						obj.BaseResponse = item;
					}
				}
				break;
				case 2:
					obj.MemberCount = reader.readInt(n);
					break;
				case 3:{
					LinkedList data = reader.readMessages(n);
					int len = data.size();
					for (int i=0;i<len;i++){
						byte[] buf = (byte[])data.get(i);
						MemberStatus item = new MemberStatus();
						CodedReader reader2 = new CodedReader(buf, unknownTagHandler);
						int fieldNumber = getNextFieldNumber(reader2);
						while (item.populateBuilderWithField(reader2,item,fieldNumber)){
							fieldNumber = getNextFieldNumber(reader2);
						}
						// Each nested MemberStatus occurrence appends one entry, in the order it
						// appears in the data.
						obj.StatusList.add(item);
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
