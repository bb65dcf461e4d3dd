/*
 * Serializes, sizes and parses a chat-room detail reply: a required nested BaseResponse (field 1),
 * announcement text (2), info version (3), announcement editor (4), publish time (5) and room
 * status (6). The op method switches on an operation code, and its write and size branches take
 * the fields in the same order with matching null checks so the size equals the written length.
 * Parsing runs each field number from a reader over the input through the inherited
 * populateBuilderWithField, and the per-field branch assigns single values. A missing BaseResponse
 * throws UninitializedMessageException before writing and after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetChatRoomInfoDetailResponse extends ResponseProtoBuf {
   /**
    * The null String fields are skipped on write and in the size, whereas the three int fields are
    * emitted even when 0.
    */
   public String Announcement;
   public String AnnouncementEditor;
   public int AnnouncementPublishTime;
   public int ChatRoomInfoVersion;
   public int ChatRoomStatus;

   public GetChatRoomInfoDetailResponse() {
   }

   // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
   @Override
   protected final int op(int operation, Object... args) throws IOException {
      int result = 0;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Thrown before any output, so the writer is never left holding a partial reply.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }

         if(this.BaseResponse != null) {
            // Writes a field-1 header with the nested length and then the nested fields inline, so
            // computeSize must match what writeFields produces.
            writer.writeMessageHeader(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         if(this.Announcement != null) {
            writer.writeString(2, this.Announcement);
         }

         // No guard: a zero version is still written as field 3.
         writer.writeInt(3, this.ChatRoomInfoVersion);
         if(this.AnnouncementEditor != null) {
            writer.writeString(4, this.AnnouncementEditor);
         }

         writer.writeInt(5, this.AnnouncementPublishTime);
         // ChatRoomStatus is written unconditionally as field 6, after the publish time.
         writer.writeInt(6, this.ChatRoomStatus);
      } else if(operation == 1) {
         int size;
         if(this.BaseResponse != null) {
            // Sizing counts field 1 as 0 bytes when BaseResponse is null instead of throwing.
            size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
         } else {
            size = 0;
         }

         if(this.Announcement != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.Announcement);
         }

         int sizeWithVersion = size + ProtoSizeCalculator.computeIntSize(3, this.ChatRoomInfoVersion);
         if(this.AnnouncementEditor != null) {
            sizeWithVersion += ProtoSizeCalculator.computeStringSize(4, this.AnnouncementEditor);
         }

         // Example: with Announcement set and AnnouncementEditor null, the result is the field-1
         // message size plus the sizes of fields 2, 3, 5 and 6, matching what op 0 writes.
         result = sizeWithVersion + ProtoSizeCalculator.computeIntSize(5, this.AnnouncementPublishTime) + ProtoSizeCalculator.computeIntSize(6, this.ChatRoomStatus);
      } else if(operation == 2) {
         byte[] data = (byte[])args[0];
         CodedReader reader = new CodedReader(data, this.unknownTagHandler);

         // Loops until a non-positive field number arrives; fields that populateBuilderWithField
         // rejects are skipped rather than ending the parse.
         for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }

         // Validated only after all input is consumed, so a reply without field 1 fails even if
         // the rest parsed.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }
      } else if(operation == 3) {
         CodedReader reader = (CodedReader)args[0];
         GetChatRoomInfoDetailResponse response = (GetChatRoomInfoDetailResponse)args[1];
         int fieldNumber = (Integer)args[2];
         switch(fieldNumber) {
         case 1:
            // Every embedded field-1 message is decoded into a fresh BaseResponse and assigned, so
            // the last occurrence wins.
            LinkedList messages = reader.readMessageBytes(fieldNumber);
            int count = messages.size();

            for(int index = 0; index < count; ++index) {
               byte[] messageData = (byte[])messages.get(index);
               BaseResponse baseResponse = new BaseResponse();
               CodedReader messageReader = new CodedReader(messageData, this.unknownTagHandler);

               // Empty-bodied loop that pulls field numbers from the embedded reader into the
               // nested message until populateBuilderWithField returns false.
               for(boolean more = true; more; more = baseResponse.populateBuilderWithField(messageReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(messageReader))) {
                  ;
               }

               response.BaseResponse = baseResponse;
            }
            break;
         case 2:
            response.Announcement = reader.readString(fieldNumber);
            break;
         case 3:
            response.ChatRoomInfoVersion = reader.readInt(fieldNumber);
            break;
         case 4:
            response.AnnouncementEditor = reader.readString(fieldNumber);
            break;
         case 5:
            response.AnnouncementPublishTime = reader.readInt(fieldNumber);
            break;
         case 6:
            response.ChatRoomStatus = reader.readInt(fieldNumber);
            break;
         default:
            // Field numbers outside 1 to 6 return -1.
            result = -1;
         }
      } else {
         // Any operation code other than 0 to 3 yields -1.
         result = -1;
      }

      return result;
   }
}
