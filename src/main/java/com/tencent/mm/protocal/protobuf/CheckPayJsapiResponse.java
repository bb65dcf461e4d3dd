/*
 * Encodes and decodes a response with a required BaseResponse at field 1, an int ErrCode at field
 * 2, optional strings at fields 3, 4 and 6, and an optional nested
 * PayJsapiVerifyPayPasswordPageMsgInfo at field 5. The op code picks the action: 0 writes, 1
 * sizes, 2 parses a whole byte array, and 3 decodes one field by number. Writing and whole-array
 * parsing throw UninitializedMessageException without a BaseResponse; sizing does not check it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckPayJsapiResponse extends ResponseProtoBuf {
    public int ErrCode;
    public String ErrMsg;
    public String JsApiReqKey;
    public PayJsapiVerifyPayPasswordPageMsgInfo pay_jsapi_verify_paypassword_page_msg;
    public String token;
    
    @Override
    protected final int op(int op, Object... objects) throws IOException {
        if (op == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            // The check comes before any write, so a missing BaseResponse leaves the writer
            // untouched.
            if (this.BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (this.BaseResponse != null) {
				writer.writeMessageHeader(1, this.BaseResponse.computeSize());
				this.BaseResponse.writeFields(writer);
			}
			// ErrCode is always written, even when it is 0.
			writer.writeInt(2, this.ErrCode);
			if (this.ErrMsg != null) {
				writer.writeString(3, this.ErrMsg);
			}
			if (this.token != null) {
				writer.writeString(4, this.token);
			}
			if (this.pay_jsapi_verify_paypassword_page_msg != null) {
				writer.writeMessageHeader(5, this.pay_jsapi_verify_paypassword_page_msg.computeSize());
				this.pay_jsapi_verify_paypassword_page_msg.writeFields(writer);
			}
			if (this.JsApiReqKey != null) {
				writer.writeString(6, this.JsApiReqKey);
			}
			return 0;
        } else if (op == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
				// The size starts from BaseResponse's header plus body when present, otherwise
				// from 0, and every later branch copies a write condition.
				size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
			}
            size += ProtoSizeCalculator.computeIntSize(2, this.ErrCode);
            if (this.ErrMsg != null) {
				size += ProtoSizeCalculator.computeStringSize(3, this.ErrMsg);
			}
            if (this.token != null) {
				size += ProtoSizeCalculator.computeStringSize(4, this.token);
			}
            if (this.pay_jsapi_verify_paypassword_page_msg != null) {
				size += ProtoSizeCalculator.computeMessageSize(5, this.pay_jsapi_verify_paypassword_page_msg.computeSize());
			}
            if (this.JsApiReqKey != null) {
				size += ProtoSizeCalculator.computeStringSize(6, this.JsApiReqKey);
			}
            return size;
        } else if (op == 2) {
            // No field is reset before parsing, so values absent from the new bytes stay as they
            // were.
            CodedReader reader = new CodedReader((byte[]) objects[0], unknownTagHandler);
			int tag = ResponseProtoBuf.getNextFieldNumber(reader);
			while (tag > 0) {
				if (!super.populateBuilderWithField(reader, this, tag)) {
					reader.skipUnknownField();
				}
				tag = ResponseProtoBuf.getNextFieldNumber(reader);
			}
			// This check runs after all fields are read, so BaseResponse may come at any position.
			if (this.BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
        } else if (op == 3) {
            CodedReader reader = (CodedReader) objects[0];
            CheckPayJsapiResponse response = (CheckPayJsapiResponse) objects[1];
            int curTag = ((Integer) objects[2]).intValue();
            switch (curTag) {
			case 1:
				LinkedList<byte[]> baseResponseList = reader.readMessages(curTag);
				int size = baseResponseList.size();
				for (int i = 0; i < size; i++) {
					byte[] buf = baseResponseList.get(i);
					BaseResponse baseResponse = new BaseResponse();
					CodedReader reader2 = new CodedReader(buf, unknownTagHandler);
					boolean x = true;
					while (x) {
						x = baseResponse.populateBuilderWithField(reader2, baseResponse, ResponseProtoBuf.getNextFieldNumber(reader2));
					}
					// Each occurrence of field 1 replaces the previous one, so the last one is
					// kept.
					response.BaseResponse = baseResponse;
				}
				break;
			case 2:
				response.ErrCode = reader.readInt(curTag);
				break;
			case 3:
				response.ErrMsg = reader.readString(curTag);
				break;
			case 4:
				response.token = reader.readString(curTag);
				break;
			case 5:
				LinkedList<byte[]> payJsapiResponseList = reader.readMessages(curTag);
				int counter = payJsapiResponseList.size();
				for (int i = 0; i < counter; i++) {
					byte[] parsingByteArray = payJsapiResponseList.get(i);
					PayJsapiVerifyPayPasswordPageMsgInfo payJsapiResponse = new PayJsapiVerifyPayPasswordPageMsgInfo();
					CodedReader wordReader = new CodedReader(parsingByteArray, unknownTagHandler);
					boolean dataDidNotEnd = true;
					while (dataDidNotEnd) {
						dataDidNotEnd = payJsapiResponse.populateBuilderWithField(wordReader, payJsapiResponse, ResponseProtoBuf.getNextFieldNumber(wordReader));
					}
					// Field 5 is single-valued, so a later occurrence replaces an earlier one.
					response.pay_jsapi_verify_paypassword_page_msg = payJsapiResponse;
				}
				break;
			case 6:
				response.JsApiReqKey = reader.readString(curTag);
				break;
			default:
				// -1 marks a field number outside 1 to 6.
				return -1;
			}
        } else {
            return -1;
        }
        return 0;
    }
}
