/*
 * Holds three optional strings (title, desc and url) and converts them through op under tags 1, 2
 * and 3. The write and size ops both skip null fields, so a message with only url set is written
 * as tag 3 alone and its size is computeStringSize(3, url). Parsing maps each tag back onto its
 * field.
 */
package com.tencent.mm.plugin.product.protocal;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CustomFields extends BaseProtoBuf {
   public String desc;
   public String title;
   public String url;

   // 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into the given message
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      CodedReader reader;
      CustomFields target;
      switch(opCode) {
      case 0:
         CodedWriter writer = (CodedWriter)args[0];
         // Each string is written only when non-null; the size op below applies the same three
         // checks, so the two always agree.
         if(this.title != null) {
            writer.writeString(1, this.title);
         }

         if(this.desc != null) {
            writer.writeString(2, this.desc);
         }

         if(this.url != null) {
            writer.writeString(3, this.url);
         }
         return 0;
      case 1:
         // Sums only the set strings; with all three null the result is 0 and the write op emits
         // nothing.
         int size = 0;
         if(this.title != null) {
            size += ProtoSizeCalculator.computeStringSize(1, this.title);
         }

         if(this.desc != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.desc);
         }

         if(this.url != null) {
            size += ProtoSizeCalculator.computeStringSize(3, this.url);
         }

         return size;
      case 2:
         byte[] data = (byte[])args[0];
         // Fields are not reset before reading, so a tag absent from data leaves the old value in
         // place.
         reader = new CodedReader(data, unknownTagHandler);

         for(int nextField = BaseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = BaseProtoBuf.getNextFieldNumber(reader)) {
            // An unhandled tag is skipped with skipField and reading carries on; the loop ends
            // when the next tag number is not positive.
            if(!super.populateBuilderWithField(reader, this, nextField)) {
               reader.skipField();
            }
         }

         return 0;
      case 3:
         reader = (CodedReader)args[0];
         target = (CustomFields)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            target.title = reader.readString(fieldNumber);
            return 0;
         case 2:
            target.desc = reader.readString(fieldNumber);
            return 0;
         case 3:
            target.url = reader.readString(fieldNumber);
            return 0;
         default:
            // Returns -1 for any tag other than 1 to 3.
            return -1;
         }
      default:
         return -1;
      }
   }
}
