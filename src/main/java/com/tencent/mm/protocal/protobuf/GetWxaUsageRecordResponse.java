/*
 * Response message carrying two lists of WxaAppItem plus a status, using the same op dispatch as
 * the other messages: 0 writes, 1 sizes, 2 parses a byte array, and 3 reads one field by number
 * into a target. Parsing clears both lists, passes each field number to the base class's
 * populateBuilderWithField, skips fields it does not take, and then requires BaseResponse. Nested
 * messages are decoded from raw bytes with readers that share this object's unknownTagHandler.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetWxaUsageRecordResponse extends ResponseProtoBuf {
   /**
    * Both lists are created in the constructor and are written and sized without null checks, so
    * neither may be set to null.
    */
   public LinkedList<WxaAppItem> star_list;
   public LinkedList<WxaAppItem> history_list;
   public WxaAppBaseResponse wxaapp_baseresponse;
   public int status;

   public GetWxaUsageRecordResponse() {
      this.star_list = new LinkedList();
      this.history_list = new LinkedList();
   }

   @Override
   protected final int op(int operation, Object... args) throws IOException {
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // A missing BaseResponse aborts encoding before any byte is written.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            if(this.BaseResponse != null) {
               writer.writeMessageSize(1, this.BaseResponse.computeSize());
               this.BaseResponse.writeFields(writer);
            }

            if(this.wxaapp_baseresponse != null) {
               writer.writeMessageSize(2, this.wxaapp_baseresponse.computeSize());
               this.wxaapp_baseresponse.writeFields(writer);
            }

            // Fields 3 and 4 hold the same item type, and only the field number keeps them apart
            // on the wire. Swapping these numbers would swap the two lists for anyone decoding the
            // message.
            writer.writeList(3, 8, this.star_list);
            writer.writeList(4, 8, this.history_list);
            // status is written even when 0.
            writer.writeInt32(5, this.status);
            return 0;
         }
      } else if(operation == 1) {
         // Uses the same terms and conditions as op 0, so the computed size matches the written
         // bytes. A null BaseResponse is simply left out here instead of throwing.
         int size = 0;
         if(this.BaseResponse != null) {
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
         }

         if(this.wxaapp_baseresponse != null) {
            size += ProtoSizeCalculator.computeMessageSize(2, this.wxaapp_baseresponse.computeSize());
         }

         return size + ProtoSizeCalculator.computeListSize(3, 8, this.star_list) + ProtoSizeCalculator.computeListSize(4, 8, this.history_list) + ProtoSizeCalculator.computeInt32Size(5, this.status);
      } else if(operation == 2) {
         byte[] data = (byte[])args[0];
         // Both lists are cleared so that decoding into a reused instance does not keep old items.
         // status and wxaapp_baseresponse are not reset.
         this.star_list.clear();
         this.history_list.clear();
         CodedReader reader = new CodedReader(data, this.unknownTagHandler);

         for(int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }

         // Checked only after all fields have been read.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            return 0;
         }
      } else if(operation == 3) {
         CodedReader reader = (CodedReader)args[0];
         GetWxaUsageRecordResponse target = (GetWxaUsageRecordResponse)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1: {
            // Each raw item replaces the previous BaseResponse, so only the last one survives.
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] bytes = (byte[])items.get(index);
               BaseResponse message = new BaseResponse();
               CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);

               boolean hasMore;
               for(hasMore = true; hasMore; hasMore = message.populateBuilderWithField(messageReader, message, getNextFieldNumber(messageReader))) {
                  ;
               }

               target.BaseResponse = message;
            }

            return 0;
         }
         case 2: {
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] bytes = (byte[])items.get(index);
               WxaAppBaseResponse message = new WxaAppBaseResponse();
               CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);

               boolean hasMore;
               for(hasMore = true; hasMore; hasMore = message.populateBuilderWithField(messageReader, message, getNextFieldNumber(messageReader))) {
                  ;
               }

               target.wxaapp_baseresponse = message;
            }

            return 0;
         }
         case 3: {
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] bytes = (byte[])items.get(index);
               WxaAppItem item = new WxaAppItem();
               CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);

               boolean hasMore;
               // The body is empty: populateBuilderWithField is called repeatedly, and the loop
               // stops on its first false result.
               for(hasMore = true; hasMore; hasMore = item.populateBuilderWithField(messageReader, item, getNextFieldNumber(messageReader))) {
                  ;
               }

               // Items are appended, so field-3 items keep their wire order; for example, items A
               // then B give star_list [A, B].
               target.star_list.add(item);
            }

            return 0;
         }
         case 4: {
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] bytes = (byte[])items.get(index);
               WxaAppItem item = new WxaAppItem();
               CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);

               boolean hasMore;
               for(hasMore = true; hasMore; hasMore = item.populateBuilderWithField(messageReader, item, getNextFieldNumber(messageReader))) {
                  ;
               }

               // Decoded the same way as field 3, but appended to history_list.
               target.history_list.add(item);
            }

            return 0;
         }
         case 5:
            target.status = reader.readInt32(fieldNumber);
            return 0;
         default:
            // Numbers other than 1 to 5 return -1 without touching target.
            return -1;
         }
      } else {
         return -1;
      }
   }
}
