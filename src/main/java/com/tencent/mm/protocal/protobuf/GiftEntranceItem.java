/*
 * Encodes and decodes a message of three optional strings through op, which switches on an
 * operation code: 0 writes, 1 sizes, 2 parses bytes, and 3 stores one identified field into a
 * target. It has no required fields, so no branch throws for missing data.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GiftEntranceItem extends BaseProtoBuf {
   public String CellTitle;
   public String EnranceWording;
   public String AllGiftUrl;

   @Override
   protected final int op(int operation, Object... args) throws IOException {
      // Starts at zero, so an instance with all three strings null has size 0 and writes nothing.
      int size = 0;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Each string is emitted only when non-null; an empty string is still written.
         if(this.CellTitle != null) {
            writer.writeString(1, this.CellTitle);
         }

         if(this.EnranceWording != null) {
            writer.writeString(2, this.EnranceWording);
         }

         if(this.AllGiftUrl != null) {
            writer.writeString(3, this.AllGiftUrl);
         }

         return 0;
      } else if(operation == 1) {
         // Must test the same null conditions as the write branch so the size matches the bytes
         // written.
         if(this.CellTitle != null) {
            size = 0 + ProtoSizeCalculator.computeStringSize(1, this.CellTitle);
         }

         if(this.EnranceWording != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.EnranceWording);
         }

         if(this.AllGiftUrl != null) {
            size += ProtoSizeCalculator.computeStringSize(3, this.AllGiftUrl);
         }

         return size;
      } else if(operation == 2) {
         byte[] data = (byte[])args[0];
         CodedReader reader = new CodedReader(data, this.unknownTagHandler);

         // Reads fields until the field number is zero or less and skips unrecognized fields; a
         // field absent from the data keeps its previous value on a reused instance.
         for(int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }

         return 0;
      } else if(operation == 3) {
         CodedReader reader = (CodedReader)args[0];
         GiftEntranceItem target = (GiftEntranceItem)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         // Each case stores one string by field number; a field repeated on the wire overwrites
         // the earlier value.
         switch(fieldNumber) {
         case 1:
            target.CellTitle = reader.readString(fieldNumber);
            return 0;
         case 2:
            target.EnranceWording = reader.readString(fieldNumber);
            return 0;
         case 3:
            target.AllGiftUrl = reader.readString(fieldNumber);
            return 0;
         default:
            // Returns -1 for any field number other than 1 to 3.
            return -1;
         }
      } else {
         return -1;
      }
   }
}
