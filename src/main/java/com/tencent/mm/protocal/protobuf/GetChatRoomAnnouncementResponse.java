/*
 * Serializes, sizes and parses a chat-room announcement reply made of a required nested
 * BaseResponse (field 1), the announcement text (2), an info version (3), the editor (4) and a
 * publish time (5). A single op method switches on an operation code, and its write and size
 * branches walk the fields in the same order with the same null checks so the computed size
 * matches the bytes written. Parsing builds a reader over the input bytes and hands each field
 * number to the inherited populateBuilderWithField. The per-field branch assigns one value at a
 * time and returns -1 for numbers it does not know.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetChatRoomAnnouncementResponse extends ResponseProtoBuf {
   /**
    * String fields left null are neither written nor counted in the size, while the int fields
    * default to 0 and are emitted on every write.
    */
   public String Announcement;
   public String AnnouncementEditor;
   public int AnnouncementPublishTime;
   public int ChatRoomInfoVersion;

   public GetChatRoomAnnouncementResponse() {
   }

   // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
   @Override
   protected final int op(int operation, Object... args) throws IOException {
      // Stays 0 for a handled operation; only the size branch and the unknown field or operation
      // paths replace it.
      int result = 0;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Checked before anything reaches the writer, so a missing BaseResponse throws without
         // leaving a partial message behind.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }

         if(this.BaseResponse != null) {
            // The nested message goes out as a field-1 header carrying its precomputed length,
            // followed by its own fields inline, so computeSize must agree with what writeFields
            // emits.
            writer.writeMessageHeader(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         if(this.Announcement != null) {
            writer.writeString(2, this.Announcement);
         }

         // Written with no null or zero check, so a version of 0 still produces field 3 on the
         // wire.
         writer.writeInt(3, this.ChatRoomInfoVersion);
         if(this.AnnouncementEditor != null) {
            writer.writeString(4, this.AnnouncementEditor);
         }

         writer.writeInt(5, this.AnnouncementPublishTime);
      } else if(operation == 1) {
         int size;
         if(this.BaseResponse != null) {
            // Sizing does not throw on a null BaseResponse; it counts field 1 as 0 bytes instead.
            size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
         } else {
            size = 0;
         }

         if(this.Announcement != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.Announcement);
         }

         // Example: with Announcement null and AnnouncementEditor set, the result is the field-1
         // message size plus the sizes of fields 3, 4 and 5, exactly the fields op 0 would write.
         int sizeWithVersion = size + ProtoSizeCalculator.computeIntSize(3, this.ChatRoomInfoVersion);
         if(this.AnnouncementEditor != null) {
            sizeWithVersion += ProtoSizeCalculator.computeStringSize(4, this.AnnouncementEditor);
         }

         result = sizeWithVersion + ProtoSizeCalculator.computeIntSize(5, this.AnnouncementPublishTime);
      } else if(operation == 2) {
         byte[] data = (byte[])args[0];
         CodedReader reader = new CodedReader(data, this.unknownTagHandler);

         // Runs until getNextFieldNumber yields a non-positive number; a field that
         // populateBuilderWithField rejects is skipped so the rest of the buffer can still be
         // read.
         for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }

         // Checked only after the whole buffer is consumed, so a reply lacking field 1 fails even
         // when every other field parsed.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }
      } else if(operation == 3) {
         CodedReader reader = (CodedReader)args[0];
         GetChatRoomAnnouncementResponse response = (GetChatRoomAnnouncementResponse)args[1];
         int fieldNumber = (Integer)args[2];
         switch(fieldNumber) {
         case 1:
            // Each raw embedded message becomes a fresh BaseResponse that is assigned in turn, so
            // if field 1 repeats, the last one wins.
            LinkedList messages = reader.readMessageBytes(fieldNumber);
            int count = messages.size();

            for(int index = 0; index < count; ++index) {
               byte[] messageData = (byte[])messages.get(index);
               BaseResponse baseResponse = new BaseResponse();
               CodedReader messageReader = new CodedReader(messageData, this.unknownTagHandler);

               // The loop body is empty; each update reads the next field number from the embedded
               // reader and feeds it to the nested message, stopping once populateBuilderWithField
               // returns false.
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
         default:
            // -1 reports that this field number is not handled here.
            result = -1;
         }
      } else {
         // Any operation code other than 0 to 3 yields -1.
         result = -1;
      }

      return result;
   }
}
