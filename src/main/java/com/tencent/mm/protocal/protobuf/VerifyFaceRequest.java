/*
 * Encodes and decodes a request with an optional BaseRequest (field 1), a UserTicket string (2), a
 * long BioId (3), a nested SKBuiltinBuffer_t RandomEncryKey (4), CdnFileId and CdnKey strings (5,
 * 6) and an int Scene (7). Op 0 writes to a CodedWriter and op 1 returns the size of exactly those
 * bytes, applying the same null tests field by field. Op 2 walks a byte array tag by tag, and op 3
 * stores one field. Unknown ops and field numbers return -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class VerifyFaceRequest extends RequestProtoBuf{
	public String UserTicket;
	public long BioId;
	public SKBuiltinBuffer_t RandomEncryKey;
	public String CdnFileId;
	public String CdnKey;
	public int Scene;

	@Override
	protected final int op(int op,Object...args) throws IOException {
		int ret = 0;
		if (op==0){
			CodedWriter output = (CodedWriter)args[0];
			if (BaseRequest != null){
				output.writeMessageHeader(1, BaseRequest.computeSize());
				BaseRequest.writeFields(output);
			}
			if (UserTicket != null){
				output.writeString(2, UserTicket);
			}
			// BioId is always written, including 0, because a primitive has no null to test.
			output.writeLong(3, BioId);
			if (RandomEncryKey != null){
				// Nested messages are written as a header carrying the nested size, followed by
				// the nested fields. Op 1 adds computeMessageSize of that same computeSize, so the
				// two stay in step.
				output.writeMessageHeader(4, RandomEncryKey.computeSize());
				RandomEncryKey.writeFields(output);
			}
			if (CdnFileId != null){
				output.writeString(5, CdnFileId);
			}
			if (CdnKey != null){
				output.writeString(6, CdnKey);
			}
			// Scene, like BioId, is written unconditionally.
			output.writeInt(7, Scene);

		}else if (op==1){
			int size = 0;
			if (BaseRequest != null){
				size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
			}
			if (UserTicket != null)
				size += ProtoSizeCalculator.computeStringSize(2, UserTicket);
			size += ProtoSizeCalculator.computeLongSize(3, BioId);
			if(RandomEncryKey != null){
				size += ProtoSizeCalculator.computeMessageSize(4, RandomEncryKey.computeSize());
			}
			if (CdnFileId != null)
				size += ProtoSizeCalculator.computeStringSize(5, CdnFileId);
			if (CdnKey != null)
				size += ProtoSizeCalculator.computeStringSize(6, CdnKey);
			size += ProtoSizeCalculator.computeIntSize(7, Scene);
			ret = size;

		}else if (op==2){
			byte[] _data = (byte[])args[0];
			// No field is reset here, so any field absent from the data keeps whatever value the
			// object already held.
			CodedReader _reader = new CodedReader(_data, unknownTagHandler);
			int _n = getNextFieldNumber(_reader);
			while(_n > 0){
				// A false result leads to skipUnknownField, so the loop moves on to the next tag
				// instead of stopping.
				if (!super.populateBuilderWithField(_reader, this, _n))
					_reader.skipUnknownField();
				_n = getNextFieldNumber(_reader);
			}

		}else if (op==3){
			CodedReader reader = (CodedReader)args[0];
			VerifyFaceRequest obj = (VerifyFaceRequest)args[1];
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
						while (item.populateBuilderWithField(reader2,item,fieldNumber)){
							fieldNumber = getNextFieldNumber(reader2);
						}
						obj.BaseRequest = item;
					}
				}
				break;
				case 2:
					obj.UserTicket = reader.readString(n);
					break;
				case 3:
					// Field 3 is read as a long, matching writeLong in op 0. Reading it with
					// readInt would disagree with the writer.
					obj.BioId = reader.readLong(n);
					break;
				case 4:{
					LinkedList data = reader.readMessages(n);
					int len = data.size();
					for (int i=0;i<len;i++){
						byte[] buf = (byte[])data.get(i);
						SKBuiltinBuffer_t item = new SKBuiltinBuffer_t();
						CodedReader reader2 = new CodedReader(buf, unknownTagHandler);
						int fieldNumber = getNextFieldNumber(reader2);
						while (item.populateBuilderWithField(reader2,item,fieldNumber)){
							fieldNumber = getNextFieldNumber(reader2);
						}
						// If field 4 repeats, each copy is parsed into a fresh object and the last
						// one is kept.
						obj.RandomEncryKey = item;
					}
				}
				break;
				case 5:
					obj.CdnFileId = reader.readString(n);
					break;
				case 6:
					obj.CdnKey = reader.readString(n);
					break;
				case 7:
					// Field 7 is read as an int, matching writeInt and computeIntSize.
					obj.Scene = reader.readInt(n);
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
