/*
 * Encodes and decodes a response whose only field is a required nested BaseResponse at field 1,
 * dispatched through op by an integer code: 0 writes to a CodedWriter, 1 returns the encoded size,
 * 2 parses a byte array, and 3 stores one field into the object passed in args.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SendCardResponse extends ResponseProtoBuf {
   // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result = 0;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Throws before any bytes go to the writer, so the null test below always passes.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }

         if(this.BaseResponse != null) {
            writer.writeMessageSize(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }
      } else if(opCode == 1) {
         if(this.BaseResponse != null) {
            // Stays 0 when BaseResponse is null, so an unset message reports size 0 here even
            // though writing it would throw.
            result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
         }
      } else if(opCode == 2) {
         CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);

         for(int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
            // Unhandled fields are skipped so the reader stays on the next tag.
            if(!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
               reader.skipField();
            }
         }

         // The required check runs only after the loop, so a byte array lacking field 1 throws
         // after every other field has been consumed.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }
      } else if(opCode == 3) {
         CodedReader reader = (CodedReader)args[0];
         SendCardResponse response = (SendCardResponse)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            // Each repeated field-1 entry replaces the previous BaseResponse, so the last one is
            // kept.
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] data = (byte[])items.get(index);
               BaseResponse baseResponse = new BaseResponse();
               CodedReader itemReader = new CodedReader(data, unknownTagHandler);

               for(boolean more = true; more; more = baseResponse.populateBuilderWithField(itemReader, baseResponse, getNextFieldNumber(itemReader))) {
                  ;
               }

               response.BaseResponse = baseResponse;
            }

            return 0;
         default:
            // Any field number but 1 yields -1, and the object is left as it was.
            result = -1;
         }
      } else {
         result = -1;
      }

      return result;
   }
}
