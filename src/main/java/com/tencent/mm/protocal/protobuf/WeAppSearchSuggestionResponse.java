/*
 * Encodes, sizes and decodes a suggestion response made of an optional nested BaseResponse (field
 * 1) and an optional Json string (field 2). op dispatches on its first argument: 0 writes to a
 * CodedWriter, 1 returns the encoded size, 2 decodes a byte array tag by tag through the inherited
 * populateBuilderWithField, and 3 assigns one numbered field from a reader. Both fields are
 * optional, so an instance with neither set writes nothing and sizes to 0.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppSearchSuggestionResponse extends ResponseProtoBuf {
   /**
    * Field 2. When null it is skipped in both writing and sizing.
    */
   public String Json;

   @Override
   protected final int op(int op, Object... params) throws IOException {
      if(op == 0) {
         CodedWriter writer = (CodedWriter)params[0];
         if(this.BaseResponse != null) {
            // The nested message is length-prefixed with its computeSize result, so its size and
            // its writeFields output must agree.
            writer.writeMessageLength(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         if(this.Json != null) {
            writer.writeString(2, this.Json);
         }

         return 0;
      } else if(op == 1) {
         // For example, with both fields null this returns 0, which matches the empty output of op
         // 0.
         int size = 0;
         if(this.BaseResponse != null) {
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
         }

         if(this.Json != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.Json);
         }

         return size;
      } else {
         if(op == 2) {
            byte[] data = (byte[])params[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);

            // The loop ends on the first non-positive field number. Tags the inherited handler
            // rejects are skipped so decoding can continue.
            for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
               if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                  reader.skipField();
               }
            }

            return 0;
         } else if(op == 3) {
            CodedReader reader = (CodedReader)params[0];
            WeAppSearchSuggestionResponse message = (WeAppSearchSuggestionResponse)params[1];
            int fieldNumber = ((Integer)params[2]).intValue();
            switch(fieldNumber) {
            case 1:
               LinkedList list = reader.readRepeatedBytes(fieldNumber);
               // The element count is taken once. Each element holds the raw bytes of one
               // occurrence of field 1.
               int count = list.size();

               for(int index = 0; index < count; ++index) {
                  byte[] bytes = (byte[])list.get(index);
                  BaseResponse response = new BaseResponse();
                  CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);

                  // reads every field of the nested message
                  for(boolean hasMore = true; hasMore; hasMore = response.populateBuilderWithField(nestedReader, response, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {
                     ;
                  }

                  // Set on every pass, so the final element decoded becomes the message's
                  // BaseResponse.
                  message.BaseResponse = response;
               }
               break;
            case 2:
               message.Json = reader.readString(fieldNumber);
               break;
            default:
               // -1 reports a field number this response does not define. Unknown op codes also
               // return -1 below.
               return -1;
            }

            return 0;
         }

         return -1;
      }
   }
}
