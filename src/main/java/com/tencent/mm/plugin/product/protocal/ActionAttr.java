/*
 * Carries one action entry (name, tips, a numeric type, content and an icon URL) and moves it to
 * and from a tagged binary form through the single op dispatcher that BaseProtoBuf calls. The
 * write op and the size op walk tags 1 to 5 in the same order and skip the same null strings, so
 * the size they report matches the bytes written. Parsing feeds each tag number to
 * populateBuilderWithField, and the read-one-field op maps tags 1 to 5 onto the fields.
 */
package com.tencent.mm.plugin.product.protocal;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ActionAttr extends BaseProtoBuf {
   public String Content;
   public String IconUrl;
   public String Name;
   public String Tips;
   public int Type;

   // 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into the given message
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      CodedReader reader;
      ActionAttr target;
      switch(opCode) {
      case 0:
         CodedWriter writer = (CodedWriter)args[0];
         if(this.Name != null) {
            writer.writeString(1, this.Name);
         }

         if(this.Tips != null) {
            writer.writeString(2, this.Tips);
         }

         // Type is written even when it is 0, unlike the strings, so an ActionAttr with every
         // string null still produces tag 3.
         writer.writeInt(3, this.Type);
         if(this.Content != null) {
            writer.writeString(4, this.Content);
         }

         if(this.IconUrl != null) {
            writer.writeString(5, this.IconUrl);
         }
         return 0;
      case 1:
         int size = 0;
         if(this.Name != null) {
            size += ProtoSizeCalculator.computeStringSize(1, this.Name);
         }

         if(this.Tips != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.Tips);
         }

         // Counted unconditionally to match the unconditional writeInt above; if one of the two
         // becomes conditional, the other must change with it.
         size += ProtoSizeCalculator.computeIntSize(3, this.Type);
         if(this.Content != null) {
            size += ProtoSizeCalculator.computeStringSize(4, this.Content);
         }

         if(this.IconUrl != null) {
            size += ProtoSizeCalculator.computeStringSize(5, this.IconUrl);
         }

         return size;
      case 2:
         byte[] data = (byte[])args[0];
         // Scalar fields are not reset before reading, so a tag absent from data leaves that field
         // with whatever this object held before.
         reader = new CodedReader(data, unknownTagHandler);

         for(int nextField = BaseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = BaseProtoBuf.getNextFieldNumber(reader)) {
            // A false result means the tag was not taken, so skipField consumes its value and
            // reading continues at the next tag; a non-positive tag number ends the loop.
            if(!super.populateBuilderWithField(reader, this, nextField)) {
               reader.skipField();
            }
         }

         return 0;
      case 3:
         reader = (CodedReader)args[0];
         target = (ActionAttr)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            target.Name = reader.readString(fieldNumber);
            return 0;
         case 2:
            target.Tips = reader.readString(fieldNumber);
            return 0;
         case 3:
            target.Type = reader.readInt(fieldNumber);
            return 0;
         case 4:
            target.Content = reader.readString(fieldNumber);
            return 0;
         case 5:
            target.IconUrl = reader.readString(fieldNumber);
            return 0;
         default:
            // -1 marks the tag as one this message does not hold.
            return -1;
         }
      default:
         return -1;
      }
   }
}
