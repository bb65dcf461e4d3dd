/*
 * Encodes and decodes a response with a required nested BaseResponse at field 1, an int Count at
 * field 2 and a repeated MicroMsgResponseNew list at field 3. The op method switches on a code: 0
 * writes all three fields, 1 sums their sizes, 2 clears List, parses a byte array and then demands
 * BaseResponse, and 3 stores one field into the object in args. Count and List are written
 * independently, so Count holds whatever was set or parsed.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SendMsgResponseNew extends ResponseProtoBuf {
   public int Count;
   /**
    * Initialized empty so writing, sizing and parsing never meet a null list.
    */
   public LinkedList<MicroMsgResponseNew> List = new LinkedList();

   // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result = 0;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Thrown before any write, so the writer receives nothing for an incomplete message.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }

         if(this.BaseResponse != null) {
            writer.writeMessageSize(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         writer.writeInt32(2, this.Count);
         writer.writeMessageList(3, 8, this.List);
      } else if(opCode == 1) {
         int size = 0;
         if(this.BaseResponse != null) {
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
         }

         // Uses the same field numbers as the write branch. With BaseResponse null, for example,
         // the sum covers fields 2 and 3 only, whereas writing would throw.
         result = size + ProtoSizeCalculator.computeInt32Size(2, this.Count) + ProtoSizeCalculator.computeMessageListSize(3, 8, this.List);
      } else if(opCode == 2) {
         byte[] bytes = (byte[])args[0];
         // Field 3 appends, so clearing first keeps a reparse from stacking messages onto the
         // previous list. BaseResponse and Count are simply overwritten when present.
         this.List.clear();
         CodedReader reader = new CodedReader(bytes, unknownTagHandler);

         for(int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
               reader.skipField();
            }
         }

         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }
      } else if(opCode == 3) {
         CodedReader reader = (CodedReader)args[0];
         SendMsgResponseNew response = (SendMsgResponseNew)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         // Shared by both repeated cases, each of which sets it before its loop.
         int count;
         switch(fieldNumber) {
         case 1:
            LinkedList baseItems = reader.readBytesList(fieldNumber);
            count = baseItems.size();

            for(int index = 0; index < count; ++index) {
               byte[] data = (byte[])baseItems.get(index);
               BaseResponse baseResponse = new BaseResponse();
               CodedReader itemReader = new CodedReader(data, unknownTagHandler);

               for(boolean more = true; more; more = baseResponse.populateBuilderWithField(itemReader, baseResponse, getNextFieldNumber(itemReader))) {
                  ;
               }

               // Repeated field-1 entries replace one another, leaving the last.
               response.BaseResponse = baseResponse;
            }
            break;
         case 2:
            response.Count = reader.readInt32(fieldNumber);
            break;
         case 3:
            LinkedList messageItems = reader.readBytesList(fieldNumber);
            count = messageItems.size();

            for(int index = 0; index < count; ++index) {
               byte[] data = (byte[])messageItems.get(index);
               MicroMsgResponseNew message = new MicroMsgResponseNew();
               CodedReader itemReader = new CodedReader(data, unknownTagHandler);

               for(boolean more = true; more; more = message.populateBuilderWithField(itemReader, message, getNextFieldNumber(itemReader))) {
                  ;
               }

               // Unlike field 1, every field-3 entry is kept, in arrival order.
               response.List.add(message);
            }
            break;
         default:
            return -1;
         }

         return 0;
      } else {
         result = -1;
      }

      return result;
   }
}
