/*
 * Writes, sizes and reads a message with a repeated FavIDAndObject list (field 1), an integer
 * Scene (field 2) and an optional FavResendObject (field 3). It extends BaseProtoBuf directly and
 * carries no base request. Its op method gathers each branch's outcome in result for a single
 * return: 0 for the handled operations and fields, and -1 otherwise.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CheckFavItemRequest extends BaseProtoBuf {
   /**
    * The list is never null: writing and sizing pass it along even when empty, and parsing clears
    * it first.
    */
   public LinkedList<FavIDAndObject> FavIDAndObjectList = new LinkedList();
   public FavResendObject FavResendObject;
   public int Scene;

   @Override
   protected final int op(int operation, Object... args) throws IOException {
      byte[] data;
      int result;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // The list comes first, and Scene is always written, even when zero; the size branch uses
         // the same order and arguments.
         writer.writeList(1, 8, this.FavIDAndObjectList);
         writer.writeInt(2, this.Scene);
         if(this.FavResendObject != null) {
            writer.writeMessageHeader(3, this.FavResendObject.computeSize());
            this.FavResendObject.writeFields(writer);
         }

         result = 0;
      } else if(operation == 1) {
         // For an empty list and no FavResendObject, the size is the list term plus
         // computeIntSize(2, Scene).
         result = 0 + ProtoSizeCalculator.computeListSize(1, 8, this.FavIDAndObjectList) + ProtoSizeCalculator.computeIntSize(2, this.Scene);
         if(this.FavResendObject != null) {
            result += ProtoSizeCalculator.computeMessageSize(3, this.FavResendObject.computeSize());
         }
      } else if(operation == 2) {
         data = (byte[])args[0];
         // Clearing stops a second parse into the same object from appending to entries left by
         // the first.
         this.FavIDAndObjectList.clear();
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         for(int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }

         result = 0;
      } else if(operation == 3) {
         CodedReader reader = (CodedReader)args[0];
         CheckFavItemRequest request = (CheckFavItemRequest)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         LinkedList messages;
         int count;
         switch(fieldNumber) {
         case 0:
         default:
            return -1;
         case 1:
            // Every occurrence of field 1 adds one parsed FavIDAndObject, so repeated entries all
            // end up in the list in the order they were read.
            messages = reader.readMessages(fieldNumber);
            count = messages.size();

            for(int index = 0; index < count; ++index) {
               data = (byte[])messages.get(index);
               FavIDAndObject favIDAndObject = new FavIDAndObject();
               CodedReader messageReader = new CodedReader(data, unknownTagHandler);

               for(boolean fieldRead = true; fieldRead; fieldRead = favIDAndObject.populateBuilderWithField(messageReader, favIDAndObject, BaseProtoBuf.getNextFieldNumber(messageReader))) {
                  ;
               }

               request.FavIDAndObjectList.add(favIDAndObject);
            }
            break;
         case 2:
            request.Scene = reader.readInt(fieldNumber);
            break;
         case 3:
            messages = reader.readMessages(fieldNumber);
            count = messages.size();

            for(int index = 0; index < count; ++index) {
               data = (byte[])messages.get(index);
               FavResendObject favResendObject = new FavResendObject();
               CodedReader messageReader = new CodedReader(data, unknownTagHandler);

               for(boolean fieldRead = true; fieldRead; fieldRead = favResendObject.populateBuilderWithField(messageReader, favResendObject, BaseProtoBuf.getNextFieldNumber(messageReader))) {
                  ;
               }

               // Field 3 is assigned rather than appended, so the last occurrence replaces any
               // earlier one.
               request.FavResendObject = favResendObject;
            }
         }

         result = 0;
      } else {
         result = -1;
      }

      return result;
   }
}
