/*
 * Encodes, sizes and decodes a response whose only field is a nested BaseResponse at field number
 * 1, which is treated as required. The single op method dispatches on its first argument: 0 writes
 * the fields to a CodedWriter, 1 returns the encoded byte count, 2 decodes a byte array tag by tag
 * through the inherited populateBuilderWithField, and 3 fills one numbered field from a reader
 * into the message it is given. Both writing (0) and full decoding (2) throw
 * UninitializedMessageException when BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppSearchAdClickResponse extends ResponseProtoBuf {

   @Override
   protected final int op(int op, Object... params) throws IOException {
      if(op == 0) {
         CodedWriter writer = (CodedWriter)params[0];
         // The required-field check comes before any byte is written, so a message without
         // BaseResponse never reaches the writer even partly.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }

         if(this.BaseResponse != null) {
            // The nested message is length-delimited: its computeSize result goes out before its
            // fields, so that size must equal what writeFields then emits.
            writer.writeMessageLength(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         return 0;
      } else if(op == 1) {
         // With BaseResponse null the size stays 0, even though writing such a message throws.
         int size = 0;
         if(this.BaseResponse != null) {
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
         }

         return size;
      } else {
         if(op == 2) {
            byte[] data = (byte[])params[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);

            // The loop stops at the first field number that is not positive; numbers the inherited
            // handler rejects are skipped so that decoding can go on past them.
            for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
               if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                  reader.skipField();
               }
            }

            // The check runs only after the whole buffer is consumed, since field 1 may appear
            // anywhere in it.
            if(this.BaseResponse == null) {
               throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }

            return 0;
         } else if(op == 3) {
            CodedReader reader = (CodedReader)params[0];
            WeAppSearchAdClickResponse message = (WeAppSearchAdClickResponse)params[1];
            int fieldNumber = ((Integer)params[2]).intValue();
            switch(fieldNumber) {
            case 1:
               LinkedList list = reader.readRepeatedBytes(fieldNumber);

               for(int index = 0; index < list.size(); ++index) {
                  byte[] bytes = (byte[])list.get(index);
                  BaseResponse response = new BaseResponse();
                  // The nested reader uses this instance's unknownTagHandler and not the target
                  // message's. Parsing the nested bytes stops at the first populate call that
                  // returns false.
                  CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);

                  // reads every field of the nested message
                  for(boolean hasMore = true; hasMore; hasMore = response.populateBuilderWithField(nestedReader, response, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {
                     ;
                  }

                  // The assignment sits inside the loop, so when several copies of field 1 arrive
                  // in one read the last one parsed is kept.
                  message.BaseResponse = response;
               }
               break;
            default:
               // -1 marks a field number this message does not define.
               return -1;
            }

            return 0;
         }

         return -1;
      }
   }
}
