/*
 * Encodes and decodes a chat-room detail request with an optional nested BaseRequest as field 1
 * and the room name as field 2. Writing and sizing skip null fields in the same way, so the size
 * reflects exactly what gets written. Parsing reads field numbers from the input and hands each to
 * the inherited populateBuilderWithField, skipping any it rejects, while the per-field branch
 * assigns fields 1 and 2. Neither field is checked as required.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetChatRoomInfoDetailRequest extends RequestProtoBuf {
   public String ChatRoomName;

   public GetChatRoomInfoDetailRequest() {
   }

   // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
   @Override
   protected final int op(int operation, Object... args) throws IOException {
      int result = 0;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Left out when null, with no exception, unlike the BaseResponse in the response classes.
         if(this.BaseRequest != null) {
            // Uses the same computeSize value the size branch adds, so header length and counted
            // size agree.
            writer.writeMessageHeader(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         if(this.ChatRoomName != null) {
            writer.writeString(2, this.ChatRoomName);
         }
      } else if(operation == 1) {
         int size;
         if(this.BaseRequest != null) {
            size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
         } else {
            size = 0;
         }

         if(this.ChatRoomName != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.ChatRoomName);
         }

         // Example: a request with only ChatRoomName set sizes to the field-2 string size alone.
         result = size;
      } else if(operation == 2) {
         byte[] data = (byte[])args[0];
         CodedReader reader = new CodedReader(data, this.unknownTagHandler);

         // Ends at a non-positive field number; rejected fields are skipped so later ones are
         // still read.
         for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }
      } else if(operation == 3) {
         CodedReader reader = (CodedReader)args[0];
         GetChatRoomInfoDetailRequest request = (GetChatRoomInfoDetailRequest)args[1];
         int fieldNumber = (Integer)args[2];
         switch(fieldNumber) {
         case 1:
            // Each embedded field-1 message is parsed into a new BaseRequest and assigned, so a
            // repeated field 1 keeps the last value.
            LinkedList messages = reader.readMessageBytes(fieldNumber);
            int count = messages.size();

            for(int index = 0; index < count; ++index) {
               byte[] messageData = (byte[])messages.get(index);
               BaseRequest baseRequest = new BaseRequest();
               CodedReader messageReader = new CodedReader(messageData, this.unknownTagHandler);

               // Empty loop body; the update step feeds the next field number to the nested
               // message until populateBuilderWithField returns false.
               for(boolean more = true; more; more = baseRequest.populateBuilderWithField(messageReader, baseRequest, RequestProtoBuf.getNextFieldNumber(messageReader))) {
                  ;
               }

               request.BaseRequest = baseRequest;
            }
            break;
         case 2:
            request.ChatRoomName = reader.readString(fieldNumber);
            break;
         default:
            // -1 signals that the field number is not handled.
            result = -1;
         }
      } else {
         // Unsupported operation codes give -1.
         result = -1;
      }

      return result;
   }
}
