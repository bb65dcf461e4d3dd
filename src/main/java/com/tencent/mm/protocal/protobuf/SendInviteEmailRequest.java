/*
 * Encodes and decodes a request with an optional nested BaseRequest at field 1, an int UinCount at
 * field 2 and an int list UinList at field 3, dispatched through op by code: 0 writes, 1 sizes, 2
 * parses a byte array, and 3 stores one field into the object in args. UinCount is written on
 * every call, zero included, and nothing here derives it from UinList.size(), so each is written
 * as set.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SendInviteEmailRequest extends RequestProtoBuf {
   public int UinCount;
   /**
    * Starts empty rather than null, so writing and sizing work on a new object whose list was
    * never set.
    */
   public LinkedList<Integer> UinList = new LinkedList();

   // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result = 0;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // BaseRequest is optional: when null, field 1 is omitted rather than rejected.
         if(this.BaseRequest != null) {
            writer.writeMessageSize(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         writer.writeInt32(2, this.UinCount);
         writer.writeIntList(3, 2, this.UinList);
      } else if(opCode == 1) {
         int size = 0;
         if(this.BaseRequest != null) {
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
         }

         result = size + ProtoSizeCalculator.computeInt32Size(2, this.UinCount) + ProtoSizeCalculator.computeIntListSize(3, 2, this.UinList);
      } else if(opCode == 2) {
         byte[] bytes = (byte[])args[0];
         // Case 3 replaces the list outright, so this clear matters when field 3 is absent: the
         // object then ends with an empty list instead of values from an earlier parse.
         this.UinList.clear();
         CodedReader reader = new CodedReader(bytes, unknownTagHandler);

         for(int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
               reader.skipField();
            }
         }
      } else if(opCode == 3) {
         CodedReader reader = (CodedReader)args[0];
         SendInviteEmailRequest request = (SendInviteEmailRequest)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         ByteString packed;
         switch(fieldNumber) {
         case 1:
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] data = (byte[])items.get(index);
               BaseRequest baseRequest = new BaseRequest();
               CodedReader itemReader = new CodedReader(data, unknownTagHandler);

               for(boolean more = true; more; more = baseRequest.populateBuilderWithField(itemReader, baseRequest, getNextFieldNumber(itemReader))) {
                  ;
               }

               request.BaseRequest = baseRequest;
            }
            break;
         case 2:
            request.UinCount = reader.readInt32(fieldNumber);
            break;
         case 3:
            // Field 3 arrives as one length-delimited block, and a second reader over those bytes
            // yields the ints. The new list replaces the old one, so only the last block survives
            // if the field repeats.
            packed = reader.readBytes(fieldNumber);
            request.UinList = (new CodedReader(packed.getBytes(), unknownTagHandler)).readIntList(fieldNumber);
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
