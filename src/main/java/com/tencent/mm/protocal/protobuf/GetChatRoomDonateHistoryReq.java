/*
 * Encodes and decodes a chat-room donation-history request that holds an optional nested
 * BaseRequest (field 1) and the room name (field 2). The write and size branches apply the same
 * null checks, so a null field is neither written nor counted. Parsing passes each field number
 * from a reader over the input to the inherited populateBuilderWithField and skips those it
 * rejects, while the per-field branch stores fields 1 and 2. No field is enforced as required on
 * write or on parse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetChatRoomDonateHistoryReq extends RequestProtoBuf {
   public String ChatRoomName;

   public GetChatRoomDonateHistoryReq() {
   }

   // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
   @Override
   protected final int op(int operation, Object... args) throws IOException {
      int result = 0;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // A null BaseRequest is simply left out; nothing is thrown here.
         if(this.BaseRequest != null) {
            // The header carries the nested length from computeSize, which the size branch reuses,
            // keeping the two totals consistent.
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

         // Example: with both fields null the size is 0, and op 0 writes nothing.
         result = size;
      } else if(operation == 2) {
         byte[] data = (byte[])args[0];
         CodedReader reader = new CodedReader(data, this.unknownTagHandler);

         // Stops at the first non-positive field number; rejected fields are skipped rather than
         // ending the parse.
         for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }
      } else if(operation == 3) {
         CodedReader reader = (CodedReader)args[0];
         GetChatRoomDonateHistoryReq request = (GetChatRoomDonateHistoryReq)args[1];
         int fieldNumber = (Integer)args[2];
         switch(fieldNumber) {
         case 1:
            // Every embedded message for field 1 is decoded into a new BaseRequest and assigned,
            // so the last occurrence replaces earlier ones.
            LinkedList messages = reader.readMessageBytes(fieldNumber);
            int count = messages.size();

            for(int index = 0; index < count; ++index) {
               byte[] messageData = (byte[])messages.get(index);
               BaseRequest baseRequest = new BaseRequest();
               CodedReader messageReader = new CodedReader(messageData, this.unknownTagHandler);

               // Empty-bodied loop that keeps pulling field numbers from the embedded reader until
               // populateBuilderWithField returns false.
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
            // Field numbers other than 1 and 2 return -1.
            result = -1;
         }
      } else {
         result = -1;
      }

      return result;
   }
}
