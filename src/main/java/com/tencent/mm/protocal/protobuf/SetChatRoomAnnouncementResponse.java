/*
 * Encodes and decodes a response whose only field is the inherited BaseResponse, carried as a
 * length-delimited nested message at field 1. It is required in both directions: writing throws
 * before emitting anything if it is null, and parsing throws after consuming the buffer if no
 * field 1 arrived. Field numbers the inherited handler rejects during parsing are skipped.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetChatRoomAnnouncementResponse extends ResponseProtoBuf {
   // op 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int id, Object... par) throws IOException {
      if(id == 0) {
         CodedWriter writer = (CodedWriter)par[0];
         // Throwing here, before the length header, keeps a failed write from leaving a partial
         // message in the writer.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            if(this.BaseResponse != null) {
               writer.writeLengthHeader(1, this.BaseResponse.computeSize());
               this.BaseResponse.writeFields(writer);
            }

            return 0;
         }
      } else if(id == 1) {
         int size = 0;
         // With BaseResponse null the size is 0, though writing such an object would throw; under
         // the protobuf wire format a 5-byte BaseResponse counts as 7 bytes (tag, length, body).
         if(this.BaseResponse != null) {
            int next = size + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            size = next;
         }

         return size;
      } else if(id == 2) {
         byte[] data = (byte[])par[0];
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         // Checked after the loop so that field 1 may appear anywhere in the buffer.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            return 0;
         }
      } else if(id == 3) {
         CodedReader reader = (CodedReader)par[0];
         SetChatRoomAnnouncementResponse target = (SetChatRoomAnnouncementResponse)par[1];
         int fieldNumber = ((Integer)par[2]).intValue();
         switch(fieldNumber) {
         // The default branch is placed first but only matches numbers other than 1, which get -1
         // to mark them unhandled.
         default:
            return -1;
         case 1:
            // All occurrences of field 1 are decoded in order and each replaces the previous one,
            // so the final one wins.
            LinkedList list = reader.readBytesList(fieldNumber);
            int count = list.size();

            for(int index = 0; index < count; ++index) {
               byte[] bytes = (byte[])list.get(index);
               BaseResponse item = new BaseResponse();
               CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);

               // Pulls field numbers from the item's own reader until populateBuilderWithField
               // returns false.
               for(boolean more = true; more; more = item.populateBuilderWithField(itemReader, item, ResponseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.BaseResponse = item;
            }

            return 0;
         }
      } else {
         return -1;
      }
   }
}
