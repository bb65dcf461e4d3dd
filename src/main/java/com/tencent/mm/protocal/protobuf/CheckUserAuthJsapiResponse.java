/*
 * Converts a check-user-auth JSAPI response to and from its protobuf wire form through one op
 * dispatcher. opCode 0 writes fields 1 to 7 in number order, opCode 1 computes the matching byte
 * count, opCode 2 parses a whole buffer, and opCode 3 stores one field into a target object.
 * Parsing walks the field numbers and hands each one to the inherited populateBuilderWithField,
 * skipping the field when that call returns false. BaseResponse, inherited from ResponseProtoBuf,
 * is required: writing and whole-buffer parsing both throw when it is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CheckUserAuthJsapiResponse extends ResponseProtoBuf {
   /**
    * Written as field 2 on every serialization, including the value 0, so it always adds a term to
    * the computed size.
    */
   public int ErrCode;
   public String ErrMsg;
   public String JsApiReqKey;
   public PayJsapiVerifyPayPasswordPageMsgInfo pay_jsapi_verify_paypassword_page_msg;
   public String token;
   public TouchInfo touch_info;

   // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      CodedWriter writer;
      int fieldNumber;
      CodedReader reader;
      CheckUserAuthJsapiResponse target;
      // The required-field check comes before any byte is written, so a missing BaseResponse
      // leaves the writer untouched.
      if (opCode == 0) {
         writer = (CodedWriter)args[0];
         if (this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            if (this.BaseResponse != null) {
               // The length prefix comes from computeSize, so writeFields must emit exactly that
               // many bytes, or a reader will misframe the fields that follow.
               writer.writeMessageLength(1, this.BaseResponse.computeSize());
               this.BaseResponse.writeFields(writer);
            }

            writer.writeInt32(2, this.ErrCode);
            if (this.ErrMsg != null) {
               writer.writeString(3, this.ErrMsg);
            }

            if (this.token != null) {
               writer.writeString(4, this.token);
            }

            if (this.pay_jsapi_verify_paypassword_page_msg != null) {
               writer.writeMessageLength(5, this.pay_jsapi_verify_paypassword_page_msg.computeSize());
               this.pay_jsapi_verify_paypassword_page_msg.writeFields(writer);
            }

            if (this.JsApiReqKey != null) {
               writer.writeString(6, this.JsApiReqKey);
            }

            if (this.touch_info != null) {
               writer.writeMessageLength(7, this.touch_info.computeSize());
               this.touch_info.writeFields(writer);
            }

            return 0;
         }
      } else if (opCode == 1) {
         // Each term must mirror a write in opCode 0, because this count feeds writeMessageLength
         // when the message is nested. A null BaseResponse is not rejected here; it simply adds
         // nothing, while opCode 0 would throw for the same object.
         int size = 0;
         if (this.BaseResponse != null) {
            size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
         }

         // Example: with BaseResponse set and every other reference field null, the result is just
         // the field 1 message term plus this int32 term.
         size += ProtoSizeCalculator.computeInt32Size(2, this.ErrCode);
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

         if (this.touch_info != null) {
            size += ProtoSizeCalculator.computeMessageSize(7, this.touch_info.computeSize());
         }

         return size;
      } else if (opCode == 2) {
         // args[0] holds the complete encoded message.
         byte[] data = (byte[])args[0];
         reader = new CodedReader(data, this.unknownTagHandler);

         // Reading stops at the first field number that is zero or negative. A field that
         // populateBuilderWithField does not take is skipped, so its bytes do not get read as the
         // next tag.
         for(fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
            if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         // The required check runs only after the whole buffer is read, so BaseResponse may appear
         // at any position in the input.
         if (this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            return 0;
         }
      } else if (opCode == 3) {
         // For opCode 3, args holds the reader positioned at the field, the object to fill, and
         // the field number as a boxed Integer.
         reader = (CodedReader)args[0];
         target = (CheckUserAuthJsapiResponse)args[1];
         fieldNumber = (Integer)args[2];
         switch(fieldNumber) {
         case 1:
            // A message field is read as a list of raw byte blocks, and each block is decoded into
            // a fresh BaseResponse by its own reader.
            LinkedList baseResponseBytes = reader.readBytesList(fieldNumber);
            int baseResponseCount = baseResponseBytes.size();

            for(int index = 0; index < baseResponseCount; ++index) {
               byte[] bytes = (byte[])baseResponseBytes.get(index);
               BaseResponse baseResponse = new BaseResponse();
               CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);

               // The loop body is empty on purpose: each test fetches the next field number and
               // feeds it to populateBuilderWithField, and the loop stops when that call returns
               // false.
               for(boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {
                  ;
               }

               // This assignment runs inside the loop, so if field 1 occurs more than once the
               // last block wins. For example, two blocks leave the second one in target.
               target.BaseResponse = baseResponse;
            }

            return 0;
         case 2:
            target.ErrCode = reader.readInt32(fieldNumber);
            return 0;
         case 3:
            target.ErrMsg = reader.readString(fieldNumber);
            return 0;
         case 4:
            target.token = reader.readString(fieldNumber);
            return 0;
         case 5:
            LinkedList pageMsgBytes = reader.readBytesList(fieldNumber);
            int pageMsgCount = pageMsgBytes.size();

            for(int index = 0; index < pageMsgCount; ++index) {
               byte[] bytes = (byte[])pageMsgBytes.get(index);
               PayJsapiVerifyPayPasswordPageMsgInfo pageMsg = new PayJsapiVerifyPayPasswordPageMsgInfo();
               CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);

               for(boolean hasMore = true; hasMore; hasMore = pageMsg.populateBuilderWithField(fieldReader, pageMsg, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {
                  ;
               }

               // The same last-block-wins rule applies to field 5.
               target.pay_jsapi_verify_paypassword_page_msg = pageMsg;
            }

            return 0;
         case 6:
            target.JsApiReqKey = reader.readString(fieldNumber);
            return 0;
         case 7:
            LinkedList touchInfoBytes = reader.readBytesList(fieldNumber);
            int touchInfoCount = touchInfoBytes.size();

            for(int index = 0; index < touchInfoCount; ++index) {
               byte[] bytes = (byte[])touchInfoBytes.get(index);
               TouchInfo touchInfo = new TouchInfo();
               CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);

               for(boolean hasMore = true; hasMore; hasMore = touchInfo.populateBuilderWithField(fieldReader, touchInfo, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {
                  ;
               }

               // The same last-block-wins rule applies to field 7.
               target.touch_info = touchInfo;
            }

            return 0;
         default:
            // Returns -1 for any field number outside 1 to 7, so the caller can tell the field was
            // not consumed.
            return -1;
         }
      } else {
         // Any opCode outside 0 to 3 returns -1 without touching state.
         return -1;
      }
   }
}
