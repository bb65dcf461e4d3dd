/*
 * Wraps one repeated list of NameId entries under tag 1 and converts it through op; there are no
 * other fields, so the write, size and parse ops deal only with that list. Parsing clears the list
 * and then appends one NameId per tag-1 element, each decoded on its own reader.
 */
package com.tencent.mm.plugin.product.protocal;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Category extends BaseProtoBuf {
   public LinkedList<NameId> level = new LinkedList<>();

   // 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into the given message
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Written even when level is empty, with the message-list kind code 8 that the size op
         // also passes.
         writer.writeMessageList(1, 8, this.level);
         result = 0;
      } else if(opCode == 1) {
         // The size is just that of the level list, since tag 1 is the only thing written.
         result = 0 + ProtoSizeCalculator.computeListSize(1, 8, this.level);
      } else if(opCode == 2) {
         byte[] data = (byte[])args[0];
         // Cleared because tag 1 handling appends; an object parsed twice would otherwise hold
         // both sets of levels.
         this.level.clear();
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         for(int nextField = BaseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = BaseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, nextField)) {
               reader.skipField();
            }
         }

         result = 0;
      } else if(opCode == 3) {
         CodedReader reader = (CodedReader)args[0];
         Category target = (Category)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               // Each byte array in items is one encoded NameId, decoded into a fresh object.
               byte[] itemData = (byte[])items.get(index);
               NameId item = new NameId();
               CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);

               boolean hasMore;
               // Filling the item stops at the first false from populateBuilderWithField, with no
               // skipField, and the item is then appended.
               for(hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.level.add(item);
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
