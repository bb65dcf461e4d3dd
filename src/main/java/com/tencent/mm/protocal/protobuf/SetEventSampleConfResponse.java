/*
 * Encodes and decodes a response made only of the inherited BaseResponse, nested at field 1 as a
 * length-delimited message. It is required: the write branch throws on null before writing, and
 * the parse branch throws if the buffer held no field 1. Per-field decoding sets a flag in its
 * switch and converts it at the end to 0 for handled or -1 for unhandled field numbers.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetEventSampleConfResponse extends ResponseProtoBuf {
   // op 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int id, Object... par) throws IOException {
      if(id == 0) {
         CodedWriter writer = (CodedWriter)par[0];
         // Failing before the header is written keeps the writer free of a truncated message.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            if(this.BaseResponse != null) {
               writer.writeLengthHeader(1, this.BaseResponse.computeSize());
               this.BaseResponse.writeFields(writer);
            }

            return 0;
         }
      } else if(id == 1) {
         int size = 0;
         if(this.BaseResponse != null) {
            // Adds the tag, length prefix and body; with BaseResponse null the size stays 0.
            size = size + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
         }

         return size;
      } else if(id == 2) {
         byte[] data = (byte[])par[0];
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         // Reads field numbers until a non-positive one ends input; rejected fields are skipped so
         // parsing continues.
         for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         // Enforced after the loop, by which point any fields already decoded remain on this
         // object.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            return 0;
         }
      } else if(id == 3) {
         CodedReader reader = (CodedReader)par[0];
         SetEventSampleConfResponse target = (SetEventSampleConfResponse)par[1];
         int fieldNumber = ((Integer)par[2]).intValue();
         boolean unknownField;
         switch(fieldNumber) {
         case 1:
            // Each field-1 entry becomes its own BaseResponse and overwrites the previous one, so
            // with three entries the third is kept.
            LinkedList list = reader.readBytesList(fieldNumber);

            for(int index = 0; index < list.size(); ++index) {
               byte[] bytes = (byte[])list.get(index);
               BaseResponse item = new BaseResponse();
               CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);

               // Feeds the nested reader's next field numbers into the item until
               // populateBuilderWithField answers false.
               for(boolean more = true; more; more = item.populateBuilderWithField(itemReader, item, ResponseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.BaseResponse = item;
            }

            unknownField = false;
            break;
         default:
            unknownField = true;
         }

         // Handled numbers give 0; anything else gives -1.
         return unknownField?-1:0;
      } else {
         return -1;
      }
   }
}
