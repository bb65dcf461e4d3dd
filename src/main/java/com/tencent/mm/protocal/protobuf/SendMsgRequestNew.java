/*
 * Encodes and decodes a request made of an int Count at field 1 and a repeated MicroMsgRequestNew
 * list at field 2, dispatched through op by code: 0 writes, 1 returns the size, 2 parses a byte
 * array, and 3 stores one field into the object in args. No field is checked as required, so an
 * empty object writes Count as 0 and no list entries.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SendMsgRequestNew extends RequestProtoBuf {
   public int Count;
   public LinkedList<MicroMsgRequestNew> List = new LinkedList();

   // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      // Left unassigned here because every branch below either sets it or returns directly.
      int result;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Count is written as stored and is not derived from List.size().
         writer.writeInt32(1, this.Count);
         writer.writeMessageList(2, 8, this.List);
         result = 0;
      } else if(opCode == 1) {
         result = ProtoSizeCalculator.computeInt32Size(1, this.Count);
         result = result + 0 + ProtoSizeCalculator.computeMessageListSize(2, 8, this.List);
      } else if(opCode == 2) {
         byte[] bytes = (byte[])args[0];
         // Case 2 appends, so without this clear a second parse into the same object would keep
         // the earlier messages.
         this.List.clear();
         CodedReader reader = new CodedReader(bytes, unknownTagHandler);

         for(int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
               reader.skipField();
            }
         }

         result = 0;
      } else if(opCode == 3) {
         CodedReader reader = (CodedReader)args[0];
         SendMsgRequestNew request = (SendMsgRequestNew)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            request.Count = reader.readInt32(fieldNumber);
            result = 0;
            break;
         case 2:
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] data = (byte[])items.get(index);
               MicroMsgRequestNew message = new MicroMsgRequestNew();
               CodedReader itemReader = new CodedReader(data, unknownTagHandler);

               // Decodes one entry's bytes into a fresh MicroMsgRequestNew until
               // populateBuilderWithField returns false.
               for(boolean more = true; more; more = message.populateBuilderWithField(itemReader, message, getNextFieldNumber(itemReader))) {
                  ;
               }

               request.List.add(message);
            }

            result = 0;
            break;
         default:
            return -1;
         }
      } else {
         result = -1;
      }

      return result;
   }
}
