/*
 * Holds a named group of NameSValue attributes and converts it to and from the tagged binary form
 * through op. The optional name is written under tag 1, and attr_list is always written under tag
 * 2. The size op sums the same parts in the same order, and parsing rebuilds attr_list from
 * scratch, one decoded NameSValue per tag-2 element.
 */
package com.tencent.mm.plugin.product.protocal;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AttrGroup extends BaseProtoBuf {
   public LinkedList<NameSValue> attr_list = new LinkedList<>();
   public String name;

   // 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into the given message
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result;
      CodedReader reader;
      AttrGroup target;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         if(this.name != null) {
            writer.writeString(1, this.name);
         }

         // The list is written even when empty, with kind code 8 as for the other message lists;
         // computeListSize below uses the same tag and code.
         writer.writeMessageList(2, 8, this.attr_list);
         result = 0;
      } else if(opCode == 1) {
         int size = 0;
         if(this.name != null) {
            size = ProtoSizeCalculator.computeStringSize(1, this.name);
         }

         result = size + ProtoSizeCalculator.computeListSize(2, 8, this.attr_list);
      } else if(opCode == 2) {
         byte[] data = (byte[])args[0];
         // Needed because tag 2 appends to attr_list; name is not cleared, so it survives a parse
         // whose data has no tag 1.
         this.attr_list.clear();
         reader = new CodedReader(data, unknownTagHandler);

         for(int nextField = BaseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = BaseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, nextField)) {
               reader.skipField();
            }
         }

         result = 0;
      } else if(opCode == 3) {
         reader = (CodedReader)args[0];
         target = (AttrGroup)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            target.name = reader.readString(fieldNumber);
            result = 0;
            break;
         case 2:
            // readBytesList yields one byte array per NameSValue; each is decoded into a fresh
            // object so items share no state.
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] itemData = (byte[])items.get(index);
               NameSValue item = new NameSValue();
               CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);

               boolean hasMore;
               // Fields are read into the item until populateBuilderWithField first returns false;
               // unlike the top-level loop, nothing is skipped here.
               for(hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.attr_list.add(item);
            }

            result = 0;
            break;
         default:
            // Any tag other than 1 or 2 returns -1, which the parse op answers by skipping that
            // field.
            result = -1;
         }
      } else {
         result = -1;
      }

      return result;
   }
}
