/*
 * Carries the base attributes of one product and converts them to and from the tagged binary form
 * through op. There are plain strings, int prices, times and a version, three repeated string
 * lists, four repeated nested-message lists (Category, AttrGroup, SKUItem, ActionAttr) and one
 * optional nested ProductShareInfo. The write op emits tags 1 to 18 in order and the size op
 * mirrors it term by term, which matters because nested lengths are taken from computeSize.
 * Parsing clears every list and then hands each tag to populateBuilderWithField; the
 * read-one-field op appends repeated values and decodes each nested element on its own
 * CodedReader.
 */
package com.tencent.mm.plugin.product.protocal;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BaseAttr extends BaseProtoBuf {
   /**
    * The list fields start empty and are never replaced, only cleared and appended to, so code may
    * use them without a null check.
    */
   public LinkedList<ActionAttr> actions_attr = new LinkedList<>();
   public LinkedList<AttrGroup> attr_table = new LinkedList<>();
   public LinkedList<Category> category = new LinkedList<>();
   public int created_time;
   public String detail;
   public String digest;
   public String fee_type;
   public LinkedList<String> img_info = new LinkedList<>();
   public LinkedList<String> label = new LinkedList<>();
   public int low_price;
   public int modify_time;
   public String name;
   public int ori_price;
   /**
    * The only single nested message; when it is null, nothing is written or counted for tag 18.
    */
   public ProductShareInfo share_info;
   public LinkedList<SKUItem> sku_table = new LinkedList<>();
   public LinkedList<String> tag_in_list = new LinkedList<>();
   public int up_price;
   public int version;

   // 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into the given message
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result;
      CodedReader reader;
      BaseAttr target;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         if(this.name != null) {
            writer.writeString(1, this.name);
         }

         // Message lists pass kind code 8 and the string lists img_info, label and tag_in_list
         // pass 1; the size op passes the same code at each tag.
         writer.writeMessageList(2, 8, this.category);
         // The three prices, created_time, modify_time and version are written even when 0, while
         // the string fields are written only when non-null.
         writer.writeInt(3, this.ori_price);
         writer.writeInt(4, this.up_price);
         writer.writeInt(5, this.low_price);
         writer.writeMessageList(6, 1, this.img_info);
         if(this.digest != null) {
            writer.writeString(7, this.digest);
         }

         if(this.detail != null) {
            writer.writeString(8, this.detail);
         }

         writer.writeMessageList(9, 1, this.label);
         writer.writeMessageList(10, 8, this.attr_table);
         writer.writeMessageList(11, 1, this.tag_in_list);
         writer.writeInt(12, this.created_time);
         writer.writeInt(13, this.modify_time);
         writer.writeMessageList(14, 8, this.sku_table);
         writer.writeInt(15, this.version);
         writer.writeMessageList(16, 8, this.actions_attr);
         if(this.fee_type != null) {
            writer.writeString(17, this.fee_type);
         }

         if(this.share_info != null) {
            // A nested message is written as a length prefix and then its own fields, so
            // share_info.computeSize() must agree with what writeFields emits or a reader will
            // split the stream at the wrong place.
            writer.writeLength(18, this.share_info.computeSize());
            this.share_info.writeFields(writer);
         }

         result = 0;
      } else if(opCode == 1) {
         int size = 0;
         if(this.name != null) {
            size = ProtoSizeCalculator.computeStringSize(1, this.name);
         }

         // Each term matches one write call above in the same order; adding or removing a field
         // means changing both ops, or the reported size will not match the bytes written.
         size += ProtoSizeCalculator.computeListSize(2, 8, this.category)
               + ProtoSizeCalculator.computeIntSize(3, this.ori_price)
               + ProtoSizeCalculator.computeIntSize(4, this.up_price)
               + ProtoSizeCalculator.computeIntSize(5, this.low_price)
               + ProtoSizeCalculator.computeListSize(6, 1, this.img_info);
         if(this.digest != null) {
            size += ProtoSizeCalculator.computeStringSize(7, this.digest);
         }

         if(this.detail != null) {
            size += ProtoSizeCalculator.computeStringSize(8, this.detail);
         }

         size += ProtoSizeCalculator.computeListSize(9, 1, this.label)
               + ProtoSizeCalculator.computeListSize(10, 8, this.attr_table)
               + ProtoSizeCalculator.computeListSize(11, 1, this.tag_in_list)
               + ProtoSizeCalculator.computeIntSize(12, this.created_time)
               + ProtoSizeCalculator.computeIntSize(13, this.modify_time)
               + ProtoSizeCalculator.computeListSize(14, 8, this.sku_table)
               + ProtoSizeCalculator.computeIntSize(15, this.version)
               + ProtoSizeCalculator.computeListSize(16, 8, this.actions_attr);
         if(this.fee_type != null) {
            size += ProtoSizeCalculator.computeStringSize(17, this.fee_type);
         }

         if(this.share_info != null) {
            // Sized from share_info.computeSize(), the same value the write op puts in the tag-18
            // length prefix.
            size += ProtoSizeCalculator.computeLengthSize(18, this.share_info.computeSize());
         }

         result = size;
      } else if(opCode == 2) {
         byte[] data = (byte[])args[0];
         // All seven lists are cleared because their tags append; share_info and the scalar fields
         // are not reset, so they keep earlier values when their tags are absent from data.
         this.category.clear();
         this.img_info.clear();
         this.label.clear();
         this.attr_table.clear();
         this.tag_in_list.clear();
         this.sku_table.clear();
         this.actions_attr.clear();
         reader = new CodedReader(data, unknownTagHandler);

         for(int nextField = BaseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = BaseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, nextField)) {
               reader.skipField();
            }
         }

         result = 0;
      } else if(opCode == 3) {
         reader = (CodedReader)args[0];
         target = (BaseAttr)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            target.name = reader.readString(fieldNumber);
            result = 0;
            break;
         case 2: {
            // Each element of items is the raw bytes of one Category; it is decoded into a new
            // Category and appended in wire order.
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] itemData = (byte[])items.get(index);
               Category item = new Category();
               CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);

               boolean hasMore;
               // Reading into the item ends the first time populateBuilderWithField returns false;
               // fields are not skipped, and the item is appended either way.
               for(hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.category.add(item);
            }

            result = 0;
            break;
         }
         case 3:
            target.ori_price = reader.readInt(fieldNumber);
            result = 0;
            break;
         case 4:
            target.up_price = reader.readInt(fieldNumber);
            result = 0;
            break;
         case 5:
            target.low_price = reader.readInt(fieldNumber);
            result = 0;
            break;
         case 6:
            // Tag 6 repeats: each occurrence appends one string, so three tag-6 entries leave
            // img_info with three items in wire order.
            target.img_info.add(reader.readString(fieldNumber));
            result = 0;
            break;
         case 7:
            target.digest = reader.readString(fieldNumber);
            result = 0;
            break;
         case 8:
            target.detail = reader.readString(fieldNumber);
            result = 0;
            break;
         case 9:
            // Appends one string per occurrence of tag 9, as for img_info.
            target.label.add(reader.readString(fieldNumber));
            result = 0;
            break;
         case 10: {
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] itemData = (byte[])items.get(index);
               AttrGroup item = new AttrGroup();
               CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);

               boolean hasMore;
               // Each AttrGroup is filled through its own populateBuilderWithField, so its name
               // and attr_list come from its own tags 1 and 2.
               for(hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.attr_table.add(item);
            }

            result = 0;
            break;
         }
         case 11:
            // Appends one string per occurrence of tag 11.
            target.tag_in_list.add(reader.readString(fieldNumber));
            result = 0;
            break;
         case 12:
            target.created_time = reader.readInt(fieldNumber);
            result = 0;
            break;
         case 13:
            target.modify_time = reader.readInt(fieldNumber);
            result = 0;
            break;
         case 14: {
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] itemData = (byte[])items.get(index);
               SKUItem item = new SKUItem();
               CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);

               // Same pattern as the other nested lists: the item is filled until the first false
               // result and then appended to sku_table.
               for(boolean hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.sku_table.add(item);
            }

            result = 0;
            break;
         }
         case 15:
            target.version = reader.readInt(fieldNumber);
            result = 0;
            break;
         case 16: {
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] itemData = (byte[])items.get(index);
               ActionAttr item = new ActionAttr();
               CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);

               boolean hasMore;
               // Decodes one ActionAttr for each element, exactly as ActionGroup does for its tag
               // 2.
               for(hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.actions_attr.add(item);
            }

            result = 0;
            break;
         }
         case 17:
            target.fee_type = reader.readString(fieldNumber);
            result = 0;
            break;
         case 18: {
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            // Every decoded ProductShareInfo is assigned to the single share_info field, so if tag
            // 18 yields two items the second replaces the first; if none are returned, share_info
            // keeps its previous value.
            for(int index = 0; index < count; ++index) {
               byte[] itemData = (byte[])items.get(index);
               ProductShareInfo item = new ProductShareInfo();
               CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);

               boolean hasMore;
               for(hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.share_info = item;
            }

            result = 0;
            break;
         }
         default:
            // -1 tells the caller this tag is not a BaseAttr field, so the parse op skips it.
            result = -1;
         }
      } else {
         result = -1;
      }

      return result;
   }
}
