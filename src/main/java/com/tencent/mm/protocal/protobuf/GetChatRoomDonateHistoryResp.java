/*
 * Encodes and decodes a donation-history reply carrying a required nested BaseResponse (field 1),
 * a total count (field 2) and a repeated list of Donor messages (field 3). The write and size
 * branches emit the fields in the same order, so the summed size matches the output. Parsing
 * clears the list, then runs each field number from a reader over the input through the inherited
 * populateBuilderWithField, and the per-field branch appends every decoded Donor. A missing
 * BaseResponse raises UninitializedMessageException before writing and after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetChatRoomDonateHistoryResp extends ResponseProtoBuf {
   /**
    * The constructor creates it empty, so writing and sizing never see null here, and field-3
    * entries are appended, not replaced.
    */
   public LinkedList<Donor> List;
   /**
    * Sent as stored; nothing in this class derives it from the list length.
    */
   public int TotalCount;

   public GetChatRoomDonateHistoryResp() {
      this.List = new LinkedList<>();
   }

   // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
   @Override
   protected final int op(int operation, Object... args) throws IOException {
      int result = 0;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Thrown before any output, so a reply without BaseResponse is never partly written.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }

         if(this.BaseResponse != null) {
            writer.writeMessageHeader(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         // Written even when zero, since no condition guards it.
         writer.writeInt(2, this.TotalCount);
         // The arguments 3 and 8 match those given to computeListSize in the size branch; changing
         // one without the other would make the size disagree with the bytes written.
         writer.writeList(3, 8, this.List);
      } else if(operation == 1) {
         int size;
         if(this.BaseResponse != null) {
            size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
         } else {
            size = 0;
         }

         // Example: a reply with BaseResponse set and an empty List totals the field-1 message
         // size, the field-2 int size and whatever computeListSize reports for an empty list.
         int sizeWithCount = size + ProtoSizeCalculator.computeIntSize(2, this.TotalCount);
         int listSize = ProtoSizeCalculator.computeListSize(3, 8, this.List);
         result = sizeWithCount + listSize;
      } else if(operation == 2) {
         byte[] data = (byte[])args[0];
         // Needed because field 3 only appends; without clearing, reparsing into a reused instance
         // would mix old Donor entries with new ones.
         this.List.clear();
         CodedReader reader = new CodedReader(data, this.unknownTagHandler);

         for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }

         // Checked after the full buffer is read, so a reply lacking field 1 fails regardless of
         // the other fields.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }
      } else if(operation == 3) {
         CodedReader reader = (CodedReader)args[0];
         GetChatRoomDonateHistoryResp response = (GetChatRoomDonateHistoryResp)args[1];
         int fieldNumber = (Integer)args[2];
         switch(fieldNumber) {
         case 1: {
            // Each embedded field-1 message becomes a new BaseResponse, and the last one decoded
            // is kept.
            LinkedList messages = reader.readMessageBytes(fieldNumber);
            int count = messages.size();

            for(int index = 0; index < count; ++index) {
               byte[] messageData = (byte[])messages.get(index);
               BaseResponse baseResponse = new BaseResponse();
               CodedReader messageReader = new CodedReader(messageData, this.unknownTagHandler);

               for(boolean more = true; more; more = baseResponse.populateBuilderWithField(messageReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(messageReader))) {
                  ;
               }

               response.BaseResponse = baseResponse;
            }
            break;
         }
         case 2:
            response.TotalCount = reader.readInt(fieldNumber);
            break;
         case 3: {
            // Each embedded byte array under field 3 yields one Donor, so repeated occurrences
            // extend the list in wire order.
            LinkedList messages = reader.readMessageBytes(fieldNumber);
            int count = messages.size();

            for(int index = 0; index < count; ++index) {
               byte[] messageData = (byte[])messages.get(index);
               Donor donor = new Donor();
               CodedReader messageReader = new CodedReader(messageData, this.unknownTagHandler);

               // Feeds field numbers from the Donor's own reader into it until
               // populateBuilderWithField returns false.
               for(boolean more = true; more; more = donor.populateBuilderWithField(messageReader, donor, ResponseProtoBuf.getNextFieldNumber(messageReader))) {
                  ;
               }

               response.List.add(donor);
            }
            break;
         }
         default:
            // Unrecognised field numbers report -1.
            result = -1;
         }
      } else {
         // Operation codes outside 0 to 3 return -1.
         result = -1;
      }

      return result;
   }
}
