/*
 * Encodes, sizes and decodes a response whose nested BaseResponse (field 1) is required and whose
 * four string fields, numbered 2 to 5, are optional. The op method switches on an operation code:
 * 0 writes, 1 returns the byte count, 2 parses a byte array, and 3 sets one field from a reader.
 * Writing and whole-array parsing both throw UninitializedMessageException when BaseResponse is
 * missing. A caller must therefore set it before writing, and decoded data without it is rejected
 * once all its fields have been read.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CheckCanSubscribeBizResponse extends ResponseProtoBuf {
   public String CheckTicket;
   public String ShowWord;
   public String ToUserName;
   public String WebViewUrl;

   @Override
   protected final int op(int operation, Object... args) throws IOException {
      byte[] data;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // This check runs before anything is written, so a missing BaseResponse leaves the writer
         // untouched rather than holding a partial message.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }

         if(this.BaseResponse != null) {
            writer.writeMessageHeader(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         if(this.CheckTicket != null) {
            writer.writeString(2, this.CheckTicket);
         }

         if(this.ToUserName != null) {
            writer.writeString(3, this.ToUserName);
         }

         if(this.WebViewUrl != null) {
            writer.writeString(4, this.WebViewUrl);
         }

         if(this.ShowWord != null) {
            writer.writeString(5, this.ShowWord);
         }
      } else {
         if(operation == 1) {
            int size;
            // Sizing does not throw when BaseResponse is missing; it counts nothing for field 1,
            // so a size can be taken for a message that could not be written.
            if(this.BaseResponse != null) {
               size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            } else {
               size = 0;
            }

            if(this.CheckTicket != null) {
               size += ProtoSizeCalculator.computeStringSize(2, this.CheckTicket);
            }

            if(this.ToUserName != null) {
               size += ProtoSizeCalculator.computeStringSize(3, this.ToUserName);
            }

            if(this.WebViewUrl != null) {
               size += ProtoSizeCalculator.computeStringSize(4, this.WebViewUrl);
            }

            if(this.ShowWord != null) {
               size += ProtoSizeCalculator.computeStringSize(5, this.ShowWord);
            }

            return size;
         }

         if(operation == 2) {
            data = (byte[])args[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            // Offers each positive field number to populateBuilderWithField and skips the field in
            // the reader when that returns false.
            for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
               if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                  reader.skipUnknownField();
               }
            }

            // The check runs only after the loop, so field 1 may appear anywhere in the data.
            if(this.BaseResponse == null) {
               throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
         } else if(operation == 3) {
            CodedReader reader = (CodedReader)args[0];
            CheckCanSubscribeBizResponse response = (CheckCanSubscribeBizResponse)args[1];
            int fieldNumber = ((Integer)args[2]).intValue();
            // Returns -1 for 0 or any number above 5 and 0 otherwise; case 5 needs no break
            // because it is the last case.
            switch(fieldNumber) {
            case 0:
            default:
               return -1;
            case 1:
               // Each occurrence of field 1 builds a new BaseResponse, read until
               // populateBuilderWithField returns false, and overwrites the previous one, so the
               // last occurrence wins.
               LinkedList messages = reader.readMessages(fieldNumber);
               int count = messages.size();

               for(int index = 0; index < count; ++index) {
                  data = (byte[])messages.get(index);
                  BaseResponse baseResponse = new BaseResponse();
                  CodedReader messageReader = new CodedReader(data, unknownTagHandler);

                  for(boolean fieldRead = true; fieldRead; fieldRead = baseResponse.populateBuilderWithField(messageReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(messageReader))) {
                     ;
                  }

                  response.BaseResponse = baseResponse;
               }
               break;
            case 2:
               response.CheckTicket = reader.readString(fieldNumber);
               break;
            case 3:
               response.ToUserName = reader.readString(fieldNumber);
               break;
            case 4:
               response.WebViewUrl = reader.readString(fieldNumber);
               break;
            case 5:
               response.ShowWord = reader.readString(fieldNumber);
            }
         } else {
            // Unknown operation codes return -1; the handled branches fall through to the shared
            // return of 0.
            return -1;
         }

         return 0;
      }

      return 0;
   }
}
