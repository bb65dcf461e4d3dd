/*
 * Response message holding game entries, encoded, sized and decoded through one op method chosen
 * by an operation code: 0 writes the fields in field-number order to a CodedWriter, 1 computes
 * their encoded size the same way, 2 parses a byte array, and 3 reads one field by number into a
 * target instance. Parsing in operation 2 walks field numbers from a CodedReader and passes each
 * to the base class's populateBuilderWithField, skipping the field when that returns false. Nested
 * messages are decoded from their raw bytes with their own readers that share this object's
 * unknownTagHandler. BaseResponse is required: writing without it, or finishing a parse without
 * it, throws UninitializedMessageException.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetWxaGameResponse extends ResponseProtoBuf {
   /**
    * Repeated field 3. It is created empty in the constructor and written in op 0 with no null
    * check, so it must not be set to null. Each field-3 item found during decoding appends one
    * entry.
    */
   public LinkedList<WxaGameInfo> wxagame_list;
   public String link_wxagame;
   public WxaAppBaseResponse wxaapp_baseresponse;
   public WxaGameInfo game_entry;
   /**
    * Plain int fields are always encoded, even when 0, because op 0 and op 1 do not test them.
    */
   public int action_code;
   public String wxagame_new_wording;
   public String wxagame_entry_wording;
   public String entry_wording_color;
   public String new_wording_bg_color;
   public int disappear_one_click;

   public GetWxaGameResponse() {
      this.wxagame_list = new LinkedList();
   }

   @Override
   protected final int op(int operation, Object... args) throws IOException {
      // Operation 0 encodes. The required check comes first, so nothing is written for an
      // incomplete message.
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            if(this.BaseResponse != null) {
               // The nested size from computeSize is written before the nested fields, so it must
               // match what writeFields then produces.
               writer.writeMessageSize(1, this.BaseResponse.computeSize());
               this.BaseResponse.writeFields(writer);
            }

            if(this.wxaapp_baseresponse != null) {
               writer.writeMessageSize(2, this.wxaapp_baseresponse.computeSize());
               this.wxaapp_baseresponse.writeFields(writer);
            }

            // Written unconditionally, even for an empty list. The 8 passed here is passed
            // identically to computeListSize in op 1, and the two calls must stay the same.
            writer.writeList(3, 8, this.wxagame_list);
            if(this.game_entry != null) {
               writer.writeMessageSize(4, this.game_entry.computeSize());
               this.game_entry.writeFields(writer);
            }

            // Null strings and null messages are left out entirely rather than written as empty
            // values.
            if(this.link_wxagame != null) {
               writer.writeString(5, this.link_wxagame);
            }

            writer.writeInt32(6, this.action_code);
            if(this.wxagame_new_wording != null) {
               writer.writeString(7, this.wxagame_new_wording);
            }

            if(this.wxagame_entry_wording != null) {
               writer.writeString(8, this.wxagame_entry_wording);
            }

            if(this.entry_wording_color != null) {
               writer.writeString(9, this.entry_wording_color);
            }

            if(this.new_wording_bg_color != null) {
               writer.writeString(10, this.new_wording_bg_color);
            }

            writer.writeInt32(11, this.disappear_one_click);
            return 0;
         }
      } else if(operation == 1) {
         // Operation 1 must add the same fields under the same conditions as op 0, or the size
         // computed here disagrees with the bytes actually written. Unlike op 0, it does not throw
         // when BaseResponse is null; it only leaves that field out of the total.
         int size = 0;
         if(this.BaseResponse != null) {
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
         }

         if(this.wxaapp_baseresponse != null) {
            size += ProtoSizeCalculator.computeMessageSize(2, this.wxaapp_baseresponse.computeSize());
         }

         size += ProtoSizeCalculator.computeListSize(3, 8, this.wxagame_list);
         if(this.game_entry != null) {
            size += ProtoSizeCalculator.computeMessageSize(4, this.game_entry.computeSize());
         }

         if(this.link_wxagame != null) {
            size += ProtoSizeCalculator.computeStringSize(5, this.link_wxagame);
         }

         size += ProtoSizeCalculator.computeInt32Size(6, this.action_code);
         if(this.wxagame_new_wording != null) {
            size += ProtoSizeCalculator.computeStringSize(7, this.wxagame_new_wording);
         }

         if(this.wxagame_entry_wording != null) {
            size += ProtoSizeCalculator.computeStringSize(8, this.wxagame_entry_wording);
         }

         if(this.entry_wording_color != null) {
            size += ProtoSizeCalculator.computeStringSize(9, this.entry_wording_color);
         }

         if(this.new_wording_bg_color != null) {
            size += ProtoSizeCalculator.computeStringSize(10, this.new_wording_bg_color);
         }

         return size + ProtoSizeCalculator.computeInt32Size(11, this.disappear_one_click);
      } else if(operation == 2) {
         byte[] data = (byte[])args[0];
         // Clearing first makes a reused instance hold only the newly decoded entries instead of
         // appending to earlier ones. Scalar and string fields are not reset and keep their old
         // values unless the data sets them.
         this.wxagame_list.clear();
         CodedReader reader = new CodedReader(data, this.unknownTagHandler);

         // The loop ends when getNextFieldNumber returns 0 or less. Any field the base class does
         // not handle is skipped, so an unrecognised field does not stop parsing.
         for(int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }

         // The required check runs only after every field has been read, so a BaseResponse
         // anywhere in the data satisfies it.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            return 0;
         }
      } else if(operation == 3) {
         // Operation 3 takes the reader, the instance to fill and the boxed field number. It
         // returns 0 when the number is handled and -1 otherwise.
         CodedReader reader = (CodedReader)args[0];
         GetWxaGameResponse target = (GetWxaGameResponse)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1: {
            // readBytesList yields one raw byte array per item, and each array is decoded with its
            // own reader. For a singular message like this one, each item replaces the previous
            // one, so when two items are returned the last is kept.
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] bytes = (byte[])items.get(index);
               BaseResponse message = new BaseResponse();
               CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);

               boolean hasMore;
               // The loop body is empty: populateBuilderWithField is called with successive field
               // numbers, and the loop ends the first time it returns false.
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
            // Unlike the singular cases, every decoded item is appended, so three field-3 items
            // give three list entries.
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] bytes = (byte[])items.get(index);
               WxaGameInfo info = new WxaGameInfo();
               CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);

               boolean hasMore;
               for(hasMore = true; hasMore; hasMore = info.populateBuilderWithField(messageReader, info, getNextFieldNumber(messageReader))) {
                  ;
               }

               target.wxagame_list.add(info);
            }

            return 0;
         }
         case 4: {
            // Field 4 decodes the same type as field 3, but into a single slot, so repeated items
            // overwrite game_entry.
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] bytes = (byte[])items.get(index);
               WxaGameInfo info = new WxaGameInfo();
               CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);

               boolean hasMore;
               for(hasMore = true; hasMore; hasMore = info.populateBuilderWithField(messageReader, info, getNextFieldNumber(messageReader))) {
                  ;
               }

               target.game_entry = info;
            }

            return 0;
         }
         case 5:
            // Strings and ints are assigned directly, so a later occurrence of the same field
            // number overwrites an earlier one.
            target.link_wxagame = reader.readString(fieldNumber);
            return 0;
         case 6:
            target.action_code = reader.readInt32(fieldNumber);
            return 0;
         case 7:
            target.wxagame_new_wording = reader.readString(fieldNumber);
            return 0;
         case 8:
            target.wxagame_entry_wording = reader.readString(fieldNumber);
            return 0;
         case 9:
            target.entry_wording_color = reader.readString(fieldNumber);
            return 0;
         case 10:
            target.new_wording_bg_color = reader.readString(fieldNumber);
            return 0;
         case 11:
            target.disappear_one_click = reader.readInt32(fieldNumber);
            return 0;
         default:
            // Unhandled numbers return -1 and leave target unchanged.
            return -1;
         }
      } else {
         return -1;
      }
   }
}
