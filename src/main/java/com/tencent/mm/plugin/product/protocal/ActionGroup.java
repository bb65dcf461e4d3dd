/*
 * Holds a named group of ActionAttr entries and converts it to and from the tagged binary form
 * through op. The name goes under tag 1 only when set, and the whole action_list goes under tag 2
 * on every write. The size op adds up the same two parts, and parsing decodes each tag-2 element
 * as a separate ActionAttr appended to the list.
 */
package com.tencent.mm.plugin.product.protocal;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ActionGroup extends BaseProtoBuf {
   public LinkedList<ActionAttr> action_list = new LinkedList<>();
   public String name;

   // 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into the given message
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result;
      CodedReader reader;
      ActionGroup target;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         if(this.name != null) {
            writer.writeString(1, this.name);
         }

         // 8 is the list kind code passed for every message list in these classes; the size op
         // passes the same code for the same tag.
         writer.writeMessageList(2, 8, this.action_list);
         result = 0;
      } else if(opCode == 1) {
         int size = 0;
         if(this.name != null) {
            size = ProtoSizeCalculator.computeStringSize(1, this.name);
         }

         result = size + ProtoSizeCalculator.computeListSize(2, 8, this.action_list);
      } else if(opCode == 2) {
         byte[] data = (byte[])args[0];
         // Cleared first because tag 2 handling appends; without this, parsing twice into one
         // object would double the list, so two entries would become four.
         this.action_list.clear();
         reader = new CodedReader(data, unknownTagHandler);

         for(int nextField = BaseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = BaseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, nextField)) {
               reader.skipField();
            }
         }

         result = 0;
      } else if(opCode == 3) {
         reader = (CodedReader)args[0];
         target = (ActionGroup)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            target.name = reader.readString(fieldNumber);
            result = 0;
            break;
         case 2:
            // Each element of items holds the raw bytes of one ActionAttr, which is then decoded
            // on its own reader.
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] itemData = (byte[])items.get(index);
               ActionAttr item = new ActionAttr();
               CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);

               boolean hasMore;
               // There is no skipField here: the loop ends the first time populateBuilderWithField
               // returns false, and the item is added as it stands at that point.
               for(hasMore = true; hasMore; hasMore = item.populateBuilderWithField(itemReader, item, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.action_list.add(item);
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
