/*
 * Wraps a repeated list of Category messages under tag 1, each of which holds its own NameId list,
 * and converts it through op. The write and size ops cover only that list. Parsing clears
 * category_list and then decodes each tag-1 element into a new Category, whose own levels are
 * filled through that item's populateBuilderWithField.
 */
package com.tencent.mm.plugin.product.protocal;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CategoryList extends BaseProtoBuf {
   public LinkedList<Category> category_list = new LinkedList<>();

   // 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into the given message
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Uses the same message-list kind code 8 as the size op below; an empty list is still
         // passed to the writer.
         writer.writeMessageList(1, 8, this.category_list);
         result = 0;
      } else if(opCode == 1) {
         // Only tag 1 contributes, so the total is the list's size alone.
         result = 0 + ProtoSizeCalculator.computeListSize(1, 8, this.category_list);
      } else if(opCode == 2) {
         byte[] data = (byte[])args[0];
         // Cleared because tag 1 handling appends; a second parse into the same object would
         // otherwise keep the first parse's categories.
         this.category_list.clear();
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         for(int nextField = BaseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = BaseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, nextField)) {
               reader.skipField();
            }
         }

         result = 0;
      } else if(opCode == 3) {
         CodedReader reader = (CodedReader)args[0];
         CategoryList target = (CategoryList)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               // Each element is the raw bytes of one Category, including its nested NameId list.
               byte[] itemData = (byte[])items.get(index);
               Category item = new Category();
               CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);

               boolean hasMore;
               // Reading stops the first time the item's populateBuilderWithField returns false;
               // nothing is skipped, and the Category is appended as filled so far.
               for(hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.category_list.add(item);
            }

            result = 0;
            break;
         default:
            result = -1;
         }
      } else {
         result = -1;
      }

      return result;
   }
}
