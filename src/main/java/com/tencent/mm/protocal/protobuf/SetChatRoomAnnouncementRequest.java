/*
 * Serializes and parses a request holding the inherited BaseRequest as a nested message at field
 * 1, a chat room name string at field 2 and announcement text at field 3. No field is required:
 * each is written and counted only when non-null, and parsing accepts a buffer lacking any of
 * them. The op id selects writing, sizing, full parsing or decoding one field, and writing and
 * sizing follow the same fields in the same order so the reported length matches the bytes
 * produced.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetChatRoomAnnouncementRequest extends RequestProtoBuf {
   public String Announcement;
   public String ChatRoomName;

   // op 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int id, Object... par) throws IOException {
      if(id == 0) {
         CodedWriter writer = (CodedWriter)par[0];
         if(this.BaseRequest != null) {
            writer.writeLengthHeader(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         // A null name is left out of the output, whereas an empty string is still written as a
         // field with zero-length content.
         if(this.ChatRoomName != null) {
            writer.writeString(2, this.ChatRoomName);
         }

         if(this.Announcement != null) {
            writer.writeString(3, this.Announcement);
         }

         return 0;
      } else if(id == 1) {
         int size = 0;
         if(this.BaseRequest != null) {
            int next = size + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            size = next;
         }

         if(this.ChatRoomName != null) {
            // The string's size depends on its encoded byte length, so it must be computed from
            // the same value that the write branch passes to writeString.
            size += ProtoSizeCalculator.computeStringSize(2, this.ChatRoomName);
         }

         if(this.Announcement != null) {
            size += ProtoSizeCalculator.computeStringSize(3, this.Announcement);
         }

         return size;
      } else if(id == 2) {
         byte[] data = (byte[])par[0];
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         // Loops until the next field number is zero or negative; fields the inherited handler
         // rejects are skipped rather than aborting the parse.
         for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         // No required-field check follows, so an empty buffer yields an object with every field
         // still null.
         return 0;
      } else if(id == 3) {
         CodedReader reader = (CodedReader)par[0];
         SetChatRoomAnnouncementRequest target = (SetChatRoomAnnouncementRequest)par[1];
         int fieldNumber = ((Integer)par[2]).intValue();
         switch(fieldNumber) {
         case 1:
            // Each field-1 occurrence is decoded into a new BaseRequest, and the last one decoded
            // is the one kept.
            LinkedList list = reader.readBytesList(fieldNumber);

            for(int index = 0; index < list.size(); ++index) {
               byte[] bytes = (byte[])list.get(index);
               BaseRequest item = new BaseRequest();
               CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);

               for(boolean more = true; more; more = item.populateBuilderWithField(itemReader, item, RequestProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.BaseRequest = item;
            }

            return 0;
         case 2:
            // Assigns directly, replacing whatever value an earlier call stored.
            target.ChatRoomName = reader.readString(fieldNumber);
            return 0;
         case 3:
            target.Announcement = reader.readString(fieldNumber);
            return 0;
         default:
            return -1;
         }
      } else {
         return -1;
      }
   }
}
