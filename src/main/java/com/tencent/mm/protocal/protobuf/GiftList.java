/*
 * Encodes and decodes a flat message of five optional strings through op, which switches on an
 * operation code: 0 writes, 1 sizes, 2 parses bytes, and 3 stores one identified field into a
 * target. Strings are written only when non-null, in field-number order 1 to 5, and the size
 * branch applies the same checks.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GiftList extends BaseProtoBuf {
   public String GiftID;
   public String IconUrl;
   public String Title;
   public String Desc;
   public String GiftUrl;

   @Override
   protected final int op(int operation, Object... args) throws IOException {
      // Shared by the size branch. If all five strings are null, the size stays 0 and the write
      // branch emits nothing.
      int size = 0;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // A null string is left out entirely, while an empty string is still encoded with its
         // field number.
         if(this.GiftID != null) {
            writer.writeString(1, this.GiftID);
         }

         if(this.IconUrl != null) {
            writer.writeString(2, this.IconUrl);
         }

         if(this.Title != null) {
            writer.writeString(3, this.Title);
         }

         if(this.Desc != null) {
            writer.writeString(4, this.Desc);
         }

         if(this.GiftUrl != null) {
            writer.writeString(5, this.GiftUrl);
         }

         return 0;
      } else if(operation == 1) {
         // Adds each non-null string's encoded size. For example, with only Title and GiftUrl set,
         // the result is the sum of just those two computeStringSize terms.
         if(this.GiftID != null) {
            size = 0 + ProtoSizeCalculator.computeStringSize(1, this.GiftID);
         }

         if(this.IconUrl != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.IconUrl);
         }

         if(this.Title != null) {
            size += ProtoSizeCalculator.computeStringSize(3, this.Title);
         }

         if(this.Desc != null) {
            size += ProtoSizeCalculator.computeStringSize(4, this.Desc);
         }

         if(this.GiftUrl != null) {
            size += ProtoSizeCalculator.computeStringSize(5, this.GiftUrl);
         }

         return size;
      } else if(operation == 2) {
         byte[] data = (byte[])args[0];
         CodedReader reader = new CodedReader(data, this.unknownTagHandler);

         // Consumes fields until the reader reports zero or less; unknown fields are skipped
         // instead of failing the parse, and nothing is reset beforehand.
         for(int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }

         return 0;
      } else if(operation == 3) {
         CodedReader reader = (CodedReader)args[0];
         GiftList target = (GiftList)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         // Maps field numbers 1 to 5 onto the five strings; a number repeated on the wire
         // overwrites the earlier value.
         switch(fieldNumber) {
         case 1:
            target.GiftID = reader.readString(fieldNumber);
            return 0;
         case 2:
            target.IconUrl = reader.readString(fieldNumber);
            return 0;
         case 3:
            target.Title = reader.readString(fieldNumber);
            return 0;
         case 4:
            target.Desc = reader.readString(fieldNumber);
            return 0;
         case 5:
            target.GiftUrl = reader.readString(fieldNumber);
            return 0;
         default:
            // Any other field number returns -1.
            return -1;
         }
      } else {
         // Operation codes outside 0 to 3 return -1 and change nothing.
         return -1;
      }
   }
}
