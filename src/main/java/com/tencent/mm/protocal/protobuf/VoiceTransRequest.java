/*
 * Encodes, sizes and decodes a voice-transcription request through one op dispatcher: write, size,
 * parse a byte array, or read one field into a target instance. The write and size branches walk
 * fields 1 to 12 in the same order with the same null checks, so the length a parent puts before
 * this message agrees with the bytes later written. Data is the only field whose absence stops
 * writing or parsing, while BaseRequest, VadVersion and ClientVoiceId are simply left out when
 * null. FetchVoiceIds is cleared at the start of a parse and gets one entry per occurrence of
 * field 9.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class VoiceTransRequest extends RequestProtoBuf {
	public int EndFlag;
	public int FetchVoiceIdCount;
	public LinkedList<SKBuiltinString_t> FetchVoiceIds = new LinkedList<>();
	public SKBuiltinString_t VadVersion;
	public int VoiceEncodeType;
	public String ClientVoiceId;
	public int LanguageType;
	public int Offset;
	public int Scene;
    public int Seq;
    public SKBuiltinBuffer_t Data;
    
    @Override
    protected final int op(int opCode, Object... os) throws IOException {
    	// The result is 0 on write and parse, the computed byte count on sizing, and -1 for an
    	// unhandled op code or field number.
    	int i1 = 0;
		if (opCode == 0) {
			CodedWriter localCodedWriter = (CodedWriter) os[0];
			// The required-field check comes before anything is written, so a missing Data leaves
			// the writer holding no partial message.
			if (Data == null) {
				throw new UninitializedMessageException("Not all required fields were included: Data");
			}
			if (BaseRequest != null) {
				// Each nested message goes out as a header carrying the child's computeSize
				// result, followed by the child's fields, so the child's size and write logic must
				// agree.
				localCodedWriter.writeMessageHeader(1, BaseRequest.computeSize());
				BaseRequest.writeFields(localCodedWriter);
			} 
			if (Data != null) {
				localCodedWriter.writeMessageHeader(2, Data.computeSize());
				Data.writeFields(localCodedWriter);
			}
			localCodedWriter.writeInt32(3, Offset);
            if (ClientVoiceId != null) {
           		localCodedWriter.writeString(4, ClientVoiceId);
            }
			localCodedWriter.writeInt32(5, EndFlag);
			localCodedWriter.writeInt32(6, VoiceEncodeType);
			localCodedWriter.writeInt32(7, Seq);
			// FetchVoiceIdCount is sent as its own field. Nothing here keeps it equal to
			// FetchVoiceIds.size(), so the two are set independently.
			localCodedWriter.writeInt32(8, FetchVoiceIdCount);
			// Each list entry becomes one occurrence of field 9. The size branch calls
			// computeRepeatedBytesSize with the same two leading arguments so the counts match.
			localCodedWriter.writeRepeatedBytes(9, 8, FetchVoiceIds);
			if (VadVersion != null) {
				localCodedWriter.writeMessageHeader(10, VadVersion.computeSize());
				VadVersion.writeFields(localCodedWriter);
			}
			localCodedWriter.writeInt32(11, LanguageType);
			localCodedWriter.writeInt32(12, Scene);
		}
		
		else if (opCode == 1) {
			// Each addition mirrors a write step above. Changing a field in one branch without the
			// other makes the declared length differ from the bytes written.
			int j = 0;
			if (BaseRequest != null) {
				j = 0 + ProtoSizeCalculator.computeMessageHeaderSize(1, BaseRequest.computeSize());
			} 
			if (Data != null) {
				j += ProtoSizeCalculator.computeMessageHeaderSize(2, Data.computeSize());
			}
			j += ProtoSizeCalculator.computeInt32Size(3, Offset);
			if (ClientVoiceId != null) { 
				j += ProtoSizeCalculator.computeStringSize(4, ClientVoiceId);
			} 
			j += ProtoSizeCalculator.computeInt32Size(5, EndFlag);
			j += ProtoSizeCalculator.computeInt32Size(6, VoiceEncodeType);
			j += ProtoSizeCalculator.computeInt32Size(7, Seq);
			j += ProtoSizeCalculator.computeInt32Size(8, FetchVoiceIdCount);
			j += ProtoSizeCalculator.computeRepeatedBytesSize(9, 8, FetchVoiceIds);
			if (VadVersion != null) {
				j += ProtoSizeCalculator.computeMessageHeaderSize(10, VadVersion.computeSize());
			} 
			j += ProtoSizeCalculator.computeInt32Size(11, LanguageType);
			i1 = j + ProtoSizeCalculator.computeInt32Size(12, Scene);
		}
		
		else if (opCode == 2) {
			byte[] bytes = (byte[]) os[0];
			// The clear is needed because case 9 appends, so parsing twice into the same object
			// would otherwise keep entries from the earlier bytes.
			FetchVoiceIds.clear();
			CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
			for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
				if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) codedReader.skipField();
			}
			// For example, input holding only fields 3 and 4 sets Offset and ClientVoiceId and
			// then fails here, because field 2 never arrived.
			if (Data == null) {
				throw new UninitializedMessageException("Not all required fields were included: Data");
			}
		} 
		
		else if (opCode == 3) {
			CodedReader codedReader = (CodedReader) os[0];
			VoiceTransRequest voiceTransRequest = (VoiceTransRequest) os[1];
			int fieldNumber = (Integer) os[2];
			switch (fieldNumber) {
				case 1:
					// Singular message fields read all occurrences and keep the last one parsed,
					// since each pass of the loop overwrites the target field.
					LinkedList bytesList = codedReader.readBytesList(fieldNumber);
					int size = bytesList.size();
					for (int k = 0; k < size; k++) {
						byte[] bs = (byte[]) bytesList.get(k);
						BaseRequest baseRequest = new BaseRequest();
						CodedReader _codedReader = new CodedReader(bs, unknownTagHandler);
						// The loop body is empty: populateBuilderWithField is called with each
						// next field number of the nested bytes until it returns false.
						for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(_codedReader, baseRequest, getNextFieldNumber(_codedReader))) {
						}
						voiceTransRequest.BaseRequest = baseRequest;
					}
					break;
				case 2:
					bytesList = codedReader.readBytesList(fieldNumber);
					size = bytesList.size();
					for (int k = 0; k < size; k++) {
						byte[] bs = (byte[]) bytesList.get(k);
						SKBuiltinBuffer_t sKBuiltinBuffer_t = new SKBuiltinBuffer_t();
						CodedReader _codedReader = new CodedReader(bs, unknownTagHandler);
						for (boolean hasMore = true; hasMore; hasMore = sKBuiltinBuffer_t.populateBuilderWithField(_codedReader, sKBuiltinBuffer_t, getNextFieldNumber(_codedReader))) {
						}
						voiceTransRequest.Data = sKBuiltinBuffer_t;
					}
					break;
				case 3:
					voiceTransRequest.Offset = codedReader.readInt32(fieldNumber);
					break;
				case 4:
					voiceTransRequest.ClientVoiceId = codedReader.readString(fieldNumber);
					break;
				case 5:
					voiceTransRequest.EndFlag = codedReader.readInt32(fieldNumber);
					break;
				case 6:
					voiceTransRequest.VoiceEncodeType = codedReader.readInt32(fieldNumber);
					break;
				case 7:
					voiceTransRequest.Seq = codedReader.readInt32(fieldNumber);
					break;
				case 8:
					voiceTransRequest.FetchVoiceIdCount = codedReader.readInt32(fieldNumber);
					break;
				// Unlike the singular cases, every occurrence is kept, in input order.
				case 9:
					bytesList = codedReader.readBytesList(fieldNumber);
					size = bytesList.size();
					for (int k = 0; k < size; k++) {
						byte[] bs = (byte[]) bytesList.get(k);
						SKBuiltinString_t sKBuiltinString_t = new SKBuiltinString_t();
						CodedReader _codedReader = new CodedReader(bs, unknownTagHandler);
						for (boolean hasMore = true; hasMore; hasMore = sKBuiltinString_t.populateBuilderWithField(_codedReader, sKBuiltinString_t, getNextFieldNumber(_codedReader))) {
						}
						voiceTransRequest.FetchVoiceIds.add(sKBuiltinString_t);
					}
					break;
				case 10:
					bytesList = codedReader.readBytesList(fieldNumber);
					size = bytesList.size();
					for (int k = 0; k < size; k++) {
						byte[] bs = (byte[]) bytesList.get(k);
						SKBuiltinString_t sKBuiltinString_t2 = new SKBuiltinString_t();
						CodedReader _codedReader = new CodedReader(bs, unknownTagHandler);
						for (boolean hasMore = true; hasMore; hasMore = sKBuiltinString_t2.populateBuilderWithField(_codedReader, sKBuiltinString_t2, getNextFieldNumber(_codedReader))) {
						}
						voiceTransRequest.VadVersion = sKBuiltinString_t2;
					}
					break;
				case 11:
					voiceTransRequest.LanguageType = codedReader.readInt32(fieldNumber);
					break;
				case 12:
					voiceTransRequest.Scene = codedReader.readInt32(fieldNumber);
					break;
				// Field numbers outside 1 to 12 return -1, marking them as not handled here.
				default:
					i1 = -1;
					break;
			}
		}
		else {
			i1 = -1;
		}
		return i1;
    }
	
}
