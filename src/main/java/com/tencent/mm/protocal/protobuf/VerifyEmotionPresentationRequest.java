/*
 * Encodes and decodes a request with an optional BaseRequest (field 1), a ProductID string (2), an
 * int MemberCount (3) and a repeated EmotionMember list (4). Op 0 writes to a CodedWriter, op 1
 * returns the encoded size, op 2 parses a byte array, and op 3 stores one field read from a
 * reader. Ops 0 and 1 visit the same fields under the same conditions, so the computed size
 * matches the bytes written. Unknown ops and field numbers return -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class VerifyEmotionPresentationRequest extends RequestProtoBuf 
{
	public String ProductID;
	public int MemberCount;
	public LinkedList<EmotionMember>MemberList = new LinkedList<EmotionMember>();

	@Override
	protected final int op(int op,Object...args) throws IOException {
		int ret = 0;
		if (op==0){
			CodedWriter output = (CodedWriter)args[0];
			if (BaseRequest != null){
				output.writeMessageHeader(1, BaseRequest.computeSize());
				BaseRequest.writeFields(output);
			}
			if (ProductID != null){
				output.writeString(2, ProductID);
			}
			// MemberCount is written even when it is 0, unlike the null-checked object fields.
			output.writeInt(3, MemberCount);
			output.writeList(4,8,MemberList);

		}else if (op==1){
			int size = 0;
			if (BaseRequest != null){
				size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			if (ProductID != null)
				size += ProtoSizeCalculator.computeStringSize(2, ProductID);
			size += ProtoSizeCalculator.computeIntSize(3, MemberCount);
			size += ProtoSizeCalculator.computeListSize(4,8,MemberList);
			ret = size;

		}else if (op==2){
			byte[] _data = (byte[])args[0];
			// Clearing first stops a repeated parse from appending to members left by an earlier
			// one. The other fields are only overwritten when present in the data.
			MemberList.clear(); 
			CodedReader _reader = new CodedReader(_data, unknownTagHandler);
			int _n = getNextFieldNumber(_reader);
			while(_n > 0){
				// When populateBuilderWithField returns false, the field is skipped. The loop goes
				// on until getNextFieldNumber gives 0 or less.
				if (!super.populateBuilderWithField(_reader, this, _n))
					_reader.skipUnknownField();
				_n = getNextFieldNumber(_reader);
			}

		}else if (op==3){
			CodedReader reader = (CodedReader)args[0];
			VerifyEmotionPresentationRequest obj = (VerifyEmotionPresentationRequest)args[1];
			int n = (Integer)args[2];
			switch (n){
				case 1:{
					LinkedList data = reader.readMessages(n);
					int len = data.size();
					for (int i=0;i<len;i++){
						byte[] buf = (byte[])data.get(i);
						BaseRequest item = new BaseRequest();
						CodedReader reader2 = new CodedReader(buf, unknownTagHandler);
						int fieldNumber = getNextFieldNumber(reader2);
						// Parses one nested message from its own byte slice and stops at the first
						// field number the item does not accept.
						while (item.populateBuilderWithField(reader2,item,fieldNumber)){
							fieldNumber = getNextFieldNumber(reader2);
						}
						obj.BaseRequest = item;
					}
				}
				break;
				case 2:
					obj.ProductID = reader.readString(n);
					break;
				case 3:
					obj.MemberCount = reader.readInt(n);
					break;
				case 4:{
					LinkedList data = reader.readMessages(n);
					int len = data.size();
					for (int i=0;i<len;i++){
						byte[] buf = (byte[])data.get(i);
						EmotionMember item = new EmotionMember();
						CodedReader reader2 = new CodedReader(buf, unknownTagHandler);
						int fieldNumber = getNextFieldNumber(reader2);
						while (item.populateBuilderWithField(reader2,item,fieldNumber)){
							fieldNumber = getNextFieldNumber(reader2);
						}
						// Each occurrence of field 4 adds one list entry, so three occurrences
						// give three members. MemberCount is read on its own and is never compared
						// with the list size.
						obj.MemberList.add(item);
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
