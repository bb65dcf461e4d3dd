/*
 * Holds an int id, an optional name and an int value, and converts them through op under tags 1, 2
 * and 3. Both ints are always written and counted, while name is written and counted only when
 * non-null. Parsing maps each tag back onto its field and skips tags it does not hold.
 */
package com.tencent.mm.plugin.product.protocal;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ExpressInfo extends BaseProtoBuf {
   public int id;
   public String name;
   public int value;

   // 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into the given message
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result;
      CodedReader reader;
      ExpressInfo target;
      switch(opCode) {
      case 0:
         CodedWriter writer = (CodedWriter)args[0];
         // id and value are written even when 0, so every ExpressInfo produces at least tags 1 and
         // 3.
         writer.writeInt(1, this.id);
         if(this.name != null) {
            writer.writeString(2, this.name);
         }

         writer.writeInt(3, this.value);
         result = 0;
         break;
      case 1:
         // With name null, the size is computeIntSize(1, id) plus computeIntSize(3, value), the
         // same parts the write op emits.
         int size = 0 + ProtoSizeCalculator.computeIntSize(1, this.id);
         if(this.name != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.name);
         }

         result = size + ProtoSizeCalculator.computeIntSize(3, this.value);
         break;
      case 2:
         byte[] data = (byte[])args[0];
         // Neither the ints nor name are reset before reading, so a missing tag keeps the previous
         // value.
         reader = new CodedReader(data, unknownTagHandler);

         for(int nextField = BaseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = BaseProtoBuf.getNextFieldNumber(reader)) {
            // A tag that populateBuilderWithField does not take is skipped so the next one can be
            // read.
            if(!super.populateBuilderWithField(reader, this, nextField)) {
               reader.skipField();
            }
         }

         result = 0;
         break;
      case 3:
         reader = (CodedReader)args[0];
         target = (ExpressInfo)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            target.id = reader.readInt(fieldNumber);
            result = 0;
            break;
         case 2:
            target.name = reader.readString(fieldNumber);
            result = 0;
            break;
         case 3:
            target.value = reader.readInt(fieldNumber);
            result = 0;
            break;
         default:
            // Tags other than 1 to 3 are reported with -1.
            result = -1;
         }
         break;
      default:
         result = -1;
      }

      return result;
   }
}
