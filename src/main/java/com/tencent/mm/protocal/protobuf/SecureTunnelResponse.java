/*
 * Encodes and decodes a response carrying a nested BaseResponse at field 1 and an optional string
 * respbuf at field 2, all through one op method that switches on an integer code. Code 0 writes
 * both fields to the CodedWriter in args, 1 returns the encoded size, 2 parses a byte array into
 * this object, and 3 stores a single field given a reader, a target object and a field number.
 * BaseResponse is enforced as required both before writing and after parsing, while respbuf may
 * stay null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SecureTunnelResponse extends ResponseProtoBuf {
   /**
    * Optional: when null, field 2 is left out of both the written bytes and the computed size.
    */
   public String respbuf;

   // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result = 0;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Thrown before anything reaches the writer, so the null test that follows always passes.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }

         if(this.BaseResponse != null) {
            // The nested size is written first as the length prefix, so BaseResponse.computeSize
            // must equal what writeFields then emits.
            writer.writeMessageSize(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         if(this.respbuf != null) {
            writer.writeString(2, this.respbuf);
         }
      } else if(opCode == 1) {
         int size = 0;
         if(this.BaseResponse != null) {
            // Mirrors the write branch field for field, so a change to one branch needs the same
            // change here.
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
         }

         result = size;
         if(this.respbuf != null) {
            result = size + ProtoSizeCalculator.computeStringSize(2, this.respbuf);
         }
      } else if(opCode == 2) {
         CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);

         for(int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
            // A false return means the field was not taken, and skipField consumes its value so
            // the next tag read stays aligned.
            if(!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
               reader.skipField();
            }
         }

         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }
      } else if(opCode == 3) {
         CodedReader reader = (CodedReader)args[0];
         SecureTunnelResponse response = (SecureTunnelResponse)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            // Every occurrence of field 1 is parsed into a fresh BaseResponse and assigned in
            // turn, so the last one wins.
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
            break;
         case 2:
            response.respbuf = reader.readString(fieldNumber);
            break;
         default:
            // Field numbers other than 1 and 2 return -1 and change nothing.
            return -1;
         }

         return 0;
      } else {
         result = -1;
      }

      return result;
   }
}
